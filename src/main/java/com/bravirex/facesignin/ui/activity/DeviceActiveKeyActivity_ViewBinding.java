package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds titleBar and the three search buttons of DeviceActiveKeyActivity. The button views are
 * kept so that unbind can detach their listeners.
 */
public class DeviceActiveKeyActivity_ViewBinding implements Unbinder {
  private DeviceActiveKeyActivity target;

  private View view7f0900d2;

  private View view7f0900d3;

  private View view7f0900d4;

  public DeviceActiveKeyActivity_ViewBinding(DeviceActiveKeyActivity target) {
    // With no view given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActiveKeyActivity_ViewBinding(final DeviceActiveKeyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    view7f0900d2 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch0, "method 'btnSearch0'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch1, "method 'btnSearch1'");
    view7f0900d4 = view;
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
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
  }
}
