/*
 * Connects AttendShiftOrderStudSelectActivity to its layout. The constructor finds each bound view
 * under the given root, assigns it to the target's field, and sets ButterKnife debouncing
 * listeners that call cbSelectAll() and btnSearch() on the target. unbind nulls those fields,
 * clears both listeners and fails on a second call.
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

public class AttendShiftOrderStudSelectActivity_ViewBinding implements Unbinder {
  private AttendShiftOrderStudSelectActivity target;

  /**
   * Same view as target.cbSelectAll, kept here so unbind can clear its listener after the field is
   * nulled.
   */
  private View cbSelectAllView;

  /**
   * Holds the btnSearch view found in the constructor, used only to detach its listener in unbind.
   */
  private View txtStudQtyView;

  public AttendShiftOrderStudSelectActivity_ViewBinding(AttendShiftOrderStudSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftOrderStudSelectActivity_ViewBinding(
      final AttendShiftOrderStudSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // Found once as a plain View because it serves as both a field and a click target. castView
    // then checks that it is a CheckBox.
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
    txtStudQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    AttendShiftOrderStudSelectActivity target = this.target;
    // Clearing twice fails here rather than dereferencing views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;
    target.txtStudQty = null;

    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    txtStudQtyView.setOnClickListener(null);
    txtStudQtyView = null;
  }
}
