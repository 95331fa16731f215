/*
 * Binds the views of StudentManageActivity's layout into that activity's fields and wires two
 * click handlers, using ButterKnife's helpers. The constructor looks up each required view by id
 * and casts it, and fails if one is absent. unbind later clears those fields and detaches the
 * listeners, so it must run after binding and only once.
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

public class StudentManageActivity_ViewBinding implements Unbinder {
  private StudentManageActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View cbSelectAllView;

  private View btnSearchView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public StudentManageActivity_ViewBinding(StudentManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageActivity_ViewBinding(final StudentManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.tab_layoutGroups = Utils.findRequiredViewAsType(source, R.id.tab_layoutGroups, "field 'tab_layoutGroups'", VerticalTabLayout.class);
    // One lookup serves both the field and the click handler, so a missing view is reported for
    // both at once.
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbSelectAll();
      }
    });
    target.txtSelectedStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectedStudQty, "field 'txtSelectedStudQty'", TextView.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    // This button has no field on the target; it is only wired to its handler.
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
    StudentManageActivity target = this.target;
    // Clearing target first makes a second call fail with this exception instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.tab_layoutGroups = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;
    target.txtStudCount = null;

    // Detaching the listeners stops them from calling back into the activity after it has been
    // unbound.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
