/*
 * Binds CuiPaymentExpAddLogActivity's title bar, two date buttons, keyword field and empty view
 * from a source view, and routes taps on the date buttons to the activity's picker methods. The
 * two buttons are also kept in fields so unbind can remove their listeners. unbind nulls the
 * activity's fields and throws if it is called a second time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentExpAddLogActivity_ViewBinding implements Unbinder {
  private CuiPaymentExpAddLogActivity target;

  private View btnBegDateView;

  private View btnEndDateView;

  public CuiPaymentExpAddLogActivity_ViewBinding(CuiPaymentExpAddLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentExpAddLogActivity_ViewBinding(final CuiPaymentExpAddLogActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a RoundButton.
    view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'");
    target.btnBegDate = Utils.castView(view, R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
    btnBegDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops rapid repeat clicks before it calls the activity's
        // method.
        target.btnBegDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEndDate();
      }
    });
    // These two views get no click handler, so only the two date buttons have to be tracked for
    // unbind.
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CuiPaymentExpAddLogActivity target = this.target;
    // The target is nulled just after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBegDate = null;
    target.btnEndDate = null;
    target.edtKeyword = null;
    target.v_empty_view = null;

    // The listeners capture the activity, so they are cleared before the button references are
    // dropped.
    btnBegDateView.setOnClickListener(null);
    btnBegDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
  }
}
