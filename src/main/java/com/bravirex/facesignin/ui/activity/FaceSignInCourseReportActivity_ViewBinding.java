/*
 * Binds FaceSignInCourseReportActivity's widgets and click handlers to the views of a layout, then
 * undoes that binding. The constructor looks up each view by id, stores some of them on the
 * activity's fields, and attaches debounced click listeners that call the matching activity
 * methods. Every view that gets a listener is also kept in a field here so unbind can detach it
 * later. unbind must follow the constructor and may run only once; it nulls the activity's fields
 * and the listeners so the views and the activity can be released.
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

public class FaceSignInCourseReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private FaceSignInCourseReportActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the activity holds no
   * field for btnPrevDay, btnNextDay or the txtClkKind views.
   */
  private View btnBillDateView;

  private View btnPrevDayView;

  private View btnNextDayView;

  private View txtClkKind1View;

  private View txtClkKind3View;

  private View txtClkKind2View;

  private View txtClkKind4View;

  private View txtClkKind0View;

  private View txtClkKindView;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole view
   * hierarchy.
   */
  public FaceSignInCourseReportActivity_ViewBinding(FaceSignInCourseReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInCourseReportActivity_ViewBinding(final FaceSignInCourseReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // btnBillDate is both a field and a click target, so one lookup feeds the cast, the listener
    // and the saved view; the description string is what a missing-view error reports.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    btnBillDateView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a fast double
    // tap calls btnBillDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    // Required lookups throw if the id is absent or the view has the wrong type, so a layout
    // without these widgets fails here rather than later on a null field.
    target.txtSignInQty = Utils.findRequiredViewAsType(source, R.id.txtSignInQty, "field 'txtSignInQty'", TextView.class);
    target.txtKind3 = Utils.findRequiredViewAsType(source, R.id.txtKind3, "field 'txtKind3'", TextView.class);
    target.txtKind4 = Utils.findRequiredViewAsType(source, R.id.txtKind4, "field 'txtKind4'", TextView.class);
    target.txtLeaveQty = Utils.findRequiredViewAsType(source, R.id.txtLeaveQty, "field 'txtLeaveQty'", TextView.class);
    target.txtDiffQty = Utils.findRequiredViewAsType(source, R.id.txtDiffQty, "field 'txtDiffQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // Views bound only for clicks are not stored on the activity; the field in this class is the
    // only reference kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.txtClkKind1, "method 'txtClkKind1'");
    txtClkKind1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind3, "method 'txtClkKind3'");
    txtClkKind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind3();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind2, "method 'txtClkKind2'");
    txtClkKind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind4, "method 'txtClkKind4'");
    txtClkKind4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind4();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind0, "method 'txtClkKind0'");
    txtClkKind0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind0();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind, "method 'txtClkKind'");
    txtClkKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind();
      }
    });
  }

  /**
   * target is cleared before anything else, so a repeated call finds null and throws instead of
   * touching the views a second time.
   */
  @Override
  public void unbind() {
    FaceSignInCourseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBillDate = null;
    target.txtSignInQty = null;
    target.txtKind3 = null;
    target.txtKind4 = null;
    target.txtLeaveQty = null;
    target.txtDiffQty = null;
    target.v_empty_view = null;

    // Removing each listener drops the anonymous classes' reference to the activity, which they
    // captured through the final target parameter.
    btnBillDateView.setOnClickListener(null);
    btnBillDateView = null;
    btnPrevDayView.setOnClickListener(null);
    btnPrevDayView = null;
    btnNextDayView.setOnClickListener(null);
    btnNextDayView = null;
    txtClkKind1View.setOnClickListener(null);
    txtClkKind1View = null;
    txtClkKind3View.setOnClickListener(null);
    txtClkKind3View = null;
    txtClkKind2View.setOnClickListener(null);
    txtClkKind2View = null;
    txtClkKind4View.setOnClickListener(null);
    txtClkKind4View = null;
    txtClkKind0View.setOnClickListener(null);
    txtClkKind0View = null;
    txtClkKindView.setOnClickListener(null);
    txtClkKindView = null;
  }
}
