/*
 * Puts the title bar, keyword box and empty view of a ClassGroupsStudSelectActivity layout into
 * the activity's fields and routes search-button clicks to target.btnSearch(); unbind() undoes
 * both. The lookups run once in the constructor against a root view, so the layout must already be
 * set. A view that is missing or of the wrong type makes its lookup throw.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class ClassGroupsStudSelectActivity_ViewBinding implements Unbinder {
  private ClassGroupsStudSelectActivity target;

  private View btnSearchView;

  public ClassGroupsStudSelectActivity_ViewBinding(ClassGroupsStudSelectActivity target) {
    // When no root is passed, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassGroupsStudSelectActivity_ViewBinding(final ClassGroupsStudSelectActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    // btnSearchView keeps the btnSearch view so unbind() can detach its listener.
    btnSearchView = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // normally starts only one search.
    btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ClassGroupsStudSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() finds it null and throws instead of touching
    // released fields.
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;
    target.v_empty_view = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
