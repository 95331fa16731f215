/*
 * Connects each @BindView field of AttendShiftOrderViewActivity to the view with the matching id,
 * and releases them again. The one-argument constructor searches the activity's whole window. Each
 * lookup is required, so a missing id or a view of another type fails during binding with a
 * message naming the field. unbind may run only once: it clears the target first, then nulls every
 * bound field.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class AttendShiftOrderViewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  private AttendShiftOrderViewActivity target;

  public AttendShiftOrderViewActivity_ViewBinding(AttendShiftOrderViewActivity target) {
    // The decor view is the search root, so any id anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AttendShiftOrderViewActivity_ViewBinding(AttendShiftOrderViewActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when R.id.titleBar is absent or is not a
    // TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtCourseName = Utils.findRequiredViewAsType(source, R.id.edtCourseName, "field 'edtCourseName'", ValidatorEditText.class);
    target.edtCourseTotalQty = Utils.findRequiredViewAsType(source, R.id.edtCourseTotalQty, "field 'edtCourseTotalQty'", ValidatorEditText.class);
    target.edtCourseMoney = Utils.findRequiredViewAsType(source, R.id.edtCourseMoney, "field 'edtCourseMoney'", ValidatorEditText.class);
    target.chbPush = Utils.findRequiredViewAsType(source, R.id.chbPush, "field 'chbPush'", CheckBox.class);
    target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendShiftOrderViewActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.titleBar = null;
    target.edtCourseName = null;
    target.edtCourseTotalQty = null;
    target.edtCourseMoney = null;
    target.chbPush = null;
    target.edtContents = null;
    target.txtSelectStudQty = null;
    target.mRecyclerView = null;
    target.v_empty_view = null;
  }
}
