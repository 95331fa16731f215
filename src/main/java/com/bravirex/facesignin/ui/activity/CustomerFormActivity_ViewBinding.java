/*
 * Connects CustomerFormActivity's eleven annotated view fields and its three click handlers,
 * btnPhone1, btnPhone2 and btnGetAddress, to views in the layout. unbind reverses all of this.
 * Every lookup is a required one, so a missing id or a view of the wrong type fails while binding,
 * before the activity uses any field.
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
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CustomerFormActivity_ViewBinding implements Unbinder {
  private CustomerFormActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View btnPhone1View;

  private View btnPhone2View;

  private View btnGetAddressView;

  /**
   * With no source view given, lookups run under the activity window's decor view, so the content
   * view must already be set.
   */
  public CustomerFormActivity_ViewBinding(CustomerFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned first and click listeners after, which means a lookup failure stops
   * binding partway through.
   */
  public CustomerFormActivity_ViewBinding(final CustomerFormActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtCustName = Utils.findRequiredViewAsType(source, R.id.edtCustName, "field 'edtCustName'", ValidatorEditText.class);
    target.edtPhone1 = Utils.findRequiredViewAsType(source, R.id.edtPhone1, "field 'edtPhone1'", ValidatorEditText.class);
    target.edtContacts1 = Utils.findRequiredViewAsType(source, R.id.edtContacts1, "field 'edtContacts1'", ValidatorEditText.class);
    target.edtPhone2 = Utils.findRequiredViewAsType(source, R.id.edtPhone2, "field 'edtPhone2'", ValidatorEditText.class);
    target.edtContacts2 = Utils.findRequiredViewAsType(source, R.id.edtContacts2, "field 'edtContacts2'", ValidatorEditText.class);
    target.edtTagName = Utils.findRequiredViewAsType(source, R.id.edtTagName, "field 'edtTagName'", ValidatorEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", MultiLineEditText.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    target.btnCreateDate = Utils.findRequiredViewAsType(source, R.id.btnCreateDate, "field 'btnCreateDate'", RoundButton.class);
    view = Utils.findRequiredView(source, R.id.btnPhone1, "method 'btnPhone1'");
    btnPhone1View = view;
    // Each DebouncingOnClickListener sends the click through doClick to the matching activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone2, "method 'btnPhone2'");
    btnPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhone2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetAddress, "method 'btnGetAddress'");
    btnGetAddressView = view;
    // This handler is wired the same way as the phone buttons, and the click reaches the
    // activity's btnGetAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetAddress();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFormActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views.
    target.titleBar = null;
    target.recyclerView = null;
    target.edtCustName = null;
    target.edtPhone1 = null;
    target.edtContacts1 = null;
    target.edtPhone2 = null;
    target.edtContacts2 = null;
    target.edtTagName = null;
    target.edtAddress = null;
    target.edtContents = null;
    target.btnCreateDate = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    btnPhone1View.setOnClickListener(null);
    btnPhone1View = null;
    btnPhone2View.setOnClickListener(null);
    btnPhone2View = null;
    btnGetAddressView.setOnClickListener(null);
    btnGetAddressView = null;
  }
}
