/*
 * Binds ClassGroupsFormActivity's title bar, name field and both teacher spinners to views looked
 * up by id under a source view, and sets them back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as that source, so the content view must already be set
 * for the lookups to succeed. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * fails when the id is missing or the view is not of the expected class.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class ClassGroupsFormActivity_ViewBinding implements Unbinder {
    private ClassGroupsFormActivity target;

    public ClassGroupsFormActivity_ViewBinding(ClassGroupsFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassGroupsFormActivity_ViewBinding(ClassGroupsFormActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtGroupsName = Utils.findRequiredViewAsType(source, R.id.edtGroupsName, "field 'edtGroupsName'", ValidatorEditText.class);
        // The quoted field name only serves to label the error raised when a lookup fails.
        target.spinnerSuperUser = Utils.findRequiredViewAsType(source, R.id.spinnerSuperUser, "field 'spinnerSuperUser'", MaterialSpinner.class);
        target.spinnerSuperUser2 = Utils.findRequiredViewAsType(source, R.id.spinnerSuperUser2, "field 'spinnerSuperUser2'", MaterialSpinner.class);
    }

    @Override
    public void unbind() {
        ClassGroupsFormActivity target = this.target;
        // A null target means unbind already ran; clearing it before the fields makes a second
        // call throw rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtGroupsName = null;
        target.spinnerSuperUser = null;
        target.spinnerSuperUser2 = null;
    }
}
