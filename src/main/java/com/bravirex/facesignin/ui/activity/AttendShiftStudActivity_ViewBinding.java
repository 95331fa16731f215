/*
 * Binds the title bar, keyword field, count text and empty view fields of AttendShiftStudActivity
 * and wires the search button to its btnSearch method. The button reference is kept so unbind can
 * detach the listener. mRecyclerView is not bound here, since the activity finds it itself. A
 * missing id or wrong view type fails during binding, and unbinding twice throws.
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

public class AttendShiftStudActivity_ViewBinding implements Unbinder {
  private AttendShiftStudActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btnSearchView;

  public AttendShiftStudActivity_ViewBinding(AttendShiftStudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftStudActivity_ViewBinding(final AttendShiftStudActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // The quoted text names the method in the error raised if R.id.btnSearch is absent.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    AttendShiftStudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.txtStudCount = null;
    target.v_empty_view = null;

    // Detaching the listener stops the button from calling into the activity after unbind.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
