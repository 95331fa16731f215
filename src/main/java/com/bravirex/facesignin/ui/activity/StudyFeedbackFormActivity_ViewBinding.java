/*
 * Connects the feedback form activity's view fields and click handlers to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up each required id, casts and
 * assigns the typed fields on the target, and keeps its own reference to every clickable view.
 * Each click passes through DebouncingOnClickListener and then calls the matching target method.
 * unbind clears the target fields, detaches each listener and drops the kept views, and it may
 * succeed only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class StudyFeedbackFormActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private StudyFeedbackFormActivity target;

  /**
   * The six View fields exist only so unbind can remove their click listeners. layoutInputInfo,
   * btnImage and btnSend have a handler but no field on the target.
   */
  private View btnBegDateView;

  private View btnEndDateView;

  private View btnRecorderView;

  private View layoutInputInfoView;

  private View btnImageView;

  private View btnSendView;

  /**
   * The window's decor view is the search root, so the activity's content view must be set before
   * this runs, or the required lookups throw.
   */
  public StudyFeedbackFormActivity_ViewBinding(StudyFeedbackFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyFeedbackFormActivity_ViewBinding(final StudyFeedbackFormActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text only names the member in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // This view feeds both a field and a click method, so it is found once, cast separately for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it
    // forwards one to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBegDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEndDate();
      }
    });
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", ValidatorEditText.class);
    target.imgRecorder = Utils.findRequiredViewAsType(source, R.id.imgRecorder, "field 'imgRecorder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRecorder, "field 'btnRecorder' and method 'btnRecorder'");
    target.btnRecorder = Utils.castView(view, R.id.btnRecorder, "field 'btnRecorder'", LinearLayout.class);
    btnRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRecorder();
      }
    });
    target.btnOnTouchRecorder = Utils.findRequiredViewAsType(source, R.id.btnOnTouchRecorder, "field 'btnOnTouchRecorder'", SuperButton.class);
    // This view has only a handler, which receives the clicked view, unlike btnImage, whose
    // handler takes no argument.
    view = Utils.findRequiredView(source, R.id.layoutInputInfo, "method 'onClick'");
    layoutInputInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  public void unbind() {
    StudyFeedbackFormActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.edtContents = null;
    target.imgRecorder = null;
    target.btnRecorder = null;
    target.btnOnTouchRecorder = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that refers to the activity.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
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
