/*
 * Binds the feedback screen's views into fields of a SysFeedbackActivity, routes clicks on five
 * views to its handler methods, and undoes both in unbind. The constructor looks up each view by
 * id under a given root and casts it when the field is typed. A required view that is missing
 * makes Butter Knife throw during construction. Each clickable view is also kept in a field of
 * this binder so unbind can remove its listener after it nulls the activity's fields.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class SysFeedbackActivity_ViewBinding implements Unbinder {
    private SysFeedbackActivity target;

    private View btnRecorderView;
    private View btnOnTouchRecorderView;
    private View layoutInputInfoView;
    private View btnImageView;
    private View btnSendView;

    public SysFeedbackActivity_ViewBinding(SysFeedbackActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SysFeedbackActivity_ViewBinding(final SysFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", ValidatorEditText.class);
        target.imgRecorder = Utils.findRequiredViewAsType(source, R.id.imgRecorder, "field 'imgRecorder'", ImageView.class);
        // Lookup and cast are separate steps here because the same view serves both the
        // btnRecorder field and its click handler.
        view = Utils.findRequiredView(source, R.id.btnRecorder, "field 'btnRecorder' and method 'btnRecorder'");
        target.btnRecorder = Utils.castView(view, R.id.btnRecorder, "field 'btnRecorder'", LinearLayout.class);
        btnRecorderView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls btnRecorder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRecorder();
            }
        });
        target.btnOnTouchRecorder = Utils.findRequiredViewAsType(source, R.id.btnOnTouchRecorder, "field 'btnOnTouchRecorder'", SuperButton.class);
        // tvPhone has no field on the activity, only a click handler; its view is stored in
        // btnOnTouchRecorderView, which is the field unbind later uses to clear this listener.
        view = Utils.findRequiredView(source, R.id.tvPhone, "method 'tvPhone'");
        btnOnTouchRecorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutInputInfo, "method 'onClick'");
        layoutInputInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick and btnSend receive the clicked view as an argument; the other handlers
                // here take none.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnImage, "method 'btnImage'");
        btnImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSend(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SysFeedbackActivity target = this.target;
        // Guards against a second unbind: target is cleared on the next line, so any later call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be collected after unbind instead of
        // staying reachable through the activity.
        target.titleBar = null;
        target.edtContents = null;
        target.imgRecorder = null;
        target.btnRecorder = null;
        target.btnOnTouchRecorder = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the activity reachable from its view.
        btnRecorderView.setOnClickListener(null);
        btnRecorderView = null;
        btnOnTouchRecorderView.setOnClickListener(null);
        btnOnTouchRecorderView = null;
        layoutInputInfoView.setOnClickListener(null);
        layoutInputInfoView = null;
        btnImageView.setOnClickListener(null);
        btnImageView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
