/*
 * Assigns the account switch activity's title bar from a view under the given root, which defaults
 * to the window's decor view, and nulls it on unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class SwitchLoginActivity_ViewBinding implements Unbinder {
  private SwitchLoginActivity target;

  public SwitchLoginActivity_ViewBinding(SwitchLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchLoginActivity_ViewBinding(SwitchLoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SwitchLoginActivity target = this.target;
    // The target is cleared before the field, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
