/*
 * Binds the title bar, contents field and share check box of StudyFeedbackTplFormActivity by id,
 * and clears all three in unbind.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class StudyFeedbackTplFormActivity_ViewBinding implements Unbinder {
    private StudyFeedbackTplFormActivity target;

    public StudyFeedbackTplFormActivity_ViewBinding(StudyFeedbackTplFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyFeedbackTplFormActivity_ViewBinding(StudyFeedbackTplFormActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", EditText.class);
        target.cbShare = Utils.findRequiredViewAsType(source, R.id.cbShare, "field 'cbShare'", CheckBox.class);
    }

    @Override
    public void unbind() {
        StudyFeedbackTplFormActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws here instead
        // of touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtContents = null;
        target.cbShare = null;
    }
}
