/*
 * Fills the five annotated view fields of CuiPaymentReportActivity from its layout, and sets them
 * back to null on unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class CuiPaymentReportActivity_ViewBinding implements Unbinder {
  private CuiPaymentReportActivity target;

  public CuiPaymentReportActivity_ViewBinding(CuiPaymentReportActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentReportActivity_ViewBinding(CuiPaymentReportActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all five ids with these types.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.layStudQty = Utils.findRequiredViewAsType(source, R.id.layStudQty, "field 'layStudQty'", LinearLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabSegment.class);
    target.txtStudQty = Utils.findRequiredViewAsType(source, R.id.txtStudQty, "field 'txtStudQty'", TextView.class);
  }

  @Override
  public void unbind() {
    CuiPaymentReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.titleBar = null;
    target.v_empty_view = null;
    target.layStudQty = null;
    target.mTabSegment = null;
    target.txtStudQty = null;
  }
}
