/*
 * Login screen for the app. On creation, a cached access token sends the user straight to
 * HomeActivity; otherwise the last saved login name is filled in, and the privacy dialog is shown
 * until agreement is stored. The login button checks the inputs and the agreement box, then posts
 * the credentials with a loading dialog. On success it caches the login data and opens the home
 * screen. The other click handlers open the protocol pages in OpenWebPageActivity, or the
 * registration and forgot-password screens.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.CacheLoginUtil;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.Md5Util;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.PrivacyUtils;
import com.bravirex.facesignin.util.SettingSPUtils;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.VersionUtil;
import com.bravirex.facesignin.vo.UserInfoVo;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edtLoginName)
    ValidatorEditText edtLoginName;

    @BindView(R.id.edtPassword)
    PasswordEditText edtPassword;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView and before init, because init reads the bound
        // views; any other order leaves those fields null.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //判断如果已经登录，则跳转到首页
        String accessToken = CacheUtil.get("accessToken");
        // A cached token finishes this activity, but init still goes on to set the version label
        // and run the privacy check.
        if (!StrUtil.isEmpty(accessToken)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            String account = CacheUtil.get("myLoginName");
            edtLoginName.setText(account);
        }

        txtVersion.setText("V" + VersionUtil.getVersionName(this));

        //判断隐私协议
        SettingSPUtils spUtils = SettingSPUtils.getInstance();
        // The dialog callback only stores agreement and does not tick cbProtocol, so a first-time
        // user must still tick the box before btnLogin will send anything.
        if (!spUtils.isAgreePrivacy()) {
            PrivacyUtils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                spUtils.setIsAgreePrivacy(true);
            });
        } else {
            // Once agreement has been stored, the box starts ticked on later launches.
            cbProtocol.setChecked(true);
        }
    }

    @OnClick(R.id.btnLogin)
    public void btnLogin(View view) {
        if (KeyboardUtils.isSoftInputShow(this)) {
            KeyboardUtils.hideSoftInput(view);
        }
        final String loginName = edtLoginName.getInputValue();
        final String password = edtPassword.getText().toString();
        // The checks run in order: empty name, then empty password, then unticked box. The first
        // failure shows a toast and returns before the loading dialog or any request starts.
        if (StrUtil.isEmpty(loginName)) {
            XToastUtils.error("手机号不能为空");
            return;
        }
        if (StrUtil.isEmpty(password)) {
            XToastUtils.error("密码不能为空");
            return;
        }
        if (!cbProtocol.isChecked()) {
            XToastUtils.error("请勾选同意用户协议和隐私政策");
            return;
        }
        // Both callbacks below dismiss this dialog, so it closes on network errors as well as on
        // server replies.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // The password is sent as its MD5 hash. appVer carries the numeric version code, not the
        // version name shown in txtVersion.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/login/doLogin"))
                .addParams("loginName", loginName)
                .addParams("password", Md5Util.getMD5(password))
                .addParams("systemOS", "Android")
                .addParams("appVer", String.valueOf(VersionUtil.getVersionCode(MyApplication.getAppContext())))
                .build().execute(new ResponseCallback<ResultEntity<UserInfoVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<UserInfoVo> response, int id) {
                dialog.dismiss();
                //1.解析 Json 处理登录结果
                if ("success".equals(response.getResult())) {
                    //2.登录成功后，处理自动登录参数
                    CacheUtil.setString("myLoginName", loginName);
                    // The cached name is what init pre-fills next time. The hashed password and
                    // the returned user content are kept together with it.
                    CacheLoginUtil.save(loginName, Md5Util.getMD5(password), response.getContent());
                    //3.跳转到首页
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The server's msg is appended after the fixed prefix, so the user sees the
                    // reason the server gave.
                    XToastUtils.error("登录失败," + response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.tv_user_protocol)
    public void tv_user_protocol() {
        Intent intent = new Intent(this, OpenWebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        // The page URL uses the same NetUtil base as the login request, and the title and url
        // extras are passed in one bundle.
        bundle.putString("url", NetUtil.joinUrl("userProtocol/userProtocol"));  //网络地址
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @OnClick(R.id.tv_privacy_protocol)
    public void tv_privacy_protocol() {
        Intent intent = new Intent(this, OpenWebPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", NetUtil.joinUrl("userProtocol/userPrivateProtocol"));  //网络地址
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /**
     * 注册
     */
    @OnClick(R.id.txtReg)
    public void txtReg() {
        // Unlike a successful login, this does not finish LoginActivity, so going back returns
        // here.
        navigateToNewPage(RegUserActivity.class);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        navigateToNewPage(ForgetPasswordActivity.class);
    }
}
