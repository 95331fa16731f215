/*
 * Declares the typed view holder for the activity_home layout, with six public final view
 * references and no bindable variables. The constructor stores views a subclass has already
 * located and cast. The static inflate overloads create the layout together with its binding, and
 * the bind overloads wrap an already inflated view. Each short form adds the default binding
 * component before delegating.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final RadiusImageView ivTenImageUrl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivacyProtocol;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final TextView txtVersionName;

  /**
   * tvPrivacyProtocol, tvUserProtocol and txtVersionName are all TextView, so a subclass passing
   * them in the wrong order would still compile.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView ivTenImageUrl, RecyclerView recyclerView, TitleBar titleBar,
      TextView tvPrivacyProtocol, TextView tvUserProtocol, TextView txtVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTenImageUrl = ivTenImageUrl;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
    this.txtVersionName = txtVersionName;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_home and returns the binding built for it.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose layout is activity_home, which the cast assumes.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
