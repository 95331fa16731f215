/*
 * Connects the activity's four annotated view fields to views found by id, and releases them
 * again. The one-argument constructor searches from the window's decor view and passes it to the
 * two-argument constructor, which does the lookups. Each lookup is required and typed, so a
 * missing id or a wrong view class fails at binding time. unbind clears the fields and may be
 * called only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class StudentFaceDownDeviceFormActivity_ViewBinding implements Unbinder {
  private StudentFaceDownDeviceFormActivity target;

  public StudentFaceDownDeviceFormActivity_ViewBinding(StudentFaceDownDeviceFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentFaceDownDeviceFormActivity_ViewBinding(StudentFaceDownDeviceFormActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtDeviceName = Utils.findRequiredViewAsType(source, R.id.edtDeviceName, "field 'edtDeviceName'", ValidatorEditText.class);
    target.edtDeviceIp = Utils.findRequiredViewAsType(source, R.id.edtDeviceIp, "field 'edtDeviceIp'", ValidatorEditText.class);
    target.edtDevicePort = Utils.findRequiredViewAsType(source, R.id.edtDevicePort, "field 'edtDevicePort'", ValidatorEditText.class);
  }

  @Override
  public void unbind() {
    StudentFaceDownDeviceFormActivity target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the views after unbinding.
    target.titleBar = null;
    target.edtDeviceName = null;
    target.edtDeviceIp = null;
    target.edtDevicePort = null;
  }
}
