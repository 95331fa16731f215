/*
 * Fills each view field of CuiPaymentExpViewActivity by looking up its resource id under a root
 * view. It sets those fields back to null on unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentExpViewActivity_ViewBinding implements Unbinder {
  private CuiPaymentExpViewActivity target;

  public CuiPaymentExpViewActivity_ViewBinding(CuiPaymentExpViewActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentExpViewActivity_ViewBinding(CuiPaymentExpViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType requires a view with this id and of this type under source. The
    // quoted field name is the label used when that lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtGroupsName = Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
    target.edtPayMoney = Utils.findRequiredViewAsType(source, R.id.edtPayMoney, "field 'edtPayMoney'", ValidatorEditText.class);
    target.btnBillDate = Utils.findRequiredViewAsType(source, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CuiPaymentExpViewActivity target = this.target;
    // A second unbind call throws. The target reference is cleared before the fields so that a
    // repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.titleBar = null;
    target.edtGroupsName = null;
    target.edtPayMoney = null;
    target.btnBillDate = null;
    target.txtSelectStudQty = null;
    target.mRecyclerView = null;
    target.v_empty_view = null;
  }
}
