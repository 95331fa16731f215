/*
 * Wires FaceSignInActivity's title bar, result frame and two text views to the views with matching
 * ids, and releases them again on unbind. The activity's content view must already be set when a
 * binding is created, and unbind may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class FaceSignInActivity_ViewBinding implements Unbinder {
  private FaceSignInActivity target;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public FaceSignInActivity_ViewBinding(FaceSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInActivity_ViewBinding(FaceSignInActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutResultInfo = Utils.findRequiredViewAsType(source, R.id.layoutResultInfo, "field 'layoutResultInfo'", FrameLayout.class);
    target.txtTenName = Utils.findRequiredViewAsType(source, R.id.txtTenName, "field 'txtTenName'", TextView.class);
    target.txtDeviceTemp = Utils.findRequiredViewAsType(source, R.id.txtDeviceTemp, "field 'txtDeviceTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    FaceSignInActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutResultInfo = null;
    target.txtTenName = null;
    target.txtDeviceTemp = null;
  }
}
