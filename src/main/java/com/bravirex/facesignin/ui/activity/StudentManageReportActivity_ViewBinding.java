/*
 * Binds StudentManageReportActivity's annotated fields to views found under a source view, wires
 * two click handlers, and undoes all of it in unbind. Each lookup is required, so a missing view
 * id fails while the binding is built. Clicks on the select-all box and the search button go
 * through debouncing listeners that call cbSelectAll and btnSearch.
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
import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;

public class StudentManageReportActivity_ViewBinding implements Unbinder {
  private StudentManageReportActivity target;

  private View cbSelectAllView;

  private View txtSelectedStudQtyView;

  /**
   * Uses the activity window's decor view as the root, so every id is looked up across the whole
   * window.
   */
  public StudentManageReportActivity_ViewBinding(StudentManageReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageReportActivity_ViewBinding(final StudentManageReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.tab_layoutGroups = Utils.findRequiredViewAsType(source, R.id.tab_layoutGroups, "field 'tab_layoutGroups'", VerticalTabLayout.class);
    target.tab_layoutClass = Utils.findRequiredViewAsType(source, R.id.tab_layoutClass, "field 'tab_layoutClass'", VerticalTabLayout.class);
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
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    // txtSelectedStudQtyView holds the search button, the view whose listener unbind later clears.
    txtSelectedStudQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    StudentManageReportActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.tab_layoutGroups = null;
    target.tab_layoutClass = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;

    // Listeners are removed so the views no longer call back into the activity.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    txtSelectedStudQtyView.setOnClickListener(null);
    txtSelectedStudQtyView = null;
  }
}
