/*
 * Connects LoginActivity to its inflated layout. The constructor finds four required views and
 * assigns them to the activity's fields. It then finds five clickable views and attaches a
 * debounced click listener to each, which forwards the click to the matching activity method. The
 * clickable views are kept in this object's fields so that unbind can detach their listeners
 * later. unbind clears the activity's fields and these fields, and it may run only once per
 * binding.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can tell that the bindings are already gone and
   * throw.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View btnLoginView;

  private View tvUserProtocolView;

  private View tvPrivacyProtocolView;

  private View txtRegView;

  private View tvForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has another class; the quoted
    // text names the member in that failure message.
    target.edtLoginName = Utils.findRequiredViewAsType(source, R.id.edtLoginName, "field 'edtLoginName'", ValidatorEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", PasswordEditText.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    // The one local variable is reused for each clickable view; each view is also copied into its
    // own field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLogin'");
    btnLoginView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the previous
    // click has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only btnLogin receives the clicked view; the other four handlers take no arguments.
        target.btnLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'tv_user_protocol'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'tv_privacy_protocol'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_privacy_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReg, "method 'txtReg'");
    txtRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading the field into a local and nulling it first means any later unbind call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginName = null;
    target.edtPassword = null;
    target.txtVersion = null;
    target.cbProtocol = null;

    // Each listener is removed before its field is cleared, so the view stops calling into the
    // activity once unbind returns.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    txtRegView.setOnClickListener(null);
    txtRegView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
