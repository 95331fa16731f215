/*
 * Shows the school's tenant record (name, phone, contacts and image) and opens the image editing
 * form. After views are bound, every onResume calls getTenant, which posts to fac/tenant/getTenant
 * behind a loading dialog. On success, setForm fills the fields and stores the record's id and
 * image URL. The select-image button passes those two values to WeChatSettingsFormActivity.
 * Because the fetch runs on resume, returning from the form shows the newly uploaded image.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.TenantEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 学校设置
 */
public class WeChatSettingsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtTenName)
    ValidatorEditText edtTenName;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtContacts)
    ValidatorEditText edtContacts;
    @BindView(R.id.imageView)
    RadiusImageView imageView;

    /**
     * Only setForm fills id and imageUrl, so before a successful load the form activity receives
     * empty strings and the image tap does nothing.
     */
    private String id = "";
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_settings);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Reloading here rather than in onCreate refreshes the screen each time the form activity
     * finishes and this one comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTenant();
    }

    public void initViews() {
        //titlebar
        titleBar.setLeftClickListener(v -> WeChatSettingsActivity.this.finish());
    }

    @OnClick(R.id.btnSelectImage)
    public void btnSelectImage() {
        // Opens the form only when RoleMenuUtils.hasAuth("WeChatSettings", 2) is true; otherwise
        // it shows the L20002 string as a toast.
        if (RoleMenuUtils.hasAuth("WeChatSettings", 2)) {
            // Extra taps are dropped here, so one click pushes one form page.
            if (SingleClickUtil.isSingleClick()) {
                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("imageUrl", imageUrl);
                intent.putExtras(bundle);


                intent.setClass(this, WeChatSettingsFormActivity.class);
                WeChatSettingsActivity.this.navigateToNewPage(intent);
            }
        } else {
            XToastUtils.toast(getString(R.string.L20002));
        }
    }


    @OnClick({R.id.imageView})
    public void imageView() {
        // The preview opens only for a server URL; the bundled default drawable sets no imageUrl,
        // so tapping it does nothing.
        if (!StrUtil.isEmpty(imageUrl)) {
            Utils.previewPicture(this, imageUrl);
        }
    }

    private void setForm(TenantEntity entity) {
        // A success reply with no content leaves the fields and the stored id unchanged.
        if (entity == null) {
            return;
        }
        // The numeric id becomes a string here (for example 7 becomes "7"), because the form sends
        // it as a text parameter.
        id = String.valueOf(entity.getId());
        imageUrl = entity.getImageUrl();

        edtTenName.setText(entity.getTenName());
        edtPhone.setText(entity.getPhone());
        edtContacts.setText(entity.getContacts());

        // An empty or missing URL falls back to the bundled school_img drawable.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Glide.with(this).load(entity.getImageUrl()).into(imageView);
        } else {
            Glide.with(this).load(R.drawable.school_img).into(imageView);
        }
    }

    private void getTenant() {
        // The dialog is shown before the request and dismissed on both the error path and the
        // response path.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/tenant/getTenant")).build().execute(new ResponseCallback<ResultEntity<TenantEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<TenantEntity> result, int id) {
                dialog.dismiss();
                // With the constant first, a null result field counts as failure instead of
                // throwing, and the server's msg is shown.
                if ("success".equals(result.getResult())) {
                    setForm(result.getContent());
                } else {
                    XToastUtils.error(result.getMsg());
                }
            }
        });
    }


}
