/*
 * Butter Knife view binder for AttendCourseFormActivity. The constructor looks up every @BindView
 * field in the source view, casts it to its declared type and assigns it. It also gives the three
 * date/time buttons debounced click listeners that call the matching @OnClick methods. unbind
 * reverses this by clearing the fields and detaching those listeners, and it can only run once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class AttendCourseFormActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private AttendCourseFormActivity target;

  /**
   * Kept, together with the next two fields, so unbind can detach the click listeners it set.
   */
  private View btnBillDateView;

  private View btnBegTimeView;

  private View btnEndTimeView;

  /**
   * Uses the window's decor view as the source, so it must run after setContentView;
   * ButterKnife.bind(this) in onCreate follows that order.
   */
  public AttendCourseFormActivity_ViewBinding(AttendCourseFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendCourseFormActivity_ViewBinding(final AttendCourseFormActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtAttendName = Utils.findRequiredViewAsType(source, R.id.edtAttendName, "field 'edtAttendName'", ValidatorEditText.class);
    // Shared lookup for a view that is both a bound field and a click target; castView then checks
    // its RoundButton type.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    btnBillDateView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession before
    // forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBegTime, "field 'btnBegTime' and method 'btnBegTime'");
    target.btnBegTime = Utils.castView(view, R.id.btnBegTime, "field 'btnBegTime'", RoundButton.class);
    btnBegTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBegTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'btnEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", RoundButton.class);
    btnEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEndTime();
      }
    });
    target.chbPush = Utils.findRequiredViewAsType(source, R.id.chbPush, "field 'chbPush'", CheckBox.class);
    target.chbManualMode = Utils.findRequiredViewAsType(source, R.id.chbManualMode, "field 'chbManualMode'", CheckBox.class);
    target.chbEnableSuffix = Utils.findRequiredViewAsType(source, R.id.chbEnableSuffix, "field 'chbEnableSuffix'", CheckBox.class);
    target.edtSuffixTxt = Utils.findRequiredViewAsType(source, R.id.edtSuffixTxt, "field 'edtSuffixTxt'", ValidatorEditText.class);
    target.edtCourseTotalQty = Utils.findRequiredViewAsType(source, R.id.edtCourseTotalQty, "field 'edtCourseTotalQty'", ValidatorEditText.class);
    target.edtCourseQty = Utils.findRequiredViewAsType(source, R.id.edtCourseQty, "field 'edtCourseQty'", ValidatorEditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", MultiLineEditText.class);
    target.edtOrderBy = Utils.findRequiredViewAsType(source, R.id.edtOrderBy, "field 'edtOrderBy'", ValidatorEditText.class);
  }

  @Override
  public void unbind() {
    AttendCourseFormActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.titleBar = null;
    target.edtAttendName = null;
    target.btnBillDate = null;
    target.btnBegTime = null;
    target.btnEndTime = null;
    target.chbPush = null;
    target.chbManualMode = null;
    target.chbEnableSuffix = null;
    target.edtSuffixTxt = null;
    target.edtCourseTotalQty = null;
    target.edtCourseQty = null;
    target.edtRemark = null;
    target.edtOrderBy = null;

    // Removing the listeners stops them from holding the target activity after unbind.
    btnBillDateView.setOnClickListener(null);
    btnBillDateView = null;
    btnBegTimeView.setOnClickListener(null);
    btnBegTimeView = null;
    btnEndTimeView.setOnClickListener(null);
    btnEndTimeView = null;
  }
}
