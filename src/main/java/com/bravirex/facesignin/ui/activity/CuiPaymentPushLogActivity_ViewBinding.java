/*
 * Connects the titleBar and v_empty_view fields of CuiPaymentPushLogActivity to the views in its
 * layout, and sets them back to null on unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class CuiPaymentPushLogActivity_ViewBinding implements Unbinder {
  private CuiPaymentPushLogActivity target;

  public CuiPaymentPushLogActivity_ViewBinding(CuiPaymentPushLogActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentPushLogActivity_ViewBinding(CuiPaymentPushLogActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CuiPaymentPushLogActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
