/*
 * Performs ButterKnife's binding for EverydayFoodActivity. It fills titleBar and v_empty_view from
 * the given root and fails if either id is missing. No click listeners are attached, so unbind
 * only clears the two fields.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class EverydayFoodActivity_ViewBinding implements Unbinder {
  private EverydayFoodActivity target;

  public EverydayFoodActivity_ViewBinding(EverydayFoodActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EverydayFoodActivity_ViewBinding(EverydayFoodActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EverydayFoodActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
  }
}
