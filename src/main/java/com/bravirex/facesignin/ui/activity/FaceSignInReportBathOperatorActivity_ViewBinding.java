/*
 * Connects FaceSignInReportBathOperatorActivity to its layout. It stores five required views in
 * the activity's fields and routes taps on four views to the select-all handler and the three
 * batch buttons. Clickable views are also kept here so unbind can detach their listeners.
 * Construct it after setContentView; unbind can run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class FaceSignInReportBathOperatorActivity_ViewBinding implements Unbinder {
  private FaceSignInReportBathOperatorActivity target;

  private View cbSelectAllView;

  private View btnBathKind3View;

  private View btnBathKind3PicView;

  private View btnBathKind2View;

  public FaceSignInReportBathOperatorActivity_ViewBinding(
      FaceSignInReportBathOperatorActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportBathOperatorActivity_ViewBinding(
      final FaceSignInReportBathOperatorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // cbSelectAll is both a field and a click target; the checkbox toggles before the click
    // listener runs, so the handler sees the new checked state.
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbSelectAll();
      }
    });
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.txtDiffQty = Utils.findRequiredViewAsType(source, R.id.txtDiffQty, "field 'txtDiffQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // The three batch buttons are click-only: they are kept for unbind but not assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnBathKind3, "method 'btnBathKind3'");
    btnBathKind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBathKind3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBathKind3Pic, "method 'btnBathKind3Pic'");
    btnBathKind3PicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBathKind3Pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBathKind2, "method 'btnBathKind2'");
    btnBathKind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBathKind2();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInReportBathOperatorActivity target = this.target;
    // A second call throws here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cbSelectAll = null;
    target.txtSelectStudQty = null;
    target.txtDiffQty = null;
    target.v_empty_view = null;

    // Detaching the listeners releases the anonymous instances that capture the activity.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnBathKind3View.setOnClickListener(null);
    btnBathKind3View = null;
    btnBathKind3PicView.setOnClickListener(null);
    btnBathKind3PicView = null;
    btnBathKind2View.setOnClickListener(null);
    btnBathKind2View = null;
  }
}
