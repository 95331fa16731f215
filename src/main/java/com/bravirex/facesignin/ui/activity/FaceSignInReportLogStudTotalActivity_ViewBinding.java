/*
 * Connects the annotated fields of FaceSignInReportLogStudTotalActivity to its layout and forwards
 * clicks on the two date buttons to the matching handlers. Only the title bar, both buttons and
 * the empty view are bound here, while the list view is found separately by the activity. unbind
 * clears these fields and detaches both listeners, and throws if called again.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class FaceSignInReportLogStudTotalActivity_ViewBinding implements Unbinder {
  private FaceSignInReportLogStudTotalActivity target;

  private View btnBegDateView;
  private View btnEndDateView;

  public FaceSignInReportLogStudTotalActivity_ViewBinding(
      FaceSignInReportLogStudTotalActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportLogStudTotalActivity_ViewBinding(
      final FaceSignInReportLogStudTotalActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    // Debounced listener forwarding accepted clicks to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBegDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEndDate();
      }
    });
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaceSignInReportLogStudTotalActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.v_empty_view = null;

    // Removing the listeners drops their references to the activity from the retained views.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
  }
}
