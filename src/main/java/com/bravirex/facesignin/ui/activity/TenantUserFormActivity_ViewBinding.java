/*
 * Connects the form activity's views and click handlers. The constructor looks up each required
 * view by id under the given root, casts it to the field's type and stores it in the activity. It
 * also attaches debouncing click listeners that forward to chbGender1, chbGender0 and
 * btnSelectActiveKey. unbind reverses this by clearing the activity's view fields and removing the
 * listeners. unbind may run only once, since a second call finds target null and throws.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class TenantUserFormActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TenantUserFormActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewChbGender1;

  private View viewChbGender0;

  private View viewBtnSelectActiveKey;

  @UiThread
  public TenantUserFormActivity_ViewBinding(TenantUserFormActivity target) {
    // Searches from the window's decor view, so the layout must already be set; onCreate calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantUserFormActivity_ViewBinding(final TenantUserFormActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout or the view is of
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", ValidatorEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", PasswordEditText.class);
    // The view is looked up once, then cast for the field and also used for the click listener.
    view = Utils.findRequiredView(source, R.id.chbGender1, "field 'chbGender1' and method 'chbGender1'");
    target.chbGender1 = Utils.castView(view, R.id.chbGender1, "field 'chbGender1'", CheckBox.class);
    viewChbGender1 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap calls chbGender1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chbGender0, "field 'chbGender0' and method 'chbGender0'");
    target.chbGender0 = Utils.castView(view, R.id.chbGender0, "field 'chbGender0'", CheckBox.class);
    viewChbGender0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender0();
      }
    });
    target.edtActiveKey = Utils.findRequiredViewAsType(source, R.id.edtActiveKey, "field 'edtActiveKey'", ValidatorEditText.class);
    target.edtActiveDate = Utils.findRequiredViewAsType(source, R.id.edtActiveDate, "field 'edtActiveDate'", ValidatorEditText.class);
    target.spinnerRole = Utils.findRequiredViewAsType(source, R.id.spinnerRole, "field 'spinnerRole'", MaterialSpinner.class);
    target.chbHasViewPhone = Utils.findRequiredViewAsType(source, R.id.chbHasViewPhone, "field 'chbHasViewPhone'", CheckBox.class);
    // This button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnSelectActiveKey, "method 'btnSelectActiveKey'");
    viewBtnSelectActiveKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectActiveKey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantUserFormActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.edtUserName = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.chbGender1 = null;
    target.chbGender0 = null;
    target.edtActiveKey = null;
    target.edtActiveDate = null;
    target.spinnerRole = null;
    target.chbHasViewPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewChbGender1.setOnClickListener(null);
    viewChbGender1 = null;
    viewChbGender0.setOnClickListener(null);
    viewChbGender0 = null;
    viewBtnSelectActiveKey.setOnClickListener(null);
    viewBtnSelectActiveKey = null;
  }
}
