/*
 * Shows a page with a fixed address. Tapping the address text or the copy button puts the URL
 * constant on the clipboard through ClipboardUtils. The title bar's left button closes the screen.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class PostDesignActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * A single constant, shared by both click handlers so they always copy the same text.
     */
    private final String URL = "https://api.vendor.example/fac/admin/login";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_design);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        titleBar.setLeftClickListener(v -> finish());
    }

    @OnClick(R.id.txtUrl)
    public void txtUrl() {
        ClipboardUtils.copyTextToClipboard(this, URL);
    }

    @OnClick(R.id.btnCopyUrl)
    public void btnCopyUrl() {
        ClipboardUtils.copyTextToClipboard(this, URL);
    }
}
