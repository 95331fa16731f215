/*
 * Connects the leave report activity to its layout. The constructor finds each required view by id
 * in the source view, stores the typed views in the activity's fields, and attaches click
 * listeners that call the activity's btnBegDate, btnEndDate and txtFilter methods. The clicked
 * views are kept so unbind can remove their listeners and clear the activity fields; unbind may
 * run once only.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class FaceSignInLeaveReportActivity_ViewBinding implements Unbinder {
    private FaceSignInLeaveReportActivity target;
    private View btnBegDateView;
    private View btnEndDateView;
    private View txtFilterView;

    public FaceSignInLeaveReportActivity_ViewBinding(FaceSignInLeaveReportActivity target) {
        // Uses the activity window's decor view as the root in which to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public FaceSignInLeaveReportActivity_ViewBinding(final FaceSignInLeaveReportActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // The description string is used in the error raised when a required id is missing from
        // the layout; the same view serves as both field and click target.
        target.btnBegDate = Utils.castView(view = Utils.findRequiredView(source, R.id.btnBegDate, "field 'btnBegDate' and method 'btnBegDate'"), R.id.btnBegDate, "field 'btnBegDate'", RoundButton.class);
        btnBegDateView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps do
        // not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnBegDate();
            }
        });
        target.btnEndDate = Utils.castView(view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'btnEndDate'"), R.id.btnEndDate, "field 'btnEndDate'", RoundButton.class);
        btnEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnEndDate();
            }
        });
        target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
        // The filter view has no field in the activity; only its listener is set, and the view is
        // kept here so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.txtFilter, "method 'txtFilter'");
        txtFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.txtFilter();
            }
        });
    }

    @Override
    public void unbind() {
        FaceSignInLeaveReportActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.btnBegDate = null;
        target.btnEndDate = null;
        target.v_empty_view = null;

        btnBegDateView.setOnClickListener(null);
        btnBegDateView = null;
        btnEndDateView.setOnClickListener(null);
        btnEndDateView = null;
        txtFilterView.setOnClickListener(null);
        txtFilterView = null;
    }
}
