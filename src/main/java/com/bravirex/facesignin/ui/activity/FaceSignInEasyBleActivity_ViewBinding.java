/*
 * Binds FaceSignInEasyBleActivity's title bar and temperature text fields, and routes debounced
 * clicks on the txtDeleteSaveDevice view to the activity method of that name. unbind reverses this
 * and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class FaceSignInEasyBleActivity_ViewBinding implements Unbinder {
  private FaceSignInEasyBleActivity target;

  /**
   * Holds the view found by the txtDeleteSaveDevice id, kept only so unbind can remove its
   * listener.
   */
  private View txtDeviceTempView;

  public FaceSignInEasyBleActivity_ViewBinding(FaceSignInEasyBleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInEasyBleActivity_ViewBinding(final FaceSignInEasyBleActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtDeviceTemp = Utils.findRequiredViewAsType(source, R.id.txtDeviceTemp, "field 'txtDeviceTemp'", TextView.class);
    // This view is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.txtDeleteSaveDevice, "method 'txtDeleteSaveDevice'");
    txtDeviceTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtDeleteSaveDevice();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInEasyBleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtDeviceTemp = null;

    txtDeviceTempView.setOnClickListener(null);
    txtDeviceTempView = null;
  }
}
