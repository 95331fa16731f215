/*
 * Connects the activity's annotated fields and click handlers to the views in its layout, and
 * later disconnects them. The constructor looks up each view by id under the given root, casts it
 * to the field's type and assigns it. For the photo, the phone icon and the open-form button, it
 * also attaches a debouncing click listener that calls viewImg, btnPhone() or btnOpenStudForm.
 * Those three views are kept in fields so that unbind can remove their listeners after it nulls
 * every bound field. unbind may be called only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class StudentManageViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private StudentManageViewActivity target;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  private View imageViewClickView;

  private View btnPhoneClickView;

  private View btnOpenStudFormClickView;

  /**
   * Uses the window's decor view as the search root, so the views are found only if the activity
   * has already called setContentView.
   */
  public StudentManageViewActivity_ViewBinding(StudentManageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageViewActivity_ViewBinding(final StudentManageViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type, rather than leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The photo view is both a field and a click target, so it is found once, cast for the field,
    // and given the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'viewImg'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards a click to the
    // activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImg();
      }
    });
    target.edtStudName = Utils.findRequiredViewAsType(source, R.id.edtStudName, "field 'edtStudName'", ValidatorEditText.class);
    target.chbGender1 = Utils.findRequiredViewAsType(source, R.id.chbGender1, "field 'chbGender1'", CheckBox.class);
    target.chbGender0 = Utils.findRequiredViewAsType(source, R.id.chbGender0, "field 'chbGender0'", CheckBox.class);
    target.chbWuTuo = Utils.findRequiredViewAsType(source, R.id.chbWuTuo, "field 'chbWuTuo'", CheckBox.class);
    target.chbWanTuo = Utils.findRequiredViewAsType(source, R.id.chbWanTuo, "field 'chbWanTuo'", CheckBox.class);
    target.chbWanFu = Utils.findRequiredViewAsType(source, R.id.chbWanFu, "field 'chbWanFu'", CheckBox.class);
    target.chbZhouTuo = Utils.findRequiredViewAsType(source, R.id.chbZhouTuo, "field 'chbZhouTuo'", CheckBox.class);
    target.chbYueTuo = Utils.findRequiredViewAsType(source, R.id.chbYueTuo, "field 'chbYueTuo'", CheckBox.class);
    target.chbOther = Utils.findRequiredViewAsType(source, R.id.chbOther, "field 'chbOther'", CheckBox.class);
    target.spinnerGroups = Utils.findRequiredViewAsType(source, R.id.spinnerGroups, "field 'spinnerGroups'", MaterialSpinner.class);
    target.edtStudClass = Utils.findRequiredViewAsType(source, R.id.edtStudClass, "field 'edtStudClass'", ValidatorEditText.class);
    target.btnEnrollmentDate = Utils.findRequiredViewAsType(source, R.id.btnEnrollmentDate, "field 'btnEnrollmentDate'", RoundButton.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.btnShiftSelect = Utils.findRequiredViewAsType(source, R.id.btnShiftSelect, "field 'btnShiftSelect'", RoundButton.class);
    // The phone icon is bound the same way as the photo: one lookup serves both the field and the
    // no-argument btnPhone() handler.
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'btnPhone'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", ImageView.class);
    btnPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone();
      }
    });
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", ValidatorEditText.class);
    // The open-form button has a click binding but no field, so it is found but never cast or
    // assigned.
    view = Utils.findRequiredView(source, R.id.btnOpenStudForm, "method 'btnOpenStudForm'");
    btnOpenStudFormClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenStudForm();
      }
    });
  }

  /**
   * Nulls every bound field on the activity, then detaches the three click listeners. A second
   * call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    StudentManageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.imageView = null;
    target.edtStudName = null;
    target.chbGender1 = null;
    target.chbGender0 = null;
    target.chbWuTuo = null;
    target.chbWanTuo = null;
    target.chbWanFu = null;
    target.chbZhouTuo = null;
    target.chbYueTuo = null;
    target.chbOther = null;
    target.spinnerGroups = null;
    target.edtStudClass = null;
    target.btnEnrollmentDate = null;
    target.edtPhone = null;
    target.btnShiftSelect = null;
    target.btnPhone = null;
    target.edtRemark = null;

    // Removing the listeners stops the views from keeping references back to the activity's
    // handlers.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    btnPhoneClickView.setOnClickListener(null);
    btnPhoneClickView = null;
    btnOpenStudFormClickView.setOnClickListener(null);
    btnOpenStudFormClickView = null;
  }
}
