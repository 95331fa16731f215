/*
 * Connects AttendShiftOrderActivity's annotated view fields and click methods to views looked up
 * by id under a source view. Each clickable view gets a DebouncingOnClickListener that calls the
 * matching activity method. unbind reverses all of this and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class AttendShiftOrderActivity_ViewBinding implements Unbinder {
  private AttendShiftOrderActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View btnBegDateView;

  private View btnEndDateView;

  private View txtFilterView;

  @UiThread
  public AttendShiftOrderActivity_ViewBinding(AttendShiftOrderActivity target) {
    // When given only the activity, views are searched under its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendShiftOrderActivity_ViewBinding(final AttendShiftOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // This view backs both a field and a click method, so it is looked up once and then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBegDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnEndDate();
      }
    });
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.txtOrderCourseQty = Utils.findRequiredViewAsType(source, R.id.txtOrderCourseQty, "field 'txtOrderCourseQty'", TextView.class);
    target.txtOrderCourseMoney = Utils.findRequiredViewAsType(source, R.id.txtOrderCourseMoney, "field 'txtOrderCourseMoney'", TextView.class);
    // Only a click handler is attached here; no field holds this view.
    view = Utils.findRequiredView(source, R.id.txtFilter, "method 'txtFilter'");
    txtFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.txtFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendShiftOrderActivity target = this.target;
    // Clearing target first makes any second unbind fail with this exception instead of clearing
    // the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.v_empty_view = null;
    target.txtOrderCourseQty = null;
    target.txtOrderCourseMoney = null;

    // Removing the listeners stops them from calling back into an activity whose view fields are
    // now null.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    txtFilterView.setOnClickListener(null);
    txtFilterView = null;
  }
}
