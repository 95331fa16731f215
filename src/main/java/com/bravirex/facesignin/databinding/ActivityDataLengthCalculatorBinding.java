/*
 * Declares the data-binding type for the data-length calculator layout, whose one variable is a
 * notice string. The subclass implements the setter so that setting the notice marks the binding
 * dirty and schedules a rebind. The getter returns the last value set, which is null until a set
 * happens, and static inflate and bind methods return the concrete binding.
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

/**
 * Binding for R.layout.activity_data_length_calculator: shows the dataLengthNotice text.
 */
public abstract class ActivityDataLengthCalculatorBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and read by executeBindings to fill the layout's text
   * view.
   */
  @Bindable
  protected String mDataLengthNotice;

  protected ActivityDataLengthCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDataLengthNotice(@Nullable String dataLengthNotice);

  @Nullable
  public String getDataLengthNotice() {
    return mDataLengthNotice;
  }

  @NonNull
  public static ActivityDataLengthCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityDataLengthCalculatorBinding>inflateInternal(inflater, R.layout.activity_data_length_calculator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataLengthCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDataLengthCalculatorBinding bind(@NonNull View view) {
    return (ActivityDataLengthCalculatorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_data_length_calculator);
  }
}
