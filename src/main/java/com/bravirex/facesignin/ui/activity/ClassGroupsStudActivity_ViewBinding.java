/*
 * Puts the views of a ClassGroupsStudActivity layout into the activity's fields and sends
 * search-button clicks to target.btnSearch(); unbind() undoes both. The constructor looks up each
 * view once by id under a root view, so the layout must already be set. unbind() may run only once
 * per binding.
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

public class ClassGroupsStudActivity_ViewBinding implements Unbinder {
  private ClassGroupsStudActivity target;

  private View btnSearchView;

  public ClassGroupsStudActivity_ViewBinding(ClassGroupsStudActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ClassGroupsStudActivity_ViewBinding(final ClassGroupsStudActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // Only the button is kept in a field here, because unbind() must later detach its listener;
    // the other views live on the target.
    btnSearchView = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ClassGroupsStudActivity target = this.target;
    // A second call to unbind() finds target null and throws, because target is cleared before the
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.txtStudCount = null;
    target.v_empty_view = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
