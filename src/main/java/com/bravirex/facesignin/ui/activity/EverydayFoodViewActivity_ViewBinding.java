/*
 * Attaches and detaches the detail activity's four views by ID. Lookups search the given source
 * view, the window decor view by default, and throw when an ID is missing or the view has another
 * type. unbind nulls all four fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class EverydayFoodViewActivity_ViewBinding implements Unbinder {
    private EverydayFoodViewActivity target;

    public EverydayFoodViewActivity_ViewBinding(EverydayFoodViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Called by the one-argument form with the decor view, which holds the layout only after
     * setContentView has run.
     */
    public EverydayFoodViewActivity_ViewBinding(EverydayFoodViewActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.txtContents = Utils.findRequiredViewAsType(source, R.id.txtContents, "field 'txtContents'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtCreateDate = Utils.findRequiredViewAsType(source, R.id.txtCreateDate, "field 'txtCreateDate'", TextView.class);
    }

    @Override
    public void unbind() {
        EverydayFoodViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above catches a repeated unbind even though the
        // nulling follows.
        this.target = null;

        target.titleBar = null;
        target.txtContents = null;
        target.recyclerView = null;
        target.txtCreateDate = null;
    }
}
