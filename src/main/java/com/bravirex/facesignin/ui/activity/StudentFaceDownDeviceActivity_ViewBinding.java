/*
 * Connects the activity's titleBar and v_empty_view fields to their layout views and clears them
 * again on unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudentFaceDownDeviceActivity_ViewBinding implements Unbinder {
  private StudentFaceDownDeviceActivity target;

  public StudentFaceDownDeviceActivity_ViewBinding(StudentFaceDownDeviceActivity target) {
    // The single-argument form searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public StudentFaceDownDeviceActivity_ViewBinding(StudentFaceDownDeviceActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentFaceDownDeviceActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
