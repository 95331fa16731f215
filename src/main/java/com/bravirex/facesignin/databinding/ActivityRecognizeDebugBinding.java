/*
 * Declares the typed binding for activity_recognize_debug. It exposes eight final view fields and
 * four bindable variables: a list of compare results, two notice strings and a DumpConfig. The
 * variable setters are abstract, so a subclass decides how a stored value reaches the views. The
 * getters here return the protected fields those setters write. The static inflate and bind
 * overloads all resolve to R.layout.activity_recognize_debug, and the forms without a component
 * fill in DataBindingUtil.getDefaultComponent() before delegating to the deprecated Object forms.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.util.debug.DumpConfig;
import com.bravirex.facesignin.widget.FaceRectView;

import java.util.List;

public abstract class ActivityRecognizeDebugBinding extends ViewDataBinding {
  @NonNull
  public final FaceRectView dualCameraFaceRectView;

  @NonNull
  public final FaceRectView dualCameraFaceRectViewIr;

  @NonNull
  public final FrameLayout dualCameraLlParent;

  @NonNull
  public final RecyclerView dualCameraRecyclerViewPerson;

  @NonNull
  public final TextureView dualCameraTexturePreviewIr;

  @NonNull
  public final TextureView dualCameraTexturePreviewRgb;

  @NonNull
  public final FrameLayout flRecognizeIr;

  @NonNull
  public final Switch switchFaceTrack;

  /**
   * The bindable fields start null and are written only through the subclass setters, never
   * directly by callers outside the package hierarchy.
   */
  @Bindable
  protected List<CompareResult> mCompareResultList;

  @Bindable
  protected String mRecognizeNotice;

  /**
   * The layout's switches read their checked states from this object, and user toggles are written
   * back to it, so replacing it changes which flags the switches show and edit.
   */
  @Bindable
  protected DumpConfig mErrorDumpConfig;

  @Bindable
  protected String mNotice;

  /**
   * The concrete subclass passes 0 for _localFieldCount, because none of the four variables is
   * observed field by field. It also passes views found either by id or by binding tag.
   */
  protected ActivityRecognizeDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FaceRectView dualCameraFaceRectView,
      FaceRectView dualCameraFaceRectViewIr, FrameLayout dualCameraLlParent,
      RecyclerView dualCameraRecyclerViewPerson, TextureView dualCameraTexturePreviewIr,
      TextureView dualCameraTexturePreviewRgb, FrameLayout flRecognizeIr, Switch switchFaceTrack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dualCameraFaceRectView = dualCameraFaceRectView;
    this.dualCameraFaceRectViewIr = dualCameraFaceRectViewIr;
    this.dualCameraLlParent = dualCameraLlParent;
    this.dualCameraRecyclerViewPerson = dualCameraRecyclerViewPerson;
    this.dualCameraTexturePreviewIr = dualCameraTexturePreviewIr;
    this.dualCameraTexturePreviewRgb = dualCameraTexturePreviewRgb;
    this.flRecognizeIr = flRecognizeIr;
    this.switchFaceTrack = switchFaceTrack;
  }

  /**
   * Setting the list only stores it and schedules a pass. The RecyclerView is updated when that
   * pass runs, not during this call.
   */
  public abstract void setCompareResultList(@Nullable List<CompareResult> compareResultList);

  @Nullable
  public List<CompareResult> getCompareResultList() {
    return mCompareResultList;
  }

  /**
   * A null or empty value here hides the notice text in the concrete binding.
   */
  public abstract void setRecognizeNotice(@Nullable String recognizeNotice);

  @Nullable
  public String getRecognizeNotice() {
    return mRecognizeNotice;
  }

  /**
   * A null config leaves every switch unchecked and discards toggles until a config is set.
   */
  public abstract void setErrorDumpConfig(@Nullable DumpConfig errorDumpConfig);

  @Nullable
  public DumpConfig getErrorDumpConfig() {
    return mErrorDumpConfig;
  }

  public abstract void setNotice(@Nullable String notice);

  @Nullable
  public String getNotice() {
    return mNotice;
  }

  @NonNull
  public static ActivityRecognizeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityRecognizeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params. With true, the inflated tree is also
    // added to root.
    return ViewDataBinding.<ActivityRecognizeDebugBinding>inflateInternal(inflater, R.layout.activity_recognize_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecognizeDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityRecognizeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot mean the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityRecognizeDebugBinding>inflateInternal(inflater, R.layout.activity_recognize_debug, null, false, component);
  }

  public static ActivityRecognizeDebugBinding bind(@NonNull View view) {
    // Builds the binding over an existing view, without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityRecognizeDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class result is narrowed to this type, and the layout id ties the view to the
    // expected layout.
    return (ActivityRecognizeDebugBinding)bind(component, view, R.layout.activity_recognize_debug);
  }
}
