/*
 * Looks up CuiPaymentActivity's views in a source view, stores them on the activity, and later
 * releases them. The constructor sets six required view fields on the target and attaches
 * debounced click listeners to four layouts. It keeps those layouts in its own fields so unbind
 * can remove their listeners. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class CuiPaymentActivity_ViewBinding implements Unbinder {
  private CuiPaymentActivity target;

  private View layAllExpView;

  private View lay7DayExpView;

  private View lay30DayExpView;

  private View lay60DayExpView;

  /**
   * Uses the activity window's decor view as the lookup root, so it only finds views after the
   * activity's content view has been set.
   */
  public CuiPaymentActivity_ViewBinding(CuiPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentActivity_ViewBinding(final CuiPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.txtStudQty = Utils.findRequiredViewAsType(source, R.id.txtStudQty, "field 'txtStudQty'", TextView.class);
    target.txtD1 = Utils.findRequiredViewAsType(source, R.id.txtD1, "field 'txtD1'", TextView.class);
    target.txtD2 = Utils.findRequiredViewAsType(source, R.id.txtD2, "field 'txtD2'", TextView.class);
    target.txtD3 = Utils.findRequiredViewAsType(source, R.id.txtD3, "field 'txtD3'", TextView.class);
    // Each of the four layouts hands the clicked view to lay7DayExp, so the activity can only tell
    // them apart through that View argument.
    view = Utils.findRequiredView(source, R.id.layAllExp, "method 'lay7DayExp'");
    // The layout is held here only so unbind can clear its listener later.
    layAllExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lay7DayExp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay7DayExp, "method 'lay7DayExp'");
    lay7DayExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lay7DayExp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay30DayExp, "method 'lay7DayExp'");
    lay30DayExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lay7DayExp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay60DayExp, "method 'lay7DayExp'");
    lay60DayExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lay7DayExp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CuiPaymentActivity target = this.target;
    // Clearing this.target right after the check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
    target.txtStudQty = null;
    target.txtD1 = null;
    target.txtD2 = null;
    target.txtD3 = null;

    // The anonymous listeners capture the activity, so they are detached before the references are
    // dropped.
    layAllExpView.setOnClickListener(null);
    layAllExpView = null;
    lay7DayExpView.setOnClickListener(null);
    lay7DayExpView = null;
    lay30DayExpView.setOnClickListener(null);
    lay30DayExpView = null;
    lay60DayExpView.setOnClickListener(null);
    lay60DayExpView = null;
  }
}
