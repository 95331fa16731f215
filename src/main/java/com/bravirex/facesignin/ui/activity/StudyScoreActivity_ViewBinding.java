/*
 * Connects StudyScoreActivity's titleBar and v_empty_view fields to views in its layout, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * Lookup fails if either id is missing or the view has the wrong type. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudyScoreActivity_ViewBinding implements Unbinder {
  private StudyScoreActivity target;

  @UiThread
  public StudyScoreActivity_ViewBinding(StudyScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyScoreActivity_ViewBinding(StudyScoreActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
