/*
 * Connects PostDesignActivity to its layout. The constructor binds the title bar field. It then
 * attaches a debounced click listener to the URL text and to the copy button, and each listener
 * forwards to the activity method of the same name. Both clickable views are kept so that unbind
 * can remove their listeners.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class PostDesignActivity_ViewBinding implements Unbinder {
  private PostDesignActivity target;

  /**
   * Stored only so unbind can detach the listener from this view.
   */
  private View txtUrlView;

  private View btnCopyUrlView;

  @UiThread
  public PostDesignActivity_ViewBinding(PostDesignActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDesignActivity_ViewBinding(final PostDesignActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.txtUrl, "method 'txtUrl'");
    txtUrlView = view;
    // Repeat taps that arrive before the previous click has finished dispatching are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyUrl, "method 'btnCopyUrl'");
    btnCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDesignActivity target = this.target;
    // Throws on a second call, since the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // The listeners are removed first so that the views no longer reach the activity after unbind.
    txtUrlView.setOnClickListener(null);
    txtUrlView = null;
    btnCopyUrlView.setOnClickListener(null);
    btnCopyUrlView = null;
  }
}
