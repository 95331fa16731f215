/*
 * Connects AttendShiftStudSelectActivity's annotated fields and click handlers to views in its
 * layout, and undoes that link in unbind. The constructor looks up each required view by id,
 * failing if it is missing or of the wrong type, stores it in the activity field, and attaches
 * click listeners that call cbSelectAll and btnSearch. The views that carry listeners are kept
 * here so unbind can detach them after clearing the activity's fields.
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

public class AttendShiftStudSelectActivity_ViewBinding implements Unbinder {
  private AttendShiftStudSelectActivity target;

  private View cbSelectAllView;

  private View txtStudCountView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AttendShiftStudSelectActivity_ViewBinding(AttendShiftStudSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftStudSelectActivity_ViewBinding(final AttendShiftStudSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // Android toggles a CheckBox before its click listener runs, which is what lets cbSelectAll
    // read the new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbSelectAll();
      }
    });
    target.txtSelectedStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectedStudQty, "field 'txtSelectedStudQty'", TextView.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    // The search button has no field; it is looked up only to attach its listener, and the view is
    // held in txtStudCountView for unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    txtStudCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    AttendShiftStudSelectActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;
    target.txtStudCount = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    txtStudCountView.setOnClickListener(null);
    txtStudCountView = null;
  }
}
