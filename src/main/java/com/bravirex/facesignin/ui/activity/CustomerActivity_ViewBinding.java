/*
 * Connects CustomerActivity's four annotated view fields and its search button to views in the
 * layout, and reverses that in unbind. The one-argument constructor searches under the activity
 * window's decor view. Each lookup is a required one, so a missing id fails at bind time.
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

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnSearchView;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.txtCustCount = Utils.findRequiredViewAsType(source, R.id.txtCustCount, "field 'txtCustCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchView = view;
    // ButterKnife's DebouncingOnClickListener sends each click to doClick, which calls the
    // activity's btnSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.txtCustCount = null;

    // Detaching the listener drops the reference it holds to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
