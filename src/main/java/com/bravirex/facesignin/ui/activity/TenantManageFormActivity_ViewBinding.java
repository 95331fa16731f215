/*
 * Connects the tenant form activity to its layout. Each view field is looked up by id in a root
 * view and assigned, and the pay date and expire date buttons also get click listeners that call
 * the activity's matching methods. When only the activity is given, the root is the window's decor
 * view. unbind reverses this by clearing the fields and removing the two listeners, and it can run
 * only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class TenantManageFormActivity_ViewBinding implements Unbinder {
  private TenantManageFormActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same views.
   */
  private View btnPayDateView;

  private View btnExpireDateDateView;

  public TenantManageFormActivity_ViewBinding(TenantManageFormActivity target) {
    // Binds against the whole window, so every id must be present somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TenantManageFormActivity_ViewBinding(final TenantManageFormActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted description names the field in the error raised when the
    // id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtTenName = Utils.findRequiredViewAsType(source, R.id.edtTenName, "field 'edtTenName'", ValidatorEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtContacts = Utils.findRequiredViewAsType(source, R.id.edtContacts, "field 'edtContacts'", ValidatorEditText.class);
    target.spinnerKind = Utils.findRequiredViewAsType(source, R.id.spinnerKind, "field 'spinnerKind'", MaterialSpinner.class);
    target.btnCreateDate = Utils.findRequiredViewAsType(source, R.id.btnCreateDate, "field 'btnCreateDate'", RoundButton.class);
    // The pay date button is found once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btnPayDate, "field 'btnPayDate' and method 'btnPayDate'");
    target.btnPayDate = Utils.castView(view, R.id.btnPayDate, "field 'btnPayDate'", RoundButton.class);
    btnPayDateView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPayDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExpireDateDate, "field 'btnExpireDateDate' and method 'btnExpireDateDate'");
    target.btnExpireDateDate = Utils.castView(view, R.id.btnExpireDateDate, "field 'btnExpireDateDate'", RoundButton.class);
    btnExpireDateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExpireDateDate();
      }
    });
  }

  @Override
  public void unbind() {
    TenantManageFormActivity target = this.target;
    // Nulling the target first makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.edtTenName = null;
    target.edtPhone = null;
    target.edtContacts = null;
    target.spinnerKind = null;
    target.btnCreateDate = null;
    target.btnPayDate = null;
    target.btnExpireDateDate = null;

    // Removing the listeners stops a late click from calling into an unbound activity.
    btnPayDateView.setOnClickListener(null);
    btnPayDateView = null;
    btnExpireDateDateView.setOnClickListener(null);
    btnExpireDateDateView = null;
  }
}
