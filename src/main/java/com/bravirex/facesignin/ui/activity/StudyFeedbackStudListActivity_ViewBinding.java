/*
 * Binds views from a StudyFeedbackStudListActivity layout to the activity's fields and wires three
 * click handlers, then undoes both in unbind. The constructor looks up each view by id under
 * source and assigns it to the activity. It keeps the three clicked views so their listeners can
 * be removed later. unbind works once; it clears target first, so a second call throws.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class StudyFeedbackStudListActivity_ViewBinding implements Unbinder {
    private StudyFeedbackStudListActivity target;
    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    private View btnBillDateView;
    private View btnPrevDayView;
    private View btnNextDayView;

    public StudyFeedbackStudListActivity_ViewBinding(StudyFeedbackStudListActivity target) {
        // The window's decor view is the root, so every id is searched through the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public StudyFeedbackStudListActivity_ViewBinding(final StudyFeedbackStudListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.btnBillDate, "field 'btnBillDate' and method 'btnBillDate'");
        // The same view serves both as the btnBillDate field, cast to RoundButton, and as the
        // click source below.
        target.btnBillDate = Utils.castView(view, R.id.btnBillDate, "field 'btnBillDate'", RoundButton.class);
        btnBillDateView = view;
        // The debouncing listener ignores a tap that comes before the previous one has been
        // handled, so a double tap calls btnBillDate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBillDate();
            }
        });
        target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
        target.txtKind2 = Utils.findRequiredViewAsType(source, R.id.txtKind2, "field 'txtKind2'", TextView.class);
        target.txtKind1 = Utils.findRequiredViewAsType(source, R.id.txtKind1, "field 'txtKind1'", TextView.class);
        target.txtKind0 = Utils.findRequiredViewAsType(source, R.id.txtKind0, "field 'txtKind0'", TextView.class);
        // btnPrevDay and btnNextDay have no field on the activity; only their click handlers are
        // bound.
        view = Utils.findRequiredView(source, R.id.btnPrevDay, "method 'btnPrevDay'");
        btnPrevDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPrevDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNextDay, "method 'btnNextDay'");
        btnNextDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNextDay();
            }
        });
    }

    @Override
    public void unbind() {
        StudyFeedbackStudListActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated call fails here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.btnBillDate = null;
        target.v_empty_view = null;
        target.txtKind2 = null;
        target.txtKind1 = null;
        target.txtKind0 = null;

        // Removing the listeners stops the views from holding the anonymous handlers, which
        // reference the activity.
        btnBillDateView.setOnClickListener(null);
        btnBillDateView = null;
        btnPrevDayView.setOnClickListener(null);
        btnPrevDayView = null;
        btnNextDayView.setOnClickListener(null);
        btnNextDayView = null;
    }
}
