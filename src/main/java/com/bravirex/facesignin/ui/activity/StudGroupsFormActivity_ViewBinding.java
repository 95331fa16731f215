/*
 * Fills StudGroupsFormActivity's title bar and two ValidatorEditText inputs from its layout and
 * nulls them again on unbind(). The one-argument constructor searches the window's decor view, so
 * the content view must already be set.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

/**
 * 学生班组表单界面 activity and view.
 */
public class StudGroupsFormActivity_ViewBinding implements Unbinder {
    private StudGroupsFormActivity target;

    public StudGroupsFormActivity_ViewBinding(StudGroupsFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudGroupsFormActivity_ViewBinding(StudGroupsFormActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is of another
        // type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtGroupsName = Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
        target.edtOrderBy = Utils.findRequiredViewAsType(source, R.id.edtOrderBy, "field 'edtOrderBy'", ValidatorEditText.class);
    }

    @Override
    public void unbind() {
        StudGroupsFormActivity target = this.target;
        // Calling unbind() twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtGroupsName = null;
        target.edtOrderBy = null;
    }
}
