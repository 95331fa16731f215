/*
 * Attaches the titleBar and v_empty_view fields of a StudentParentActivity to views under a given
 * root, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so the content view must already be set.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudentParentActivity_ViewBinding implements Unbinder {
  private StudentParentActivity target;

  public StudentParentActivity_ViewBinding(StudentParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentParentActivity_ViewBinding(StudentParentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentParentActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
