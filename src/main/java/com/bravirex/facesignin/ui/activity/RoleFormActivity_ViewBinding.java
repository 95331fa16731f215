/*
 * Wires a RoleFormActivity's title bar, role-name field and select-all check box to views found
 * under a root view, and routes clicks on the check box to the activity's cbSelectAll method. The
 * binding holds the activity and the check box view until unbind runs. Unbind clears the
 * activity's fields and detaches the click listener, and a second unbind throws.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class RoleFormActivity_ViewBinding implements Unbinder {
  private RoleFormActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this same view.
   */
  private View cbSelectAllView;

  @UiThread
  public RoleFormActivity_ViewBinding(RoleFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleFormActivity_ViewBinding(final RoleFormActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtRoleName = Utils.findRequiredViewAsType(source, R.id.edtRoleName, "field 'edtRoleName'", ValidatorEditText.class);
    view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'cbSelectAll'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener drops rapid repeat clicks before they reach cbSelectAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cbSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    RoleFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtRoleName = null;
    target.cbSelectAll = null;

    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
  }
}
