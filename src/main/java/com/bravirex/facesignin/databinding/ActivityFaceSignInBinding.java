/*
 * Declares the typed view holder for the activity_face_sign_in layout, plus one bindable List of
 * CompareResult. It holds thirteen public final view references: two TextureView previews, a
 * FaceRectView for each, a RecyclerView, and image, text and container views. The constructor
 * receives every view already cast by a subclass and stores it, so callers reach views without
 * lookups. The list setter is abstract so the subclass can flag the change and rebind. Static
 * inflate overloads create the layout and binding together, and bind overloads wrap an existing
 * view. Each short form supplies the default binding component before delegating.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.widget.FaceRectView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

public abstract class ActivityFaceSignInBinding extends ViewDataBinding {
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
  public final ImageView imgEmpPic;

  @NonNull
  public final ScrollView layoutPerson;

  @NonNull
  public final FrameLayout layoutResultInfo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtDeviceTemp;

  @NonNull
  public final TextView txtTenName;

  @Bindable
  protected List<CompareResult> mCompareResultList;

  /**
   * Parameters follow field order, not layout order. Several share a type, such as the three
   * FrameLayouts and two TextureViews, so a subclass passing them out of order would still
   * compile.
   */
  protected ActivityFaceSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceRectView dualCameraFaceRectView, FaceRectView dualCameraFaceRectViewIr,
      FrameLayout dualCameraLlParent, RecyclerView dualCameraRecyclerViewPerson,
      TextureView dualCameraTexturePreviewIr, TextureView dualCameraTexturePreviewRgb,
      FrameLayout flRecognizeIr, ImageView imgEmpPic, ScrollView layoutPerson,
      FrameLayout layoutResultInfo, TitleBar titleBar, TextView txtDeviceTemp, TextView txtTenName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dualCameraFaceRectView = dualCameraFaceRectView;
    this.dualCameraFaceRectViewIr = dualCameraFaceRectViewIr;
    this.dualCameraLlParent = dualCameraLlParent;
    this.dualCameraRecyclerViewPerson = dualCameraRecyclerViewPerson;
    this.dualCameraTexturePreviewIr = dualCameraTexturePreviewIr;
    this.dualCameraTexturePreviewRgb = dualCameraTexturePreviewRgb;
    this.flRecognizeIr = flRecognizeIr;
    this.imgEmpPic = imgEmpPic;
    this.layoutPerson = layoutPerson;
    this.layoutResultInfo = layoutResultInfo;
    this.titleBar = titleBar;
    this.txtDeviceTemp = txtDeviceTemp;
    this.txtTenName = txtTenName;
  }

  /**
   * Abstract; the implementation stores the list, marks it dirty and requests a rebind.
   */
  public abstract void setCompareResultList(@Nullable List<CompareResult> compareResultList);

  @Nullable
  public List<CompareResult> getCompareResultList() {
    return mCompareResultList;
  }

  @NonNull
  public static ActivityFaceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_face_sign_in. With attachToRoot false, the new views are not
    // added to root.
    return ViewDataBinding.<ActivityFaceSignInBinding>inflateInternal(inflater, R.layout.activity_face_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then returns the binding for the new root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceSignInBinding>inflateInternal(inflater, R.layout.activity_face_sign_in, null, false, component);
  }

  public static ActivityFaceSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_face_sign_in.
    return (ActivityFaceSignInBinding)bind(component, view, R.layout.activity_face_sign_in);
  }
}
