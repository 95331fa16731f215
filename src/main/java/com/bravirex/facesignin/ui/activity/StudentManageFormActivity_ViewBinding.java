/*
 * Binds the views of StudentManageFormActivity's layout to its fields and sends clicks on four of
 * those views to its handler methods, then undoes all of this on unbind. The constructor looks up
 * each id under the given root view and fails, naming the quoted field, if a view is missing or
 * has the wrong type. The four clicked views are also kept in this object's own fields, so unbind
 * can detach their listeners after it has cleared the activity's references. Each binding can be
 * unbound only once.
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
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

/**
 * Holds the activity and the views that carry click listeners, from construction until unbind.
 */
public class StudentManageFormActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private StudentManageFormActivity target;

  /**
   * Kept apart from the activity's own field, so that unbind can still reach this view to remove
   * its listener after that field is nulled.
   */
  private View chbGender1ClickView;

  private View chbGender0ClickView;

  private View btnEnrollmentDateClickView;

  private View btnShiftSelectClickView;

  public StudentManageFormActivity_ViewBinding(StudentManageFormActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageFormActivity_ViewBinding(final StudentManageFormActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtStudName = Utils.findRequiredViewAsType(source, R.id.edtStudName, "field 'edtStudName'", ValidatorEditText.class);
    // A view that is both a field and a click source is first found as a plain View, so the same
    // reference can be cast into the field and given a listener; the description names both, so an
    // error points at either use.
    view = Utils.findRequiredView(source, R.id.chbGender1, "field 'chbGender1' and method 'chbGender1'");
    target.chbGender1 = Utils.castView(view, R.id.chbGender1, "field 'chbGender1'", CheckBox.class);
    chbGender1ClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs chbGender1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chbGender0, "field 'chbGender0' and method 'chbGender0'");
    target.chbGender0 = Utils.castView(view, R.id.chbGender0, "field 'chbGender0'", CheckBox.class);
    chbGender0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chbGender0();
      }
    });
    target.chbWuTuo = Utils.findRequiredViewAsType(source, R.id.chbWuTuo, "field 'chbWuTuo'", CheckBox.class);
    target.chbWanTuo = Utils.findRequiredViewAsType(source, R.id.chbWanTuo, "field 'chbWanTuo'", CheckBox.class);
    target.chbWanFu = Utils.findRequiredViewAsType(source, R.id.chbWanFu, "field 'chbWanFu'", CheckBox.class);
    target.chbZhouTuo = Utils.findRequiredViewAsType(source, R.id.chbZhouTuo, "field 'chbZhouTuo'", CheckBox.class);
    target.chbYueTuo = Utils.findRequiredViewAsType(source, R.id.chbYueTuo, "field 'chbYueTuo'", CheckBox.class);
    target.chbOther = Utils.findRequiredViewAsType(source, R.id.chbOther, "field 'chbOther'", CheckBox.class);
    target.spinnerGroups = Utils.findRequiredViewAsType(source, R.id.spinnerGroups, "field 'spinnerGroups'", MaterialSpinner.class);
    target.edtStudClass = Utils.findRequiredViewAsType(source, R.id.edtStudClass, "field 'edtStudClass'", ValidatorEditText.class);
    view = Utils.findRequiredView(source, R.id.btnEnrollmentDate, "field 'btnEnrollmentDate' and method 'btnEnrollmentDate'");
    target.btnEnrollmentDate = Utils.castView(view, R.id.btnEnrollmentDate, "field 'btnEnrollmentDate'", RoundButton.class);
    btnEnrollmentDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEnrollmentDate();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", ValidatorEditText.class);
    // The handler's name differs from the field's: a click on btnShiftSelect calls
    // showMultiChoiceDialog.
    view = Utils.findRequiredView(source, R.id.btnShiftSelect, "field 'btnShiftSelect' and method 'showMultiChoiceDialog'");
    target.btnShiftSelect = Utils.castView(view, R.id.btnShiftSelect, "field 'btnShiftSelect'", RoundButton.class);
    btnShiftSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMultiChoiceDialog();
      }
    });
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", ValidatorEditText.class);
    target.edtStudParentPhone = Utils.findRequiredViewAsType(source, R.id.edtStudParentPhone, "field 'edtStudParentPhone'", ValidatorEditText.class);
    target.spinnerStudParentFlag = Utils.findRequiredViewAsType(source, R.id.spinnerStudParentFlag, "field 'spinnerStudParentFlag'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    StudentManageFormActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeated call is still stopped by the check
    // above.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.edtStudName = null;
    target.chbGender1 = null;
    target.chbGender0 = null;
    target.chbWuTuo = null;
    target.chbWanTuo = null;
    target.chbWanFu = null;
    target.chbZhouTuo = null;
    target.chbYueTuo = null;
    target.chbOther = null;
    target.spinnerGroups = null;
    target.edtStudClass = null;
    target.btnEnrollmentDate = null;
    target.edtPhone = null;
    target.btnShiftSelect = null;
    target.edtRemark = null;
    target.edtStudParentPhone = null;
    target.spinnerStudParentFlag = null;

    // Each anonymous listener captured the final target, so removing it stops the view from
    // holding the activity once its fields are cleared.
    chbGender1ClickView.setOnClickListener(null);
    chbGender1ClickView = null;
    chbGender0ClickView.setOnClickListener(null);
    chbGender0ClickView = null;
    btnEnrollmentDateClickView.setOnClickListener(null);
    btnEnrollmentDateClickView = null;
    btnShiftSelectClickView.setOnClickListener(null);
    btnShiftSelectClickView = null;
  }
}
