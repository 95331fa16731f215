/*
 * Shows a web page in a WebView. The page address and the title-bar text come from the "url" and
 * "title" intent extras. A loading dialog is shown before loading starts and is dismissed when the
 * page finishes or when a loading error is reported. The title bar's left button closes the
 * screen.
 */
package com.bravirex.facesignin.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.util.LoadingUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class OpenWebPageActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.myWebView)
    WebView myWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web_page);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        titleBar.setLeftClickListener(v -> finish());

        // Neither extra is checked for null here; both are passed as they are to the title bar and
        // the WebView.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // The dialog is shown before loadUrl so that it is already visible while the page loads.
        // It is captured by the client callbacks below.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        myWebView.loadUrl(url);
        // The client is installed right after loadUrl is called. Its callbacks, not this method,
        // close the dialog.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            // This error overload needs API 23 or later. It dismisses the dialog so that a failed
            // load does not leave the dialog open.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dialog.dismiss();
            }
        });
    }
}
