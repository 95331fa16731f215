/*
 * Binds the title bar, read-count text and empty view of the parent read-log activity from a root
 * view, and nulls those three fields on unbind. No click listeners are set, so unbind has nothing
 * else to detach.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudyFeedbackParentViewLogActivity_ViewBinding implements Unbinder {
  private StudyFeedbackParentViewLogActivity target;

  /**
   * The decor view is used as the root, so the content view must already be set.
   */
  public StudyFeedbackParentViewLogActivity_ViewBinding(StudyFeedbackParentViewLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyFeedbackParentViewLogActivity_ViewBinding(StudyFeedbackParentViewLogActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtReadQty = Utils.findRequiredViewAsType(source, R.id.txtReadQty, "field 'txtReadQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyFeedbackParentViewLogActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtReadQty = null;
    target.v_empty_view = null;
  }
}
