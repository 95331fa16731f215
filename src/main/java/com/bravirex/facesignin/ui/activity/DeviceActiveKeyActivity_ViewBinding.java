/*
 * Performs ButterKnife's binding for DeviceActiveKeyActivity. It fills titleBar from the given
 * root and attaches debounced click listeners that forward to btnSearch, btnSearch0 and
 * btnSearch1. Each clicked view is kept so unbind can detach its listener.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class DeviceActiveKeyActivity_ViewBinding implements Unbinder {
  private DeviceActiveKeyActivity target;

  private View titleBarView;

  private View btnSearch0View;

  private View btnSearch1View;

  public DeviceActiveKeyActivity_ViewBinding(DeviceActiveKeyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActiveKeyActivity_ViewBinding(final DeviceActiveKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from source. The
    // quoted text names the field or method in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    // The btnSearch view is kept in titleBarView, and unbind clears its listener through that
    // field.
    titleBarView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch0, "method 'btnSearch0'");
    btnSearch0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch1, "method 'btnSearch1'");
    btnSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch1();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceActiveKeyActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    btnSearch0View.setOnClickListener(null);
    btnSearch0View = null;
    btnSearch1View.setOnClickListener(null);
    btnSearch1View = null;
  }
}
