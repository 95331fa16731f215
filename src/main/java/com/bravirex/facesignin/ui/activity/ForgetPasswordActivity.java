/*
 * Lets a user reset a forgotten password by phone. One button asks the server to text a
 * verification code, and another posts the phone number, that code and an MD5 hash of the new
 * password. Both handlers read the bound input fields and stop with an error toast at the first
 * empty or mismatched value. Otherwise they show a loading dialog that whichever OkHttp callback
 * fires dismisses. The countdown helper made in onCreate is shared: it starts only after the
 * server confirms the send, and it is released in onDestroy.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.Md5Util;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 描述：忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtSmsCode)
    ValidatorEditText edtSmsCode;
    @BindView(R.id.edtNewPassword)
    PasswordEditText edtNewPassword;
    @BindView(R.id.edtNewPassword2)
    PasswordEditText edtNewPassword2;
    @BindView(R.id.btnGetSmsCode)
    ButtonView btnGetSmsCode;

    /**
     * Counts down from 60 on btnGetSmsCode after a code is sent; it is built in onCreate because
     * it needs the bound button.
     */
    private CountDownButtonHelper mCountDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and the helper on the next line dereferences btnGetSmsCode, so it must come
        // after binding.
        ButterKnife.bind(this);
        mCountDownHelper = new CountDownButtonHelper(btnGetSmsCode, 60);
    }

    @OnClick(R.id.btnGetSmsCode)
    public void btnGetSmsCode() {
        String phone = edtPhone.getInputValue();
        // Only an empty value is rejected here; no format check is made before the request goes
        // out.
        if (StrUtil.isEmpty(phone)) {
            XToastUtils.error("请输入手机号");
            return;
        }
        // The dialog is captured by both callbacks, so the error path and the response path each
        // dismiss it.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/login/getSmsCode"))
                .addParams("phone", phone)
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
                        // Written as "success".equals(...) so a null result falls into the failure
                        // branch instead of throwing.
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("已发送短信");
                            // The countdown starts only on a confirmed send, so a failed request
                            // leaves the button usable for an immediate retry.
                            mCountDownHelper.start();
                        } else {
                            XToastUtils.error("获取失败," + response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmit(View view) {
        // The keyboard is hidden first so it is gone whichever check below returns early.
        hideSoftKeyboard(view);
        String phone = edtPhone.getInputValue();
        if (StrUtil.isEmpty(phone)) {
            XToastUtils.error("请输入手机号");
            return;
        }
        String smsCode = edtSmsCode.getInputValue();
        if (StrUtil.isEmpty(smsCode)) {
            XToastUtils.error("请输入验证码");
            return;
        }
        // Password fields are read from their raw text rather than through getInputValue, and that
        // text is what gets hashed.
        String password = edtNewPassword.getText().toString();
        if (StrUtil.isEmpty(password)) {
            XToastUtils.error("请输入新密码");
            return;
        }
        String password2 = edtNewPassword2.getText().toString();
        // Compared exactly as typed, so "abc" against "abd", or a filled password against an empty
        // confirmation, stops here with the mismatch toast.
        if (!password.equals(password2)) {
            XToastUtils.error("新的密码和确认密码不一致");
            return;
        }
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/login/submitForgetPassword"))
                .addParams("phone", phone)
                .addParams("smsCode", smsCode)
                .addParams("newPassword", Md5Util.getMD5(password))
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
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("修改成功");
                            // On success the screen closes, returning to whichever activity
                            // started it.
                            ForgetPasswordActivity.this.finish();
                        } else {
                            XToastUtils.error("修改失败，" + response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before the helper was assigned; recycle
        // releases the countdown along with the activity.
        if (mCountDownHelper != null) mCountDownHelper.recycle();
    }
}
