/*
 * Wires the form activity's views to its fields and click methods through ButterKnife. The
 * constructor looks up each required view by ID, assigns it to the activity, and routes taps on
 * the date and add-student buttons to btnBillDate and btnAddStudent through debouncing listeners.
 * unbind reverses this by nulling the activity's fields and detaching both listeners, and it can
 * run only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class CuiPaymentExpFormActivity_ViewBinding implements Unbinder {
  private CuiPaymentExpFormActivity target;

  private View viewBillDate;

  private View viewAddStudent;

  /**
   * Binds against the window's decor view, so every ID is looked up within the whole activity
   * layout.
   */
  public CuiPaymentExpFormActivity_ViewBinding(CuiPaymentExpFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuiPaymentExpFormActivity_ViewBinding(final CuiPaymentExpFormActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtGroupsName = Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
    target.edtPayMoney = Utils.findRequiredViewAsType(source, R.id.edtPayMoney, "field 'edtPayMoney'", ValidatorEditText.class);
    // The date button is looked up once and used twice: as the bound field and as the view that
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
    target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
    viewBillDate = view;
    // DebouncingOnClickListener drops a click that comes straight after another one, which adds to
    // the activity's own repeat-tap checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBillDate();
      }
    });
    target.txtSelectStudQty = Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddStudent, "method 'btnAddStudent'");
    viewAddStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddStudent();
      }
    });
  }

  @Override
  public void unbind() {
    CuiPaymentExpFormActivity target = this.target;
    // A second unbind fails here, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtGroupsName = null;
    target.edtPayMoney = null;
    target.btnBillDate = null;
    target.txtSelectStudQty = null;
    target.mRecyclerView = null;
    target.v_empty_view = null;

    // The listeners are removed from the kept view references, since the activity's button field
    // was already set to null.
    viewBillDate.setOnClickListener(null);
    viewBillDate = null;
    viewAddStudent.setOnClickListener(null);
    viewAddStudent = null;
  }
}
