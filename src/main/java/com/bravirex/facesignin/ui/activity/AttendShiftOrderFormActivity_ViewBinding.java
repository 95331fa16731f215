/*
 * Connects AttendShiftOrderFormActivity to its layout. The constructor looks up each view by id,
 * assigns it to the matching field on the target, and wires btnAddStudent to
 * target.btnAddStudent() through ButterKnife's DebouncingOnClickListener. unbind reverses this by
 * nulling those fields and detaching that listener, and it can succeed only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class AttendShiftOrderFormActivity_ViewBinding implements Unbinder {
  private AttendShiftOrderFormActivity target;

  /**
   * Holds the btnAddStudent view found in the constructor, so unbind can detach its click
   * listener.
   */
  private View spinnerCourseListView;

  /**
   * Uses the activity's decor view as the root for every lookup, so the layout must already be
   * set.
   */
  public AttendShiftOrderFormActivity_ViewBinding(AttendShiftOrderFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftOrderFormActivity_ViewBinding(final AttendShiftOrderFormActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. After
    // construction every bound field is therefore non-null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtCourseTotalQty = Utils.findRequiredViewAsType(source, R.id.edtCourseTotalQty, "field 'edtCourseTotalQty'", ValidatorEditText.class);
    target.edtCourseMoney = Utils.findRequiredViewAsType(source, R.id.edtCourseMoney, "field 'edtCourseMoney'", ValidatorEditText.class);
    target.chbPush = Utils.findRequiredViewAsType(source, R.id.chbPush, "field 'chbPush'", CheckBox.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    target.spinnerCourseList = Utils.findRequiredViewAsType(source, R.id.spinnerCourseList, "field 'spinnerCourseList'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnAddStudent, "method 'btnAddStudent'");
    spinnerCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddStudent();
      }
    });
  }

  @Override
  public void unbind() {
    AttendShiftOrderFormActivity target = this.target;
    // A second call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtCourseTotalQty = null;
    target.edtCourseMoney = null;
    target.chbPush = null;
    target.edtContents = null;
    target.txtSelectStudQty = null;
    target.mRecyclerView = null;
    target.v_empty_view = null;
    target.spinnerCourseList = null;

    spinnerCourseListView.setOnClickListener(null);
    spinnerCourseListView = null;
  }
}
