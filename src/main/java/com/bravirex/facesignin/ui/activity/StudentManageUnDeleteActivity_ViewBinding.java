/*
 * Wires StudentManageUnDeleteActivity's four view fields and its search button, and undoes both in
 * unbind. Views are looked up under the given root, or under the window decor view when the
 * one-argument constructor is used. A missing or mistyped view fails with the quoted field or
 * method name. The search button's DebouncingOnClickListener suppresses rapid repeated clicks and
 * calls target.btnSearch.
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

public class StudentManageUnDeleteActivity_ViewBinding implements Unbinder {
  private StudentManageUnDeleteActivity target;

  /**
   * This view is kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnSearchView;

  public StudentManageUnDeleteActivity_ViewBinding(StudentManageUnDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because the anonymous click listener captures it.
   */
  public StudentManageUnDeleteActivity_ViewBinding(final StudentManageUnDeleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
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
    StudentManageUnDeleteActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.txtStudCount = null;
    target.v_empty_view = null;

    // Removing the listener drops the reference to the activity that the listener holds.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
