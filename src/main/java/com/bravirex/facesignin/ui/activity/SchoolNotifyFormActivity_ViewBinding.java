/*
 * Binds a SchoolNotifyFormActivity's title bar, picture grid and two text fields to views found
 * under a root view, using the window's decor view when none is given. Each lookup requires the
 * view to exist with the expected type. unbind nulls all four fields and throws if it is called
 * again after the first time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class SchoolNotifyFormActivity_ViewBinding implements Unbinder {
  private SchoolNotifyFormActivity target;

  @UiThread
  public SchoolNotifyFormActivity_ViewBinding(SchoolNotifyFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolNotifyFormActivity_ViewBinding(SchoolNotifyFormActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field name and the layout id differ here: recyclerView is found by R.id.recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", ValidatorEditText.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
  }

  @Override
  public void unbind() {
    SchoolNotifyFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.edtTitle = null;
    target.edtContents = null;
  }
}
