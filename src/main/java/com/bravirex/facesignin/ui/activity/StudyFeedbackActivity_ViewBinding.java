/*
 * Binds the titleBar, btnBillDate and v_empty_view fields of StudyFeedbackActivity, and routes
 * clicks on btnBillDate, btnPrevDay and btnNextDay to the methods of the same names. btnBillDate
 * is both a field and a click target, while the two day buttons only get click handlers. The three
 * clicked views are kept so that unbind can remove their listeners.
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

public class StudyFeedbackActivity_ViewBinding implements Unbinder {
  private StudyFeedbackActivity target;

  /**
   * Held only to detach listeners in unbind, since the activity has no fields for the day buttons.
   */
  private View btnBillDateView;
  private View btnPrevDayView;
  private View btnNextDayView;

  public StudyFeedbackActivity_ViewBinding(StudyFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyFeedbackActivity_ViewBinding(StudyFeedbackActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The view is found once and then cast, so the same view serves as both the field and the
    // click target.
    View view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    btnBillDateView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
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
    StudyFeedbackActivity target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBillDate = null;
    target.v_empty_view = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    btnBillDateView.setOnClickListener(null);
    btnBillDateView = null;
    btnPrevDayView.setOnClickListener(null);
    btnPrevDayView = null;
    btnNextDayView.setOnClickListener(null);
    btnNextDayView = null;
  }
}
