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

/**
 * Binds the views and click handlers of FaceSignInCourseReportActivity. unbind() undoes this and
 * may be called only once.
 */
public class FaceSignInCourseReportActivity_ViewBinding implements Unbinder {
  private FaceSignInCourseReportActivity target;

  private View view2131296428;

  private View view2131296920;

  private View view2131296924;

  private View view2131297247;

  private View view2131297246;

  private View view2131297244;

  private View view2131297248;

  private View view2131297243;

  private View view2131297245;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set. Otherwise the required lookups below throw.
   */
  public FaceSignInCourseReportActivity_ViewBinding(FaceSignInCourseReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInCourseReportActivity_ViewBinding(final FaceSignInCourseReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout. The typed variants also
    // throw if the view has another class. Dropping or retyping one of these views in the layout
    // therefore fails at bind time, not at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // btnBillDate is both a field and a click target. The view is looked up once, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    // Each click view is kept in a field only so that unbind() can detach its listener.
    view2131296428 = view;
    // Debounced: rapid repeated taps trigger btnBillDate() once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    target.txtSignInQty = Utils.findRequiredViewAsType(source, R.id.txtSignInQty, "field 'txtSignInQty'", TextView.class);
    target.txtKind3 = Utils.findRequiredViewAsType(source, R.id.txtKind3, "field 'txtKind3'", TextView.class);
    target.txtKind4 = Utils.findRequiredViewAsType(source, R.id.txtKind4, "field 'txtKind4'", TextView.class);
    target.txtLeaveQty = Utils.findRequiredViewAsType(source, R.id.txtLeaveQty, "field 'txtLeaveQty'", TextView.class);
    target.txtDiffQty = Utils.findRequiredViewAsType(source, R.id.txtDiffQty, "field 'txtDiffQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // From here on, views get a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btnPrevDay, "method 'btnPrevDay'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrevDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDay, "method 'btnNextDay'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind1, "method 'txtClkKind1'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind3, "method 'txtClkKind3'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind3();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind2, "method 'txtClkKind2'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind4, "method 'txtClkKind4'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind4();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind0, "method 'txtClkKind0'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind0();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClkKind, "method 'txtClkKind'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInCourseReportActivity target = this.target;
    // A second unbind() throws. Clearing this.target right after the check is what makes a repeat
    // call fail.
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

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
  }
}
