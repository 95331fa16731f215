/*
 * Connects ModifyPasswordActivity to its layout. The constructor finds five required views, the
 * title bar, the login-name label and three password fields, and assigns them to the activity's
 * fields. No click listeners are attached here. unbind nulls the same five fields and may run only
 * once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Fails immediately if any of these ids is missing or has a different view class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtCurrLoginName = Utils.findRequiredViewAsType(source, R.id.txtCurrLoginName, "field 'txtCurrLoginName'", TextView.class);
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", PasswordEditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", PasswordEditText.class);
    target.edtNewPassword2 = Utils.findRequiredViewAsType(source, R.id.edtNewPassword2, "field 'edtNewPassword2'", PasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtCurrLoginName = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtNewPassword2 = null;
  }
}
