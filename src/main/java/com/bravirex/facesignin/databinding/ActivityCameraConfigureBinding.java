/*
 * Declares the data-binding type for the camera configuration layout. It holds the layout's title
 * bar and offers inflate and bind entry points, which route through ViewDataBinding with the
 * default binding component. The concrete subclass supplies the view lookup and the rebinding, and
 * callers obtain an instance only through these static methods.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binding for R.layout.activity_camera_configure: the title bar; no variables.
 */
public abstract class ActivityCameraConfigureBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that the subclass mapped for R.id.titleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  protected ActivityCameraConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCameraConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCameraConfigureBinding>inflateInternal(inflater, R.layout.activity_camera_configure, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached view tree, so the caller must attach
    // the binding's root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityCameraConfigureBinding bind(@NonNull View view) {
    return (ActivityCameraConfigureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_camera_configure);
  }
}
