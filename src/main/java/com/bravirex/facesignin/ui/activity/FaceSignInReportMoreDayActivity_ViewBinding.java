/*
 * Binds the views and click handlers of the multi-day report screen to the activity and releases
 * them again. The one-argument constructor uses the window's decor view as the lookup root; the
 * two-argument one looks up each view by id, stores it into the activity's field and, for
 * clickable views, attaches a DebouncingOnClickListener that calls the matching activity method.
 * Each clickable view is also kept here so unbind can detach its listener after nulling the
 * activity's fields.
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

public class FaceSignInReportMoreDayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private FaceSignInReportMoreDayActivity target;

  private View btnBegDateClick;

  private View btnEndDateClick;

  /**
   * The kind headers and the search icon have no field in the activity, so these references are
   * the only way unbind reaches their listeners.
   */
  private View txtKind0Click;

  private View txtKind1Click;

  private View txtKind2Click;

  private View txtKind3Click;

  private View imgSearchClick;

  public FaceSignInReportMoreDayActivity_ViewBinding(FaceSignInReportMoreDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportMoreDayActivity_ViewBinding(final FaceSignInReportMoreDayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description string when the layout lacks the
    // id, so a missing view shows up at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBegDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
    btnEndDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEndDate();
      }
    });
    target.txtStudQty = Utils.findRequiredViewAsType(source, R.id.txtStudQty, "field 'txtStudQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // All four kind headers call the same txtKind method and pass the clicked view, which lets the
    // activity tell them apart by id.
    view = Utils.findRequiredView(source, R.id.txtKind0, "method 'txtKind'");
    txtKind0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtKind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtKind1, "method 'txtKind'");
    txtKind1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtKind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtKind2, "method 'txtKind'");
    txtKind2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtKind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtKind3, "method 'txtKind'");
    txtKind3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtKind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'imgSearch'");
    imgSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgSearch();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInReportMoreDayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.txtStudQty = null;
    target.v_empty_view = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable after unbinding.
    btnBegDateClick.setOnClickListener(null);
    btnBegDateClick = null;
    btnEndDateClick.setOnClickListener(null);
    btnEndDateClick = null;
    txtKind0Click.setOnClickListener(null);
    txtKind0Click = null;
    txtKind1Click.setOnClickListener(null);
    txtKind1Click = null;
    txtKind2Click.setOnClickListener(null);
    txtKind2Click = null;
    txtKind3Click.setOnClickListener(null);
    txtKind3Click = null;
    imgSearchClick.setOnClickListener(null);
    imgSearchClick = null;
  }
}
