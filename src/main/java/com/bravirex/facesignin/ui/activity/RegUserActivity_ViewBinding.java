/*
 * Connects a RegUserActivity to its layout: the constructor looks up the title bar, four input
 * fields and the protocol checkbox in a root view, by default the window's decor view, and assigns
 * them to the activity's fields. It also attaches debouncing click listeners that forward taps on
 * three views to the matching activity methods. unbind reverses all of this and can run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class RegUserActivity_ViewBinding implements Unbinder {
  private RegUserActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View tvUserProtocolView;

  private View tvPrivacyProtocolView;

  private View txtCopyWxView;

  public RegUserActivity_ViewBinding(RegUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegUserActivity_ViewBinding(final RegUserActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtTenName = Utils.findRequiredViewAsType(source, R.id.edtTenName, "field 'edtTenName'", ValidatorEditText.class);
    target.edtContacts = Utils.findRequiredViewAsType(source, R.id.edtContacts, "field 'edtContacts'", ValidatorEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", ValidatorEditText.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    // findRequiredView throws if the id is absent from the layout, naming the method in the
    // message, so a layout that lacks this view fails at bind time rather than at click time.
    tvUserProtocolView = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'tv_user_protocol'");
    tvUserProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_protocol();
      }
    });
    tvPrivacyProtocolView = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'tv_privacy_protocol'");
    tvPrivacyProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_privacy_protocol();
      }
    });
    txtCopyWxView = Utils.findRequiredView(source, R.id.txtCopyWx, "method 'txtCopyWx'");
    txtCopyWxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtCopyWx();
      }
    });
  }

  @Override
  public void unbind() {
    RegUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTenName = null;
    target.edtContacts = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.cbProtocol = null;

    // Listeners are cleared before the references are dropped, so a later tap on a view that
    // outlives the binding no longer reaches the activity.
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    txtCopyWxView.setOnClickListener(null);
    txtCopyWxView = null;
  }
}
