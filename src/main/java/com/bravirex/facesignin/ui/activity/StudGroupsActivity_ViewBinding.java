/*
 * Fills StudGroupsActivity's title bar and empty view from its layout and clears them on unbind();
 * the activity fetches the RecyclerView separately. A second unbind() throws because target is
 * already null.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 学生班组界面 activity and view.
 */
public class StudGroupsActivity_ViewBinding implements Unbinder {
    private StudGroupsActivity target;

    public StudGroupsActivity_ViewBinding(StudGroupsActivity target) {
        // Uses the window's decor view, so the content view must be set first, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public StudGroupsActivity_ViewBinding(StudGroupsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StudGroupsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.v_empty_view = null;
    }
}
