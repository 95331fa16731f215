/*
 * Wires RegUserManagerActivity's bound fields and its search click to views in the layout when
 * ButterKnife.bind runs, and undoes that in unbind. The one-argument constructor searches the
 * window's decor view. A required view that is missing makes the lookup fail at bind time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class RegUserManagerActivity_ViewBinding implements Unbinder {
  private RegUserManagerActivity target;

  private View edtKeywordView;

  public RegUserManagerActivity_ViewBinding(RegUserManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegUserManagerActivity_ViewBinding(final RegUserManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
    // The btnSearch view is kept in this field so unbind can detach its click listener.
    edtKeywordView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    RegUserManagerActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtKeyword = null;

    edtKeywordView.setOnClickListener(null);
    edtKeywordView = null;
  }
}
