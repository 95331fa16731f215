/*
 * Connects WeChatSettingsActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each required view by ID, casts it to the declared widget type and
 * stores it on the activity. For the image and the select button it attaches a
 * DebouncingOnClickListener that forwards to imageView() or btnSelectImage(). It keeps its own
 * references to those two views so that unbind can detach the listeners and clear every field.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class WeChatSettingsActivity_ViewBinding implements Unbinder {
  private WeChatSettingsActivity target;

  private View imageViewView;

  private View btnSelectImageView;

  public WeChatSettingsActivity_ViewBinding(WeChatSettingsActivity target) {
    // The window's decor view is used as the search root, so this constructor works only after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatSettingsActivity_ViewBinding(final WeChatSettingsActivity target, View source) {
    this.target = target;

    View view;    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtTenName = Utils.findRequiredViewAsType(source, R.id.edtTenName, "field 'edtTenName'", ValidatorEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtContacts = Utils.findRequiredViewAsType(source, R.id.edtContacts, "field 'edtContacts'", ValidatorEditText.class);
    // The image view is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'imageView'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", RadiusImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageView();
      }
    });
    // The select button has no field on the activity; its view is kept only here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnSelectImage, "method 'btnSelectImage'");
    btnSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectImage();
      }
    });
  }

  @Override
  public void unbind() {
    WeChatSettingsActivity target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTenName = null;
    target.edtPhone = null;
    target.edtContacts = null;
    target.imageView = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    btnSelectImageView.setOnClickListener(null);
    btnSelectImageView = null;
  }
}
