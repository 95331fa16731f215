/*
 * Butter Knife binder for AttendShiftActivity that assigns only the title bar and the empty-state
 * view. The recycler view is looked up separately with findViewById in onCreate. unbind clears
 * both fields and throws if it is called twice.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class AttendShiftActivity_ViewBinding implements Unbinder {
  private AttendShiftActivity target;

  public AttendShiftActivity_ViewBinding(AttendShiftActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftActivity_ViewBinding(AttendShiftActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendShiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
