/*
 * Lets the logged-in user change their password. initViews shows the cached login name and adds a
 * title-bar action that hides the keyboard and, when SingleClickUtil allows it, calls saveBill.
 * saveBill checks the three fields in a fixed order and stops at the first failure with an error
 * toast. When all checks pass, it posts MD5 hashes of the old and new passwords while a loading
 * dialog is shown. Both network callbacks close that dialog. On a "success" result the new hash is
 * written to the cache and the screen closes.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.Md5Util;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtCurrLoginName)
    TextView txtCurrLoginName;
    @BindView(R.id.edtOldPassword)
    PasswordEditText edtOldPassword;
    @BindView(R.id.edtNewPassword)
    PasswordEditText edtNewPassword;
    @BindView(R.id.edtNewPassword2)
    PasswordEditText edtNewPassword2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound titleBar and txtCurrLoginName.
     */
    public void initViews() {
        titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        hideSoftKeyboard(view);
                        // Repeated taps within SingleClickUtil's window do not send a second
                        // request.
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill(view);
                        }
                    }
                });

        txtCurrLoginName.setText(CacheUtil.getCurrLoginName());
    }

    /**
     * The checks run in this order: old password present, new password present, confirmation
     * present, new equals confirmation, new length in range.
     */
    private void saveBill(View view) {
        hideSoftInput(view);
        String oldPassword = edtOldPassword.getText().toString();
        if (StrUtil.isEmpty(oldPassword)) {
            XToastUtils.error("旧密码不能为空");
            return;
        }

        String newPassword = edtNewPassword.getText().toString();
        if (StrUtil.isEmpty(newPassword)) {
            XToastUtils.error("新密码不能为空");
            return;
        }

        String repassword = edtNewPassword2.getText().toString();
        if (StrUtil.isEmpty(repassword)) {
            XToastUtils.error("确认密码不能为空");
            return;
        }

        if (!newPassword.equals(repassword)) {
            XToastUtils.error("新密码和确认密码不一致");
            return;
        }
        // The bounds are inclusive, so 3 to 10 characters pass. For example, new and confirmation
        // "12" match but fail here because the length is 2.
        if (newPassword.length() < 3 || newPassword.length() > 10) {
            XToastUtils.error("新密码必须在3-10位之间");
            return;
        }

        // The dialog is captured by both callbacks below, and each one dismisses it, so it closes
        // on failure as well as on a response.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/user/modifyPassword"))
                .addParams("oldPassword", Md5Util.getMD5(oldPassword))
                .addParams("newPassword", Md5Util.getMD5(newPassword))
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
                        // Only the exact result "success" counts. Any other value, including null,
                        // goes to the else branch.
                        if ("success".equals(response.getResult())) {
                            // The cached "password" entry is replaced with the new hash, the same
                            // hashed form that was sent to the server.
                            CacheUtil.setString("password", Md5Util.getMD5(newPassword));
                            XToastUtils.success("修改成功");
                            finish();
                        } else {
                            // Shows the server's own message when the change is refused.
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void hideSoftInput(View view) {
        // Hides the keyboard only when it is currently shown.
        if (KeyboardUtils.isSoftInputShow(ModifyPasswordActivity.this)) {
            KeyboardUtils.hideSoftInput(view);
        }
    }
}
