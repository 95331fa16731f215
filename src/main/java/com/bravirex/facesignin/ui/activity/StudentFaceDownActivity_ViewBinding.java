/*
 * Connects StudentFaceDownActivity's annotated view fields and click methods to views in its
 * layout, and undoes this in unbind. The constructor looks up each required view by id, fills the
 * four fields, and attaches debouncing click listeners that call btnFaceDevice, btnDownFace and
 * btnClearAllFace. The three button views are kept only so unbind can detach their listeners.
 * unbind may be called once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudentFaceDownActivity_ViewBinding implements Unbinder {
  private StudentFaceDownActivity target;

  private View btnFaceDeviceView;

  private View btnDownFaceView;

  private View btnClearAllFaceView;

  public StudentFaceDownActivity_ViewBinding(StudentFaceDownActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StudentFaceDownActivity_ViewBinding(final StudentFaceDownActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type; the description string names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtStudCount = Utils.findRequiredViewAsType(source, R.id.txtStudCount, "field 'txtStudCount'", TextView.class);
    target.txtLocalStudCount = Utils.findRequiredViewAsType(source, R.id.txtLocalStudCount, "field 'txtLocalStudCount'", TextView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFaceDevice, "method 'btnFaceDevice'");
    btnFaceDeviceView = view;
    // Drops repeated clicks in quick succession, on top of the activity's own SingleClickUtil
    // check for the download button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFaceDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownFace, "method 'btnDownFace'");
    btnDownFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearAllFace, "method 'btnClearAllFace'");
    btnClearAllFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearAllFace();
      }
    });
  }

  @Override
  public void unbind() {
    StudentFaceDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any second unbind call hits the exception above.
    this.target = null;

    target.titleBar = null;
    target.txtStudCount = null;
    target.txtLocalStudCount = null;
    target.v_empty_view = null;

    btnFaceDeviceView.setOnClickListener(null);
    btnFaceDeviceView = null;
    btnDownFaceView.setOnClickListener(null);
    btnDownFaceView = null;
    btnClearAllFaceView.setOnClickListener(null);
    btnClearAllFaceView = null;
  }
}
