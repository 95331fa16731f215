/*
 * Connects the score form activity's title bar and three validating text fields to views in its
 * layout, and clears them again on unbind. The two-argument constructor does the lookups. unbind
 * drops the target reference first, so a second call throws.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class StudyScoreFormActivity_ViewBinding implements Unbinder {
    private StudyScoreFormActivity target;

    public StudyScoreFormActivity_ViewBinding(StudyScoreFormActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover all the content
        // the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public StudyScoreFormActivity_ViewBinding(StudyScoreFormActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", ValidatorEditText.class);
        target.edtScore = Utils.findRequiredViewAsType(source, R.id.edtScore, "field 'edtScore'", ValidatorEditText.class);
        target.edtOrderBy = Utils.findRequiredViewAsType(source, R.id.edtOrderBy, "field 'edtOrderBy'", ValidatorEditText.class);
    }

    @Override
    public void unbind() {
        StudyScoreFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtContents = null;
        target.edtScore = null;
        target.edtOrderBy = null;
    }
}
