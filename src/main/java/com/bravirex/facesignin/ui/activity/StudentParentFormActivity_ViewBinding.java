/*
 * Attaches the titleBar, recyclerView, spinnerFlag and edtPhone fields of a
 * StudentParentFormActivity to views under a given root, and sets them back to null on unbind. The
 * one-argument constructor takes the window's decor view as the root.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class StudentParentFormActivity_ViewBinding implements Unbinder {
  private StudentParentFormActivity target;

  public StudentParentFormActivity_ViewBinding(StudentParentFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentParentFormActivity_ViewBinding(StudentParentFormActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.spinnerFlag = Utils.findRequiredViewAsType(source, R.id.spinnerFlag, "field 'spinnerFlag'", MaterialSpinner.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
  }

  @Override
  public void unbind() {
    StudentParentFormActivity target = this.target;
    // A second unbind is rejected here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.spinnerFlag = null;
    target.edtPhone = null;
  }
}
