/*
 * Connects HomeActivity to its layout. It fills the titleBar, txtVersionName and ivTenImageUrl
 * fields and attaches debounced click listeners to four views. Those listeners call
 * openTenantInfo, ivTenImageUrl, tv_user_protocol and tv_privacy_protocol on the activity. Each
 * clickable view is held in its own field so unbind can detach its listener. unbind clears the
 * target first and throws if it is called again.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the listener; for the two protocol views these fields are the
   * only references, since the activity has none.
   */
  private View txtVersionNameView;

  private View ivTenImageUrlView;

  private View tvUserProtocolView;

  private View tvPrivacyProtocolView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A click on the version-name text calls openTenantInfo; the same view also fills the
    // txtVersionName field.
    view = Utils.findRequiredView(source, R.id.txtVersionName, "field 'txtVersionName' and method 'openTenantInfo'");
    target.txtVersionName = Utils.castView(view, R.id.txtVersionName, "field 'txtVersionName'", TextView.class);
    txtVersionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTenantInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTenImageUrl, "field 'ivTenImageUrl' and method 'ivTenImageUrl'");
    target.ivTenImageUrl = Utils.castView(view, R.id.ivTenImageUrl, "field 'ivTenImageUrl'", RadiusImageView.class);
    ivTenImageUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivTenImageUrl();
      }
    });
    // The protocol links are looked up but never stored on the activity, and a missing id still
    // throws, so the layout must contain both.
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
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields assigned in the constructor are cleared here.
    target.titleBar = null;
    target.txtVersionName = null;
    target.ivTenImageUrl = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners capture the activity and would otherwise keep it reachable through the views.
    txtVersionNameView.setOnClickListener(null);
    txtVersionNameView = null;
    ivTenImageUrlView.setOnClickListener(null);
    ivTenImageUrlView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
  }
}
