/*
 * ButterKnife binding for SysHelpActivity. It finds titleBar and myWebView under a root view and
 * assigns them to the activity's fields. unbind clears those fields and drops the reference to the
 * activity.
 */
package com.bravirex.facesignin.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.facesignin.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class SysHelpActivity_ViewBinding implements Unbinder {
    private SysHelpActivity target;

    public SysHelpActivity_ViewBinding(SysHelpActivity target) {
        // With no root given, lookups start at the window's decor view, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SysHelpActivity_ViewBinding(SysHelpActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        SysHelpActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.myWebView = null;
    }
}
