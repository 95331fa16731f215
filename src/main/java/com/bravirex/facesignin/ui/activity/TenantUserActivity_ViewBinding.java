/*
 * Binds the user list activity's title bar and keyword field by id from a root view and wires the
 * search button to btnSearch through a debouncing listener; unbind clears both fields and the
 * listener, and throws if called a second time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class TenantUserActivity_ViewBinding implements Unbinder {
  private TenantUserActivity target;

  private View btnSearchView;

  public TenantUserActivity_ViewBinding(TenantUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenantUserActivity_ViewBinding(final TenantUserActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    // The search button is not a field, so only its view is kept, for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    TenantUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;

    // Detaching the listener stops a late tap from calling btnSearch on an unbound activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
