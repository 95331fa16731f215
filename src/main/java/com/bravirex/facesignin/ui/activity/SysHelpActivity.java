/*
 * Shows a help page from the server inside a WebView, with a title bar whose left button closes
 * the screen. onCreate inflates the layout and binds the views before initViews runs. initViews
 * opens a loading dialog, starts loading the page, and installs a WebViewClient that closes the
 * dialog when the page finishes or an error is reported.
 */
package com.bravirex.facesignin.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class SysHelpActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.myWebView)
    WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_help);
        // Binding must come before initViews, since titleBar and myWebView stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        titleBar.setLeftClickListener(v -> finish());


        // The WebViewClient callbacks below capture this dialog, so it is final; it stays open
        // until the page finishes or fails.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // 加载需要显示的网页

        myWebView.loadUrl(NetUtil.joinUrl("help/sysHelp/index"));
        // 设置Web视图
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog closes on completion even if earlier resource errors already closed
                // it.
                dialog.dismiss();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dialog.dismiss();
            }
        });
    }
}
