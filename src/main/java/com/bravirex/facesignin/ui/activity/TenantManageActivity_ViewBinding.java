/*
 * ButterKnife binding for TenantManageActivity. It assigns titleBar and edtKeyword and wires the
 * search button to target.btnSearch through a debouncing click listener. unbind nulls the fields,
 * removes that listener, and drops the reference to the activity.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class TenantManageActivity_ViewBinding implements Unbinder {
    private TenantManageActivity target;

    /**
     * Holds the view found by R.id.btnSearch, the search button, not the keyword field. It is kept
     * so unbind can detach its click listener.
     */
    private View edtKeywordView;

    public TenantManageActivity_ViewBinding(TenantManageActivity target) {
        // With no root given, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TenantManageActivity_ViewBinding(final TenantManageActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
        edtKeywordView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSearch();
            }
        });
    }

    @Override
    public void unbind() {
        TenantManageActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtKeyword = null;

        // The listener is removed so the button no longer refers to the activity after unbind.
        edtKeywordView.setOnClickListener(null);
        edtKeywordView = null;
    }
}
