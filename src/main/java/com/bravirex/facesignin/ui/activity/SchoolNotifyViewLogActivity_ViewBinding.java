/*
 * Fills SchoolNotifyViewLogActivity's annotated fields from its layout and clears them on
 * unbind(); the RecyclerView is not part of it. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 学校通知查看记录界面 activity and view.
 */
public class SchoolNotifyViewLogActivity_ViewBinding implements Unbinder {
    private SchoolNotifyViewLogActivity target;

    public SchoolNotifyViewLogActivity_ViewBinding(SchoolNotifyViewLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolNotifyViewLogActivity_ViewBinding(SchoolNotifyViewLogActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.txtReadQty = Utils.findRequiredViewAsType(source, R.id.txtReadQty, "field 'txtReadQty'", TextView.class);
        target.v_empty_view = Utils.findRequiredViewAsType(source, R.id.v_empty_view, "field 'v_empty_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SchoolNotifyViewLogActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.txtReadQty = null;
        target.v_empty_view = null;
    }
}
