/*
 * Binds the title bar and tab segment of StudyFeedbackTplActivity by id and clears both in unbind.
 * The RecyclerView is not bound here; the activity looks it up itself in onCreate.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class StudyFeedbackTplActivity_ViewBinding implements Unbinder {
    private StudyFeedbackTplActivity target;

    public StudyFeedbackTplActivity_ViewBinding(StudyFeedbackTplActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyFeedbackTplActivity_ViewBinding(StudyFeedbackTplActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // findRequiredViewAsType throws if the id is missing or the view is not a TabSegment.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabSegment.class);
    }

    @Override
    public void unbind() {
        StudyFeedbackTplActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTabSegment = null;
    }
}
