/*
 * Binds the feedback list screen's title bar and keyword field into SysFeedbackListActivity and
 * sends clicks on the search button to its btnSearch method, using the decor view as the default
 * root. unbind nulls those fields, detaches the click listener, and throws IllegalStateException
 * if it is called twice.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class SysFeedbackListActivity_ViewBinding implements Unbinder {
    private SysFeedbackListActivity target;

    private View edtKeywordView;

    public SysFeedbackListActivity_ViewBinding(SysFeedbackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SysFeedbackListActivity_ViewBinding(final SysFeedbackListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", ValidatorEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearch'");
        // The search button's view is stored in edtKeywordView, and unbind clears the listener
        // through that field.
        edtKeywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SysFeedbackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtKeyword = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the activity reachable.
        edtKeywordView.setOnClickListener(null);
        edtKeywordView = null;
    }
}
