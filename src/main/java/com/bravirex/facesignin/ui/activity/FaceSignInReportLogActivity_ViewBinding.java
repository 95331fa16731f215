/*
 * Connects the annotated fields of FaceSignInReportLogActivity to views in its layout and routes
 * clicks on the two date buttons and the all-shift checkbox to its handler methods. The
 * constructor finds each view by id and fails with a message naming the field if one is missing.
 * It keeps the three clickable views so that unbind can detach their listeners. unbind clears
 * every field it assigned and may run only once.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class FaceSignInReportLogActivity_ViewBinding implements Unbinder {
  private FaceSignInReportLogActivity target;

  private View btnBegDateView;
  private View btnEndDateView;
  private View chbAllAttendShiftView;

  public FaceSignInReportLogActivity_ViewBinding(FaceSignInReportLogActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportLogActivity_ViewBinding(final FaceSignInReportLogActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Looked up as a plain view first so that the same instance can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    // Debounced listener that forwards each accepted click to the activity's handler.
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
    target.txtSignIn = Utils.findRequiredViewAsType(source, R.id.txtSignIn, "field 'txtSignIn'", TextView.class);
    target.txtSignInQty = Utils.findRequiredViewAsType(source, R.id.txtSignInQty, "field 'txtSignInQty'", TextView.class);
    target.txtLeaveQty = Utils.findRequiredViewAsType(source, R.id.txtLeaveQty, "field 'txtLeaveQty'", TextView.class);
    target.txtKind4Qty = Utils.findRequiredViewAsType(source, R.id.txtKind4Qty, "field 'txtKind4Qty'", TextView.class);
    // The checkbox gets a click listener, not a checked-change listener, so only user clicks
    // trigger chbCurrAttendShift.
    view = Utils.findRequiredView(source, R.id.chbAllAttendShift, "field 'chbAllAttendShift' and method 'chbCurrAttendShift'");
    target.chbAllAttendShift = Utils.castView(view, R.id.chbAllAttendShift, "field 'chbAllAttendShift'", CheckBox.class);
    chbAllAttendShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbCurrAttendShift();
      }
    });
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaceSignInReportLogActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.txtSignIn = null;
    target.txtSignInQty = null;
    target.txtLeaveQty = null;
    target.txtKind4Qty = null;
    target.chbAllAttendShift = null;
    target.v_empty_view = null;

    // Listeners are removed so the retained views no longer point back to the activity through
    // them.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    chbAllAttendShiftView.setOnClickListener(null);
    chbAllAttendShiftView = null;
  }
}
