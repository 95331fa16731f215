/*
 * Connects a UserActivity to its layout. The constructor finds the title bar and keyword field in
 * the source view and stores them on the activity. It also gives the search button a debounced
 * click listener that calls the activity's btnSearch(). unbind() may run once after construction:
 * it nulls the bound fields and removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Holds the view found under R.id.btnSearch, so unbind() can detach the click listener that was
   * set on it.
   */
  private View edtKeywordView;

  public UserActivity_ViewBinding(UserActivity target) {
    // The window's decor view is the root searched, so every bound id must exist in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    edtKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;

    edtKeywordView.setOnClickListener(null);
    edtKeywordView = null;
  }
}
