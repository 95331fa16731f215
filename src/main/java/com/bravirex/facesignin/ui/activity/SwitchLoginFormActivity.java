/*
 * Collects a login name and password for a new switchable account and posts them, with the owning
 * login name, to the server. The title bar's submit action calls saveBill. saveBill checks both
 * fields, sends the request and closes the form on success. The list screen's onResume then
 * reloads.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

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
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 账号添加表单
 */

public class SwitchLoginFormActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtLoginName)
    ValidatorEditText edtLoginName;
    @BindView(R.id.edtPassword)
    PasswordEditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_login_form);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        //头部标题
        titleBar.setLeftClickListener(v -> SwitchLoginFormActivity.this.finish()).addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // Submits only when SingleClickUtil.isSingleClick() accepts the tap.
                if (SingleClickUtil.isSingleClick()) {
                    saveBill();
                }
            }
        });
    }

    private void saveBill() {
        // Trimmed before the empty check, so a name of only spaces counts as empty.
        String loginName = edtLoginName.getInputValue().trim();

        if (StrUtil.isEmpty(loginName)) {
            XToastUtils.error("登录帐号不能为空");
            return;
        }

        // Also trimmed, so leading and trailing spaces are never part of the password that is
        // sent.
        String password = edtPassword.getText().toString().trim();
        if (StrUtil.isEmpty(password)) {
            XToastUtils.error("登录密码不能为空");
            return;
        }

        // Dismissed in both callbacks, on a network error and on any response.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // The password is passed through Md5Util.getMD5, matching the password change on the
        // account list.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/switchLogin/save"))
                .addParams("myLoginName", CacheUtil.getMyLoginName())
                .addParams("loginName", loginName)
                .addParams("password", Md5Util.getMD5(password))
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                dialog.dismiss();
                // On any result other than "success" the form stays open with the server message,
                // so the user can correct the fields and resubmit.
                if ("success".equals(response.getResult())) {
                    XToastUtils.success("提交成功");
                    //关闭表单,查询最新数据
                    SwitchLoginFormActivity.this.finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }
}
