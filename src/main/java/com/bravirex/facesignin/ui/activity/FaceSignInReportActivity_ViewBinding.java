/*
 * Connects a FaceSignInReportActivity to its layout by finding each required view by id under a
 * root view and either storing it in an activity field, wiring it to an activity method, or both;
 * unbind reverses that. The two-argument constructor does all lookups at once. Views that receive
 * clicks are also kept in this object's own fields so unbind can detach their listeners later.
 * Construct it after the activity's content view is set. unbind works once, and a second call
 * throws IllegalStateException.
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

public class FaceSignInReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private FaceSignInReportActivity target;

  /**
   * This and the nine View fields below hold each clickable view only so unbind can reach it
   * again; btnBillDate is the only one also stored on the activity.
   */
  private View btnBillDateView;

  private View btnPrevDayView;

  private View btnNextDayView;

  private View txtClkKindView;

  private View txtClkKind1View;

  private View txtClkKind3View;

  private View txtClkKind2View;

  private View txtClkKind4View;

  private View txtClkKind5View;

  private View txtClkKind0View;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the required lookups fail.
   */
  public FaceSignInReportActivity_ViewBinding(FaceSignInReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportActivity_ViewBinding(final FaceSignInReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // btnBillDate is both a field and a click target, so it is looked up once as a plain View and
    // then cast; the description string only appears in the exception thrown when the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    btnBillDateView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so each handler runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    target.txtSignInQty = Utils.findRequiredViewAsType(source, R.id.txtSignInQty, "field 'txtSignInQty'", TextView.class);
    target.txtKind3 = Utils.findRequiredViewAsType(source, R.id.txtKind3, "field 'txtKind3'", TextView.class);
    target.txtKind4 = Utils.findRequiredViewAsType(source, R.id.txtKind4, "field 'txtKind4'", TextView.class);
    target.txtKind5 = Utils.findRequiredViewAsType(source, R.id.txtKind5, "field 'txtKind5'", TextView.class);
    target.txtLeaveQty = Utils.findRequiredViewAsType(source, R.id.txtLeaveQty, "field 'txtLeaveQty'", TextView.class);
    target.txtDiffQty = Utils.findRequiredViewAsType(source, R.id.txtDiffQty, "field 'txtDiffQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // The previous/next-day buttons and the txtClkKind views are click-only: nothing is assigned
    // to the activity, only the listener.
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
    // Each of the six txtClkKind views calls its own activity method; the order in which they are
    // bound has no effect.
    view = Utils.findRequiredView(source, R.id.txtClkKind, "method 'txtClkKind'");
    txtClkKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind();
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
    view = Utils.findRequiredView(source, R.id.txtClkKind5, "method 'txtClkKind5'");
    txtClkKind5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtClkKind5();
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
  }

  @Override
  public void unbind() {
    FaceSignInReportActivity target = this.target;
    // A second unbind finds target already null and fails here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance is marked unbound even before the field and listener cleanup
    // below runs.
    this.target = null;

    target.titleBar = null;
    target.btnBillDate = null;
    target.txtSignInQty = null;
    target.txtKind3 = null;
    target.txtKind4 = null;
    target.txtKind5 = null;
    target.txtLeaveQty = null;
    target.txtDiffQty = null;
    target.v_empty_view = null;

    // Removing each listener drops the anonymous instances that capture target, so the views no
    // longer hold a reference to the activity.
    btnBillDateView.setOnClickListener(null);
    btnBillDateView = null;
    btnPrevDayView.setOnClickListener(null);
    btnPrevDayView = null;
    btnNextDayView.setOnClickListener(null);
    btnNextDayView = null;
    txtClkKindView.setOnClickListener(null);
    txtClkKindView = null;
    txtClkKind1View.setOnClickListener(null);
    txtClkKind1View = null;
    txtClkKind3View.setOnClickListener(null);
    txtClkKind3View = null;
    txtClkKind2View.setOnClickListener(null);
    txtClkKind2View = null;
    txtClkKind4View.setOnClickListener(null);
    txtClkKind4View = null;
    txtClkKind5View.setOnClickListener(null);
    txtClkKind5View = null;
    txtClkKind0View.setOnClickListener(null);
    txtClkKind0View = null;
  }
}
