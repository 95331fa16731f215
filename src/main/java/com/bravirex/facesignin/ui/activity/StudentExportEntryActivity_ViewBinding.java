/*
 * Connects StudentExportEntryActivity's ButterKnife fields and click methods to the views in its
 * layout, and later releases them. The constructor fills each annotated field from the source view
 * and attaches debouncing click listeners that call cbSelectAll and btnSearch. The two clickable
 * views are kept so that unbind can detach their listeners. unbind clears the activity's fields
 * and those listeners once, after which the binding cannot be reused.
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

public class StudentExportEntryActivity_ViewBinding implements Unbinder {
  private StudentExportEntryActivity target;

  private View cbSelectAllClickView;

  private View btnSearchClickView;

  public StudentExportEntryActivity_ViewBinding(StudentExportEntryActivity target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StudentExportEntryActivity_ViewBinding(final StudentExportEntryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing from the
    // layout or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // cbSelectAll is both a field and a click target, so one lookup is cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllClickView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a rapid
    // double tap runs cbSelectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbSelectAll();
      }
    });
    target.txtSelectedStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectedStudQty, "field 'txtSelectedStudQty'", TextView.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    StudentExportEntryActivity target = this.target;
    // A second call throws instead of clearing again, because the first call sets target to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;
    target.cbSelectAll = null;
    target.txtSelectedStudQty = null;
    target.txtStudCount = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    cbSelectAllClickView.setOnClickListener(null);
    cbSelectAllClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
