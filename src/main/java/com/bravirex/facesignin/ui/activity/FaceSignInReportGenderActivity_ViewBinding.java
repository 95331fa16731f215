/*
 * Connects the gender report activity's annotated fields to views under a root view, and routes
 * clicks on the two date buttons to the activity's btnBegDate and btnEndDate methods through
 * debouncing listeners. unbind undoes all of this.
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

public class FaceSignInReportGenderActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks bindings that are already cleared.
   */
  private FaceSignInReportGenderActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View btnBegDateView;

  private View btnEndDateView;

  public FaceSignInReportGenderActivity_ViewBinding(FaceSignInReportGenderActivity target) {
    // Uses the window's decor view as the root, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportGenderActivity_ViewBinding(final FaceSignInReportGenderActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // Throws if the id is absent; the description names the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    // The debouncing listener filters rapid repeated taps before it calls the activity's handler.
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
    FaceSignInReportGenderActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.v_empty_view = null;

    // Clearing the listeners stops the buttons from holding references to the activity.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
  }
}
