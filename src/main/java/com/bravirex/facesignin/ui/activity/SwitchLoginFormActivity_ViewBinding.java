/*
 * Binds the three views of the login switch form to fields of SwitchLoginFormActivity and clears
 * them again on unbind; construction assigns every field, and unbind can succeed only once.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public class SwitchLoginFormActivity_ViewBinding implements Unbinder {
    private SwitchLoginFormActivity target;

    public SwitchLoginFormActivity_ViewBinding(SwitchLoginFormActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SwitchLoginFormActivity_ViewBinding(SwitchLoginFormActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type; the quoted
        // text names the field in that message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.edtLoginName = Utils.findRequiredViewAsType(source, R.id.edtLoginName, "field 'edtLoginName'", ValidatorEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", PasswordEditText.class);
    }

    @Override
    public void unbind() {
        SwitchLoginFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind reach the exception above.
        this.target = null;

        target.titleBar = null;
        target.edtLoginName = null;
        target.edtPassword = null;
    }
}
