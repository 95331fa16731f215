/*
 * Attaches the form activity's three views by ID and detaches them again. The one-argument
 * constructor searches the window's decor view, and each lookup throws if a view with that ID is
 * missing or has another type. unbind nulls the three fields and clears target, so a second call
 * throws IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class EverydayFoodFormActivity_ViewBinding implements Unbinder {
    private EverydayFoodFormActivity target;

    public EverydayFoodFormActivity_ViewBinding(EverydayFoodFormActivity target) {
        // The decor view holds the content only after setContentView, which is why onCreate calls
        // it before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public EverydayFoodFormActivity_ViewBinding(EverydayFoodFormActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.edtContents = Utils.findRequiredViewAsType(source, R.id.edtContents, "field 'edtContents'", MultiLineEditText.class);
    }

    @Override
    public void unbind() {
        EverydayFoodFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above catches any repeated unbind.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.edtContents = null;
    }
}
