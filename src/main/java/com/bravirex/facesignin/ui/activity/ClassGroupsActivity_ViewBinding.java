/*
 * Binds ClassGroupsActivity's title bar and empty-view fields to views found by id under a source
 * view, which by default is the window's decor view, and sets them back to null on unbind.
 * ButterKnife's findRequiredViewAsType fails at bind time if a view is absent or of the wrong
 * type. unbind may run only once, because a second call finds target already null and throws.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ClassGroupsActivity_ViewBinding implements Unbinder {
    private ClassGroupsActivity target;

    public ClassGroupsActivity_ViewBinding(ClassGroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassGroupsActivity_ViewBinding(ClassGroupsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassGroupsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.v_empty_view = null;
    }
}
