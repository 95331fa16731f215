/*
 * Declares the typed view holder for the activity_liveness_detect layout. Six final fields expose
 * the two face-rect overlays, the two texture previews, the IR frame and the root frame after the
 * layout is inflated or bound. Every static factory ends in one of two ViewDataBinding calls, both
 * keyed by R.layout.activity_liveness_detect: inflateInternal for a fresh inflate, or the
 * three-argument bind for an existing view. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object overloads.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.widget.FaceRectView;

public abstract class ActivityLivenessDetectBinding extends ViewDataBinding {
  @NonNull
  public final FaceRectView dualCameraFaceRectView;

  @NonNull
  public final FaceRectView dualCameraFaceRectViewIr;

  @NonNull
  public final FrameLayout dualCameraLlParent;

  @NonNull
  public final TextureView dualCameraTexturePreviewIr;

  @NonNull
  public final TextureView dualCameraTexturePreviewRgb;

  @NonNull
  public final FrameLayout flRecognizeIr;

  /**
   * A subclass passes in views it has already located in the inflated hierarchy. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityLivenessDetectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceRectView dualCameraFaceRectView, FaceRectView dualCameraFaceRectViewIr,
      FrameLayout dualCameraLlParent, TextureView dualCameraTexturePreviewIr,
      TextureView dualCameraTexturePreviewRgb, FrameLayout flRecognizeIr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dualCameraFaceRectView = dualCameraFaceRectView;
    this.dualCameraFaceRectViewIr = dualCameraFaceRectViewIr;
    this.dualCameraLlParent = dualCameraLlParent;
    this.dualCameraTexturePreviewIr = dualCameraTexturePreviewIr;
    this.dualCameraTexturePreviewRgb = dualCameraTexturePreviewRgb;
    this.flRecognizeIr = flRecognizeIr;
  }

  @NonNull
  public static ActivityLivenessDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever the app registered with DataBindingUtil, and may be null
    // when nothing was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLivenessDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root. With false, root only supplies
    // layout params. With root null, neither happens.
    return ViewDataBinding.<ActivityLivenessDetectBinding>inflateInternal(inflater, R.layout.activity_liveness_detect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivenessDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLivenessDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view has no parent and
    // gets no layout params from one.
    return ViewDataBinding.<ActivityLivenessDetectBinding>inflateInternal(inflater, R.layout.activity_liveness_detect, null, false, component);
  }

  public static ActivityLivenessDetectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityLivenessDetectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view already inflated from this layout instead of inflating a new
    // one, then narrows the base-class result to this type.
    return (ActivityLivenessDetectBinding)bind(component, view, R.layout.activity_liveness_detect);
  }
}
