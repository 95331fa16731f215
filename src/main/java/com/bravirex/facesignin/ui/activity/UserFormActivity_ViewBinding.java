/*
 * Connects a UserFormActivity to its layout. Each required view is found by id in the source view
 * and assigned to the activity's field. The two gender checkboxes and the groups button also get
 * debounced click listeners that call chbGender1(), chbGender0() and showMultiChoiceDialog().
 * Those three clickable views are kept in fields so unbind() can remove their listeners. unbind()
 * nulls every bound field and throws IllegalStateException when called a second time.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class UserFormActivity_ViewBinding implements Unbinder {
  private UserFormActivity target;

  private View chbGender1View;

  private View chbGender0View;

  private View btnGroupsSelectView;

  public UserFormActivity_ViewBinding(UserFormActivity target) {
    // Searches from the window's decor view, so every bound id must exist in the activity's
    // content view, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UserFormActivity_ViewBinding(final UserFormActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", ValidatorEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", PasswordEditText.class);
    // A widget that is both a field and a click target is found once, cast to its type for the
    // field and reused for the listener; the description string names it in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.chbGender1, "field 'chbGender1' and method 'chbGender1'");
    target.chbGender1 = Utils.castView(view, R.id.chbGender1, "field 'chbGender1'", CheckBox.class);
    chbGender1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chbGender0, "field 'chbGender0' and method 'chbGender0'");
    target.chbGender0 = Utils.castView(view, R.id.chbGender0, "field 'chbGender0'", CheckBox.class);
    chbGender0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender0();
      }
    });
    target.spinnerRole = Utils.findRequiredViewAsType(source, R.id.spinnerRole, "field 'spinnerRole'", MaterialSpinner.class);
    target.chbHasViewPhone = Utils.findRequiredViewAsType(source, R.id.chbHasViewPhone, "field 'chbHasViewPhone'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnGroupsSelect, "field 'btnGroupsSelect' and method 'showMultiChoiceDialog'");
    target.btnGroupsSelect = Utils.castView(view, R.id.btnGroupsSelect, "field 'btnGroupsSelect'", RoundButton.class);
    btnGroupsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMultiChoiceDialog();
      }
    });
  }

  @Override
  public void unbind() {
    UserFormActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind() fail at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.edtUserName = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.chbGender1 = null;
    target.chbGender0 = null;
    target.spinnerRole = null;
    target.chbHasViewPhone = null;
    target.btnGroupsSelect = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    chbGender1View.setOnClickListener(null);
    chbGender1View = null;
    chbGender0View.setOnClickListener(null);
    chbGender0View = null;
    btnGroupsSelectView.setOnClickListener(null);
    btnGroupsSelectView = null;
  }
}
