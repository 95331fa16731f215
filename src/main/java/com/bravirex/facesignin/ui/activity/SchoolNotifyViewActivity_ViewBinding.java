/*
 * Connects SchoolNotifyViewActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also wires two clickable views to the activity's
 * txtReadQty() handler, and unbind() reverses all of it. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 学校通知查看页面 activity and view.
 */
public class SchoolNotifyViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private SchoolNotifyViewActivity target;

    /**
     * Kept only so unbind() can detach the click listeners that the constructor sets.
     */
    private View txtReadQtyView;
    private View txtReadyView;

    public SchoolNotifyViewActivity_ViewBinding(SchoolNotifyViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolNotifyViewActivity_ViewBinding(final SchoolNotifyViewActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtContents = Utils.findRequiredViewAsType(source, R.id.txtContents, "field 'txtContents'", TextView.class);
        // This view is both a field and a click target, so it is fetched once and then cast. A
        // missing view or a wrong type fails with an exception that names the field.
        view = Utils.findRequiredView(source, R.id.txtReadQty, "field 'txtReadQty' and method 'txtReadQty'");
        target.txtReadQty = Utils.castView(view, R.id.txtReadQty, "field 'txtReadQty'", TextView.class);
        txtReadQtyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.txtReadQty();
            }
        });
        target.txtCreateDate = Utils.findRequiredViewAsType(source, R.id.txtCreateDate, "field 'txtCreateDate'", TextView.class);
        // txtReady is never stored on the activity; it only forwards clicks to the same handler as
        // txtReadQty.
        view = Utils.findRequiredView(source, R.id.txtReady, "method 'txtReadQty'");
        txtReadyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.txtReadQty();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolNotifyViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.txtTitle = null;
        target.txtContents = null;
        target.txtReadQty = null;
        target.txtCreateDate = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which capture
        // the activity.
        txtReadQtyView.setOnClickListener(null);
        txtReadQtyView = null;
        txtReadyView.setOnClickListener(null);
        txtReadyView = null;
    }
}
