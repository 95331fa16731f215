/*
 * Shows a registration form for an organization and submits it to the server. onCreate inflates
 * the layout, binds the annotated views with ButterKnife and wires the title bar: the left button
 * closes the screen and a text action runs saveBill. saveBill checks the fields in turn and stops
 * at the first failure with an error toast. It then posts the values while a loading dialog is
 * shown. Two links open protocol pages in OpenWebPageActivity, and a third view copies a fixed
 * string to the clipboard.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 机构注册
 */
public class RegUserActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtTenName)
    ValidatorEditText edtTenName;
    @BindView(R.id.edtContacts)
    ValidatorEditText edtContacts;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtPassword)
    ValidatorEditText edtPassword;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_user);
        // Must follow setContentView, since binding looks up the views in the inflated layout;
        // initViews then needs titleBar already filled in.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("提交"){
                    @Override
                    public void performAction(View view) {
                        // saveBill runs only when SingleClickUtil.isSingleClick returns true, so
                        // taps it rejects send no request.
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill(view);
                        }
                    }
                });
    }

    /**
     * 校验输入并提交机构注册
     */
    private void saveBill(View view) {
        // Closes the soft keyboard before validation so the toasts and loading dialog that follow
        // are not partly hidden behind it.
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }

        String tenName = edtTenName.getInputValue();
        String contacts = edtContacts.getInputValue();
        String phone = edtPhone.getInputValue();
        String password = edtPassword.getInputValue();

        if (StrUtil.isEmpty(tenName)) {
            XToastUtils.error("机构名称不能为空");
            return;
        }
        if (StrUtil.isEmpty(contacts)) {
            XToastUtils.error("联系人不能为空");
            return;
        }
        if (StrUtil.isEmpty(phone)) {
            XToastUtils.error("手机号码不能为空");
            return;
        }
        // Only the length is checked, so any 11-character value passes here whatever its
        // characters, while 10 or 12 characters are rejected.
        if (phone.length() != 11) {
            XToastUtils.error("请输入11位的手机号码");
            return;
        }
        if (StrUtil.isEmpty(password)) {
            XToastUtils.error("登录密码不能为空");
            return;
        }
        if (!cbProtocol.isChecked()) {
            XToastUtils.error("请勾选同意用户协议和隐私政策");
            return;
        }

        // The dialog is dismissed in both onError and onResponse, so either outcome of the request
        // closes it.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Sends the four form values plus kind fixed at "0" as POST parameters to the
        // fac/login/saveRegUser path built by NetUtil.joinUrl; the callback gets the reply as a
        // ResultEntity.
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/login/saveRegUser"))
                .addParams("tenName", tenName)
                .addParams("contacts", contacts)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("kind", "0")
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        dialog.dismiss();
                        // Only a result equal to "success" closes the screen; any other result,
                        // including null, keeps the form filled in and shows the server's msg so
                        // the user can correct it and submit again.
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("提交成功,平台审核后才能登录。");
                            finish();
                        } else {
                            XToastUtils.info(response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_user_protocol)
    public void tv_user_protocol() {
        // Both protocol links put a title and a url into an extras bundle under the keys title and
        // url; only the title text and the server path differ between them.
        Intent intent = new Intent(this, OpenWebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("url", NetUtil.joinUrl("userProtocol/userProtocol"));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @OnClick(R.id.tv_privacy_protocol)
    public void tv_privacy_protocol() {
        Intent intent = new Intent(this, OpenWebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", NetUtil.joinUrl("userProtocol/userPrivateProtocol"));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }


    @OnClick(R.id.txtCopyWx)
    public void txtCopyWx() {
        // Copies the fixed string "wx-support-example" to the clipboard through ClipboardUtils.
        ClipboardUtils.copyTextToClipboard(this, "wx-support-example");
    }


}
