/*
 * Connects StudentManageTypeReportActivity's titleBar and list_data fields to their views, and
 * clears them again in unbind. The one-argument constructor searches the activity's window decor
 * view. The two-argument constructor looks each id up under the given root and fails with the
 * quoted field name if a view is missing or has the wrong type.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public class StudentManageTypeReportActivity_ViewBinding implements Unbinder {
  private StudentManageTypeReportActivity target;

  public StudentManageTypeReportActivity_ViewBinding(StudentManageTypeReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageTypeReportActivity_ViewBinding(StudentManageTypeReportActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.list_data = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'list_data'", XUIGroupListView.class);
  }

  @Override
  public void unbind() {
    StudentManageTypeReportActivity target = this.target;
    // unbind works only once, because target is nulled on the first call and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.list_data = null;
  }
}
