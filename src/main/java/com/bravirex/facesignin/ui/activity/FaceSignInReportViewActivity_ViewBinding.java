/*
 * Connects FaceSignInReportViewActivity's fields and click methods to its layout. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * required view by id and stores it in the activity field. For imageView, imageLogView,
 * layoutInfo, btnViewPushLog and btnCancel, it also attaches a debouncing listener that calls the
 * matching activity method. The views that got listeners are kept here so unbind can detach them.
 * unbind then nulls every field and may run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class FaceSignInReportViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  private FaceSignInReportViewActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View imageViewClickView;
  private View imageLogViewClickView;
  private View layoutInfoView;
  private View btnViewPushLogView;
  private View btnCancelView;

  public FaceSignInReportViewActivity_ViewBinding(FaceSignInReportViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceSignInReportViewActivity_ViewBinding(final FaceSignInReportViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'imageView'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled. The handler calls the activity's imageView method, which shares the field's name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageView();
      }
    });
    target.txtStudName = Utils.findRequiredViewAsType(source, R.id.txtStudName, "field 'txtStudName'", TextView.class);
    target.txtKind = Utils.findRequiredViewAsType(source, R.id.txtKind, "field 'txtKind'", TextView.class);
    target.txtBillDate = Utils.findRequiredViewAsType(source, R.id.txtBillDate, "field 'txtBillDate'", TextView.class);
    target.txtCreateDate = Utils.findRequiredViewAsType(source, R.id.txtCreateDate, "field 'txtCreateDate'", TextView.class);
    target.txtTempTitle = Utils.findRequiredViewAsType(source, R.id.txtTempTitle, "field 'txtTempTitle'", TextView.class);
    target.txtAiTemp = Utils.findRequiredViewAsType(source, R.id.txtAiTemp, "field 'txtAiTemp'", TextView.class);
    target.txtCreateUserName = Utils.findRequiredViewAsType(source, R.id.txtCreateUserName, "field 'txtCreateUserName'", TextView.class);
    target.txtAppVer = Utils.findRequiredViewAsType(source, R.id.txtAppVer, "field 'txtAppVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageLogView, "field 'imageLogView' and method 'btnViewImageLog'");
    target.imageLogView = Utils.castView(view, R.id.imageLogView, "field 'imageLogView'", RadiusImageView.class);
    imageLogViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewImageLog();
      }
    });
    // layoutInfo, btnViewPushLog and btnCancel have no activity fields; only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.layoutInfo, "method 'layoutInfo'");
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewPushLog, "method 'btnViewPushLog'");
    btnViewPushLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewPushLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FaceSignInReportViewActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imageView = null;
    target.txtStudName = null;
    target.txtKind = null;
    target.txtBillDate = null;
    target.txtCreateDate = null;
    target.txtTempTitle = null;
    target.txtAiTemp = null;
    target.txtCreateUserName = null;
    target.txtAppVer = null;
    target.imageLogView = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
    imageLogViewClickView.setOnClickListener(null);
    imageLogViewClickView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    btnViewPushLogView.setOnClickListener(null);
    btnViewPushLogView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
