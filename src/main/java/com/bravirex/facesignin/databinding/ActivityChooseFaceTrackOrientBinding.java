/*
 * Declares the data-binding type for the face-track orientation layout, which exposes no views by
 * id and no variables. Its static inflate and bind methods route through ViewDataBinding with the
 * default binding component and return this layout's concrete binding.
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
 * Binding for R.layout.activity_choose_face_track_orient; no views with ids and no variables.
 */
public abstract class ActivityChooseFaceTrackOrientBinding extends ViewDataBinding {
  protected ActivityChooseFaceTrackOrientBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChooseFaceTrackOrientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityChooseFaceTrackOrientBinding>inflateInternal(inflater, R.layout.activity_choose_face_track_orient, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseFaceTrackOrientBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false inflates a detached tree whose layout params are not
    // resolved against any parent, and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  public static ActivityChooseFaceTrackOrientBinding bind(@NonNull View view) {
    return (ActivityChooseFaceTrackOrientBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_choose_face_track_orient);
  }
}
