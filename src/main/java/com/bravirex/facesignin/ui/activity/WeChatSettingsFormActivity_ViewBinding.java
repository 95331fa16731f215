/*
 * Connects WeChatSettingsFormActivity's title bar, crop view and rotate and crop buttons to the
 * layout. The constructor finds each required view by ID, casts it and assigns it to the activity.
 * It gives the rotate, crop and select buttons a DebouncingOnClickListener that forwards to the
 * single onViewClicked method. That method chooses the action by the clicked view's ID. unbind
 * clears the fields and detaches the three listeners, using the view references kept here.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class WeChatSettingsFormActivity_ViewBinding implements Unbinder {
  private WeChatSettingsFormActivity target;

  private View btnRotateView;

  private View btnCropView;

  private View btnSelectView;

  public WeChatSettingsFormActivity_ViewBinding(WeChatSettingsFormActivity target) {
    // The decor view is the search root, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatSettingsFormActivity_ViewBinding(final WeChatSettingsFormActivity target,
      View source) {
    this.target = target;

    View view;    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
    // The rotate button is both a field, which the activity enables and disables, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", SuperButton.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the switch in onViewClicked can match its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop' and method 'onViewClicked'");
    target.btnCrop = Utils.castView(view, R.id.btn_crop, "field 'btnCrop'", SuperButton.class);
    btnCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select button needs no field because the activity never changes its state; only its
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onViewClicked'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatSettingsFormActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mCropImageView = null;
    target.btnRotate = null;
    target.btnCrop = null;

    // Each stored button view loses its listener, so none of them keeps a reference to the
    // activity after unbinding.
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnCropView.setOnClickListener(null);
    btnCropView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
