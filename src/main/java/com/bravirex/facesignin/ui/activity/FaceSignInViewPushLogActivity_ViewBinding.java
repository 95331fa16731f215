/*
 * Binds the title bar, the read-count text and the empty view of FaceSignInViewPushLogActivity
 * from its layout. The one-argument constructor uses the window's decor view as the root. No click
 * listeners are attached, and the recycler view is not bound here. unbind nulls the three fields
 * and throws if called a second time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class FaceSignInViewPushLogActivity_ViewBinding implements Unbinder {
  private FaceSignInViewPushLogActivity target;

  public FaceSignInViewPushLogActivity_ViewBinding(FaceSignInViewPushLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInViewPushLogActivity_ViewBinding(FaceSignInViewPushLogActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtReadQty = Utils.findRequiredViewAsType(source, R.id.txtReadQty, "field 'txtReadQty'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaceSignInViewPushLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtReadQty = null;
    target.v_empty_view = null;
  }
}
