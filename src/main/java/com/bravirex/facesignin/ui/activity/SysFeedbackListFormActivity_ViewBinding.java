/*
 * Connects the views in the activity's layout to its fields and click methods through ButterKnife.
 * The constructor looks up each required view by id, assigns the view fields, and attaches
 * debouncing click listeners that call btnRecorder, onClick, btnImage and btnSend. References to
 * the four clickable views are kept so unbind can remove their listeners later. Unbinding clears
 * both the activity's view fields and the listeners, and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class SysFeedbackListFormActivity_ViewBinding implements Unbinder {
  private SysFeedbackListFormActivity target;

  /**
   * Held only so unbind can detach the listener; the same applies to the three view fields below.
   */
  private View btnRecorderView;

  private View layoutInputInfoView;

  private View btnImageView;

  private View btnSendView;

  @UiThread
  public SysFeedbackListFormActivity_ViewBinding(SysFeedbackListFormActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysFeedbackListFormActivity_ViewBinding(final SysFeedbackListFormActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", ValidatorEditText.class);
    target.imgRecorder = Utils.findRequiredViewAsType(source, R.id.imgRecorder, "field 'imgRecorder'", ImageView.class);
    // btnRecorder is both a field and a click target, so the view is found once, cast to
    // LinearLayout and then given its listener.
    view = Utils.findRequiredView(source, R.id.btnRecorder, "field 'btnRecorder' and method 'btnRecorder'");
    target.btnRecorder = Utils.castView(view, R.id.btnRecorder, "field 'btnRecorder'", LinearLayout.class);
    btnRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRecorder();
      }
    });
    // Bound only as a field; its touch behaviour is set up by the activity's initView, not here.
    target.btnOnTouchRecorder = Utils.findRequiredViewAsType(source, R.id.btnOnTouchRecorder, "field 'btnOnTouchRecorder'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.layoutInputInfo, "method 'onClick'");
    layoutInputInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, since onClick uses it to hide the soft keyboard.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImage, "method 'btnImage'");
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysFeedbackListFormActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtContents = null;
    target.imgRecorder = null;
    target.btnRecorder = null;
    target.btnOnTouchRecorder = null;

    btnRecorderView.setOnClickListener(null);
    btnRecorderView = null;
    layoutInputInfoView.setOnClickListener(null);
    layoutInputInfoView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
