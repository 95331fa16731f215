/*
 * Connects OpenWebPageActivity to its layout. The constructor finds the title bar and the WebView
 * and assigns them to the activity's fields. unbind clears both fields and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class OpenWebPageActivity_ViewBinding implements Unbinder {
  private OpenWebPageActivity target;

  @UiThread
  public OpenWebPageActivity_ViewBinding(OpenWebPageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenWebPageActivity_ViewBinding(OpenWebPageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenWebPageActivity target = this.target;
    // Throws on a second call, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.myWebView = null;
  }
}
