/*
 * Connects FaceSignInAttShiftListActivity's bound fields to views in its layout. Clicks on the
 * date, previous-day and next-day buttons are routed to the activity's handler methods through
 * DebouncingOnClickListener instances. The clicked views are kept in fields so that unbind can
 * remove their listeners as well as null the activity's fields.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class FaceSignInAttShiftListActivity_ViewBinding implements Unbinder {
  private FaceSignInAttShiftListActivity target;

  private View btnBillDateView;
  private View btnPrevDayView;
  private View btnNextDayView;

  public FaceSignInAttShiftListActivity_ViewBinding(FaceSignInAttShiftListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInAttShiftListActivity_ViewBinding(final FaceSignInAttShiftListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // btnBillDate is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    btnBillDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    target.layNotUploadInfo = Utils.findRequiredViewAsType(source, R.id.layNotUploadInfo, "field 'layNotUploadInfo'", LinearLayout.class);
    target.txtNotUploadQty = Utils.findRequiredViewAsType(source, R.id.txtNotUploadQty, "field 'txtNotUploadQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // The previous and next buttons have no field on the activity; only their listeners and the
    // references kept here connect them to it.
    view = Utils.findRequiredView(source, R.id.btnPrevDay, "method 'btnPrevDay'");
    btnPrevDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrevDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDay, "method 'btnNextDay'");
    btnNextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextDay();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInAttShiftListActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBillDate = null;
    target.layNotUploadInfo = null;
    target.txtNotUploadQty = null;
    target.v_empty_view = null;

    // Each anonymous listener captures the activity, so the listeners are removed from the views
    // and the references are dropped.
    btnBillDateView.setOnClickListener(null);
    btnBillDateView = null;
    btnPrevDayView.setOnClickListener(null);
    btnPrevDayView = null;
    btnNextDayView.setOnClickListener(null);
    btnNextDayView = null;
  }
}
