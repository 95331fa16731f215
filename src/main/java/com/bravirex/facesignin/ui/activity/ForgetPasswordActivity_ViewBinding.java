/*
 * Connects ForgetPasswordActivity to its layout. The constructor finds each field's view by id,
 * casts it, and keeps the two clickable views. Clicks on those views are routed to btnGetSmsCode
 * and btnSubmit through debouncing listeners. unbind reverses all of this, nulling the activity's
 * fields and removing the listeners, and it works only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btnGetSmsCodeView;

  private View btnSubmitView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edtSmsCode, "field 'edtSmsCode'", ValidatorEditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", PasswordEditText.class);
    target.edtNewPassword2 = Utils.findRequiredViewAsType(source, R.id.edtNewPassword2, "field 'edtNewPassword2'", PasswordEditText.class);
    // The view is found once and serves both as a field and as the click source; the description
    // string names both uses for the exception thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.btnGetSmsCode, "field 'btnGetSmsCode' and method 'btnGetSmsCode'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btnGetSmsCode, "field 'btnGetSmsCode'", ButtonView.class);
    btnGetSmsCodeView = view;
    // Debouncing ignores a click that follows the previous one too closely, so a quick double tap
    // does not start two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetSmsCode();
      }
    });
    // The submit button has no field on the activity, so the view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtSmsCode = null;
    target.edtNewPassword = null;
    target.edtNewPassword2 = null;
    target.btnGetSmsCode = null;

    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
