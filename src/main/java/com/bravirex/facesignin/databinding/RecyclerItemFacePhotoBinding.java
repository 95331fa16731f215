/*
 * Declares the typed binding for recycler_item_face_photo. It exposes a card view and a text view
 * along with two bindable variables, a FaceEntity and an int position. The setters are abstract,
 * so a subclass is responsible for storing a value and refreshing the views. The getters return
 * the protected fields. The static inflate and bind overloads all resolve to
 * R.layout.recycler_item_face_photo, and the forms without a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated Object forms.
 */
package com.bravirex.facesignin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.facedb.entity.FaceEntity;

public abstract class RecyclerItemFacePhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewHeadImg;

  @NonNull
  public final TextView tvFaceId;

  /**
   * Stays null until a setter stores an entity, so readers must allow for null.
   */
  @Bindable
  protected FaceEntity mFaceEntity;

  /**
   * Because this is a primitive, it reads 0 until set. Nothing distinguishes an unset position
   * from the first item.
   */
  @Bindable
  protected int mPosition;

  /**
   * A subclass passes both views after locating them in the inflated item hierarchy.
   */
  protected RecyclerItemFacePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewHeadImg, TextView tvFaceId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewHeadImg = cardviewHeadImg;
    this.tvFaceId = tvFaceId;
  }

  public abstract void setFaceEntity(@Nullable FaceEntity faceEntity);

  @Nullable
  public FaceEntity getFaceEntity() {
    return mFaceEntity;
  }

  /**
   * The value is passed through as given, so negative numbers are not rejected here.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static RecyclerItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In an adapter, passing the RecyclerView as root with attachToRoot false gives the item that
    // list's layout params without adding it, because RecyclerView attaches item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML layout this binding inflates.
    return ViewDataBinding.<RecyclerItemFacePhotoBinding>inflateInternal(inflater, R.layout.recycler_item_face_photo, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemFacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false.
    return ViewDataBinding.<RecyclerItemFacePhotoBinding>inflateInternal(inflater, R.layout.recycler_item_face_photo, null, false, component);
  }

  public static RecyclerItemFacePhotoBinding bind(@NonNull View view) {
    // Wraps an already inflated item view, for example one a holder kept, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemFacePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class result is narrowed to this type after matching the view to the item layout.
    return (RecyclerItemFacePhotoBinding)bind(component, view, R.layout.recycler_item_face_photo);
  }
}
