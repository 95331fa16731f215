/*
 * Binds the title bar and empty view of the per-student record screen to the activity's fields,
 * looking them up under the window's decor view unless another root is given, and nulls them again
 * on unbind, which throws if called a second time; no click listeners are attached.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class FaceSignInReportMoreDayStudActivity_ViewBinding implements Unbinder {
  private FaceSignInReportMoreDayStudActivity target;

  public FaceSignInReportMoreDayStudActivity_ViewBinding(
      FaceSignInReportMoreDayStudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportMoreDayStudActivity_ViewBinding(
      FaceSignInReportMoreDayStudActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaceSignInReportMoreDayStudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
