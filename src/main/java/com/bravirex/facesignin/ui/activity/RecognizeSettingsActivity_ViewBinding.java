/*
 * Connects a RecognizeSettingsActivity to its layout by looking up the titleBar view in a root
 * view, by default the window's decor view, and clears that reference again in unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class RecognizeSettingsActivity_ViewBinding implements Unbinder {
  private RecognizeSettingsActivity target;

  public RecognizeSettingsActivity_ViewBinding(RecognizeSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecognizeSettingsActivity_ViewBinding(RecognizeSettingsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    RecognizeSettingsActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
