/*
 * Connects AttendShiftFormActivity's annotated fields to the views of its layout and routes taps
 * on the two time buttons to the activity's handlers. The constructor looks up each view once and
 * stores it in the activity. It also keeps the two clickable views so that unbind can detach their
 * listeners. unbind then clears every stored reference, and it may run only once per binding.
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

public class AttendShiftFormActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses the null value to detect a second call.
   */
  private AttendShiftFormActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View btnBegTimeView;

  private View btnEndTimeView;

  public AttendShiftFormActivity_ViewBinding(AttendShiftFormActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftFormActivity_ViewBinding(AttendShiftFormActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws; the quoted text names the field in the
    // error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtAttendName = Utils.findRequiredViewAsType(source, R.id.edtAttendName, "field 'edtAttendName'", ValidatorEditText.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.btnBegTime, "field 'btnBegTime' and method 'btnBegTime'");
    target.btnBegTime = Utils.castView(view, R.id.btnBegTime, "field 'btnBegTime'", RoundButton.class);
    btnBegTimeView = view;
    // Taps pass through a debouncing listener to the activity's btnBegTime handler, which opens
    // the picker.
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
    target.chbEnableSignOut = Utils.findRequiredViewAsType(source, R.id.chbEnableSignOut, "field 'chbEnableSignOut'", CheckBox.class);
    target.edtSignOutIntervalTime = Utils.findRequiredViewAsType(source, R.id.edtSignOutIntervalTime, "field 'edtSignOutIntervalTime'", ValidatorEditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", MultiLineEditText.class);
    target.edtOrderBy = Utils.findRequiredViewAsType(source, R.id.edtOrderBy, "field 'edtOrderBy'", ValidatorEditText.class);
  }

  @Override
  public void unbind() {
    AttendShiftFormActivity target = this.target;
    // A second unbind throws instead of running again on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtAttendName = null;
    target.btnBegTime = null;
    target.btnEndTime = null;
    target.chbPush = null;
    target.chbManualMode = null;
    target.chbEnableSuffix = null;
    target.edtSuffixTxt = null;
    target.chbEnableSignOut = null;
    target.edtSignOutIntervalTime = null;
    target.edtRemark = null;
    target.edtOrderBy = null;

    // Removing the listeners drops the views' references to the activity once it is unbound.
    btnBegTimeView.setOnClickListener(null);
    btnBegTimeView = null;
    btnEndTimeView.setOnClickListener(null);
    btnEndTimeView = null;
  }
}
