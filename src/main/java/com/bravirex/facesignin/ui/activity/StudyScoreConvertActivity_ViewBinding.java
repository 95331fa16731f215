/*
 * Connects StudyScoreConvertActivity's six view fields to its layout and routes clicks on
 * txtMoreScoreLog and btnSubmit to the activity's txtMoreScoreLog and saveBill methods. The two
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * view fields. Lookup fails if any required id is missing or the view has the wrong type.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class StudyScoreConvertActivity_ViewBinding implements Unbinder {
  private StudyScoreConvertActivity target;

  /**
   * Holds the view found for R.id.txtMoreScoreLog. unbind uses it to remove that view's click
   * listener.
   */
  private View edtConvertScoreView;

  /**
   * Holds the btnSubmit view so unbind can remove its click listener.
   */
  private View btnSubmitView;

  @UiThread
  public StudyScoreConvertActivity_ViewBinding(StudyScoreConvertActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyScoreConvertActivity_ViewBinding(final StudyScoreConvertActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtStudName = Utils.findRequiredViewAsType(source, R.id.txtStudName, "field 'txtStudName'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txtScore, "field 'txtScore'", TextView.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    target.edtConvertScore = Utils.findRequiredViewAsType(source, R.id.edtConvertScore, "field 'edtConvertScore'", ValidatorEditText.class);
    view = Utils.findRequiredView(source, R.id.txtMoreScoreLog, "method 'txtMoreScoreLog'");
    edtConvertScoreView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtMoreScoreLog();
      }
    });
    // The same local view variable is reused. Its previous value is already stored in
    // edtConvertScoreView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'saveBill'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBill();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyScoreConvertActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imageView = null;
    target.txtStudName = null;
    target.txtScore = null;
    target.edtContents = null;
    target.edtConvertScore = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    edtConvertScoreView.setOnClickListener(null);
    edtConvertScoreView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
