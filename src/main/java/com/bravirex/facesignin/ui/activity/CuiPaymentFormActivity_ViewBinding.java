/*
 * Connects CuiPaymentFormActivity's annotated fields and click methods to its layout. Each view is
 * found by ID as a required view of the expected type. The two buttons get
 * DebouncingOnClickListeners that call btnContentsTpl and btnAddStudent. Those button views are
 * kept so that unbind can detach the listeners and null every field.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

/**
 * 催缴单据保存页面的视图绑定
 */
public class CuiPaymentFormActivity_ViewBinding implements Unbinder {
    private CuiPaymentFormActivity target;

    @UiThread
    public CuiPaymentFormActivity_ViewBinding(CuiPaymentFormActivity target) {
        // With no view given, the activity's window decor view is the root that all IDs are
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CuiPaymentFormActivity_ViewBinding(CuiPaymentFormActivity target, View source) {
        this.target = target;
        View view;
        target.titleBar = (TitleBar) Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerViewQrcode = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view_qrcode, "field 'recyclerViewQrcode'", RecyclerView.class);
        target.edtGroupsName = (ValidatorEditText) Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
        target.edtPayMoney = (ValidatorEditText) Utils.findRequiredViewAsType(source, R.id.edtPayMoney, "field 'edtPayMoney'", ValidatorEditText.class);
        target.edtContents = (MultiLineEditText) Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
        target.txtSelectStudQty = (TextView) Utils.findRequiredViewAsType(source, R.id.txtSelectStudQty, "field 'txtSelectStudQty'", TextView.class);
        target.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.v_empty_view = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnContentsTpl, "method 'btnContentsTpl'");
        // Kept in a field so unbind can remove this listener later.
        viewBtnContentsTpl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContentsTpl();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddStudent, "method 'btnAddStudent'");
        viewBtnAddStudent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddStudent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CuiPaymentFormActivity target = this.target;
        // A cleared target marks the binding as finished, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerViewQrcode = null;
        target.edtGroupsName = null;
        target.edtPayMoney = null;
        target.edtContents = null;
        target.txtSelectStudQty = null;
        target.mRecyclerView = null;
        target.v_empty_view = null;

        // Removing the listener before dropping the reference stops a later tap from calling into
        // the released activity.
        viewBtnContentsTpl.setOnClickListener(null);
        viewBtnContentsTpl = null;

        viewBtnAddStudent.setOnClickListener(null);
        viewBtnAddStudent = null;
    }

    /**
     * Button views are kept only for unbind, which clears their listeners and then nulls them.
     */
    private View viewBtnContentsTpl;
    private View viewBtnAddStudent;
}
