/*
 * Declares the typed view holder for the activity_face_manage layout. It holds four public final
 * view references and two bindable values: a list of FaceEntity and a nullable Boolean. The
 * constructor fills the view fields once from views a subclass has already located. The setters
 * are abstract so the subclass can track its own dirty state. Callers get an instance from the
 * static inflate overloads, which inflate the layout, or the bind overloads, which wrap a view
 * already inflated from it. Each short overload adds the default binding component and delegates
 * to the longer one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.widget.FaceCountNotificationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

public abstract class ActivityFaceManageBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FaceCountNotificationView faceCountNotificationView;

  @NonNull
  public final RecyclerView rvFacePhoto;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected List<FaceEntity> mFaceEntityList;

  @Bindable
  protected Boolean mHasFace;

  /**
   * Views arrive already cast by the subclass. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityFaceManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAdd, FaceCountNotificationView faceCountNotificationView,
      RecyclerView rvFacePhoto, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAdd = fabAdd;
    this.faceCountNotificationView = faceCountNotificationView;
    this.rvFacePhoto = rvFacePhoto;
    this.titleBar = titleBar;
  }

  /**
   * Abstract so the implementation decides what storing a new list does beyond keeping it.
   */
  public abstract void setFaceEntityList(@Nullable List<FaceEntity> faceEntityList);

  @Nullable
  public List<FaceEntity> getFaceEntityList() {
    return mFaceEntityList;
  }

  public abstract void setHasFace(@Nullable Boolean hasFace);

  @Nullable
  public Boolean getHasFace() {
    return mHasFace;
  }

  @NonNull
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_face_manage and returns the binding created for it. With
    // attachToRoot false, root only supplies layout parameters and the new views are not added to
    // it.
    return ViewDataBinding.<ActivityFaceManageBinding>inflateInternal(inflater, R.layout.activity_face_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceManageBinding>inflateInternal(inflater, R.layout.activity_face_manage, null, false, component);
  }

  public static ActivityFaceManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_face_manage layout.
    return (ActivityFaceManageBinding)bind(component, view, R.layout.activity_face_manage);
  }
}
