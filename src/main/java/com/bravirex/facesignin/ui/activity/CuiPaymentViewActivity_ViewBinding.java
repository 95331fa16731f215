/*
 * Connects CuiPaymentViewActivity's annotated fields to the views in its layout and routes clicks
 * on the image, through DebouncingOnClickListener, to viewQrcodeImg. The one-argument constructor
 * searches the activity's decor view, while the other looks each id up under a given root. A
 * lookup fails with the quoted field description if a required view is missing or has the wrong
 * type. unbind may run only once: it nulls the target's fields and removes the image's click
 * listener.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentViewActivity_ViewBinding implements Unbinder {
  private CuiPaymentViewActivity target;

  /**
   * This view is kept only so that unbind can remove its click listener.
   */
  private View imageViewClickView;

  public CuiPaymentViewActivity_ViewBinding(CuiPaymentViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentViewActivity_ViewBinding(final CuiPaymentViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The image is both a field and a click target, so a single lookup serves both, and the cast
    // to ImageView follows it.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'viewQrcodeImg'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewQrcodeImg();
      }
    });
    target.edtGroupsName = Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
    target.edtPayMoney = Utils.findRequiredViewAsType(source, R.id.edtPayMoney, "field 'edtPayMoney'", ValidatorEditText.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CuiPaymentViewActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imageView = null;
    target.edtGroupsName = null;
    target.edtPayMoney = null;
    target.edtContents = null;
    target.txtSelectStudQty = null;
    target.mRecyclerView = null;
    target.v_empty_view = null;

    // Removing the listener stops later taps from calling viewQrcodeImg on an activity whose
    // fields are now null.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
  }
}
