/*
 * Wires the report activity's views to its fields through ButterKnife and sends search button taps
 * to btnSearch through a debouncing listener. The recycler view is not bound here, as the activity
 * finds it itself. unbind nulls the bound fields and detaches the search listener, and it can run
 * only once.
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
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentExpReportActivity_ViewBinding implements Unbinder {
  private CuiPaymentExpReportActivity target;

  private View viewSearch;

  /**
   * The one-argument form uses the window's decor view as the root for every ID lookup.
   */
  public CuiPaymentExpReportActivity_ViewBinding(CuiPaymentExpReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentExpReportActivity_ViewBinding(final CuiPaymentExpReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtBegDay = Utils.findRequiredViewAsType(source, R.id.edtBegDay, "field 'edtBegDay'", ValidatorEditText.class);
    target.edtEndDay = Utils.findRequiredViewAsType(source, R.id.edtEndDay, "field 'edtEndDay'", ValidatorEditText.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.txtStudQty = Utils.findRequiredViewAsType(source, R.id.txtStudQty, "field 'txtStudQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    viewSearch = view;
    // The button view is kept in viewSearch so unbind can remove this listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CuiPaymentExpReportActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtBegDay = null;
    target.edtEndDay = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.txtStudQty = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
