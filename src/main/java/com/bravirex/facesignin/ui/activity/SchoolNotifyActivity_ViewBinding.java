/*
 * Binds a SchoolNotifyActivity's title bar and empty-state layout to views found under a root
 * view, defaulting to the window's decor view, and clears both fields on unbind. The recycler view
 * is not bound here; the activity looks it up itself. Calling unbind a second time throws an
 * IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class SchoolNotifyActivity_ViewBinding implements Unbinder {
  private SchoolNotifyActivity target;

  @UiThread
  public SchoolNotifyActivity_ViewBinding(SchoolNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolNotifyActivity_ViewBinding(SchoolNotifyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
