/*
 * Binds CameraConfigureActivity's titleBar field to the view with id titleBar and clears it again
 * in unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set; the lookup fails if that view is missing or is not a TitleBar.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class CameraConfigureActivity_ViewBinding implements Unbinder {
  private CameraConfigureActivity target;

  public CameraConfigureActivity_ViewBinding(CameraConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraConfigureActivity_ViewBinding(CameraConfigureActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CameraConfigureActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
