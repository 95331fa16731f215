/*
 * Connects CuiPaymentStudSelectActivity's annotated fields and click methods to the views in its
 * layout, and undoes this on unbind. The one-argument constructor searches the activity's decor
 * view, while the other looks each id up under a given root. A lookup fails with the quoted field
 * description if a required view is missing or has the wrong type. Clicks on the select-all box
 * and the search button go through DebouncingOnClickListener to cbSelectAll and btnSearch.
 * mRecyclerView is not bound here.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentStudSelectActivity_ViewBinding implements Unbinder {
  private CuiPaymentStudSelectActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View cbSelectAllView;
  private View btnSearchView;

  public CuiPaymentStudSelectActivity_ViewBinding(CuiPaymentStudSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentStudSelectActivity_ViewBinding(final CuiPaymentStudSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtBegDay = Utils.findRequiredViewAsType(source, R.id.edtBegDay, "field 'edtBegDay'", ValidatorEditText.class);
    target.edtEndDay = Utils.findRequiredViewAsType(source, R.id.edtEndDay, "field 'edtEndDay'", ValidatorEditText.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // cbSelectAll is both a field and a click target, so a single lookup serves both, and the cast
    // to CheckBox follows it.
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbSelectAll();
      }
    });
    target.txtSelectedStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectedStudQty, "field 'txtSelectedStudQty'", TextView.class);
    target.txtStudQty = Utils.findRequiredViewAsType(source, R.id.txtStudQty, "field 'txtStudQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CuiPaymentStudSelectActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtBegDay = null;
    target.edtEndDay = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;
    target.txtStudQty = null;

    // Removing the listeners stops later clicks from calling into an activity whose fields are now
    // null.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
