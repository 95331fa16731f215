/*
 * Lists the saved accounts that can be switched to, and lets the user add, delete, re-password or
 * log in as one of them. onResume fetches the list for the current login, so returning from the
 * add form shows new entries. Logging in is a two-step chain: btnLogin posts the entry's name and
 * password and caches the session through CacheLoginUtil, then findUserMenu fetches the menu list,
 * stores it with RoleMenuUtils and closes the screen. One loading dialog is passed along the chain
 * and dismissed at whichever step ends it. Delete and password change reload the list on success.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SwitchLoginOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.SwitchLoginAdapter;
import com.bravirex.facesignin.util.CacheLoginUtil;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.Md5Util;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.VersionUtil;
import com.bravirex.facesignin.vo.RoleMenuVo;
import com.bravirex.facesignin.vo.SwitchLoginVo;
import com.bravirex.facesignin.vo.UserInfoVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 账号切换
 */
public class SwitchLoginActivity extends BaseActivity implements SwitchLoginOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Replaced wholesale by each successful load; the adapter built in loadDataAdapter holds the
     * same reference.
     */
    private List<SwitchLoginVo> mDataList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwitchLoginAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_login);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The only place the list is loaded, so it refreshes on first start and after the add form
        // closes.
        findList();
    }

    public void initViews() {

        titleBar.setLeftClickListener(v -> SwitchLoginActivity.this.finish()).addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                // The add form opens only when SingleClickUtil.isSingleClick() accepts this tap.
                if (SingleClickUtil.isSingleClick()) {
                    openUserForm();
                }
            }
        });
    }

    private void findList() {
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Sends the owning login name together with the current login name and password, all read
        // from CacheUtil.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/switchLogin/" + "findList"))
                .addParams("myLoginName", CacheUtil.getMyLoginName())
                .addParams("loginName", CacheUtil.getCurrLoginName())
                .addParams("password", CacheUtil.getCurrPassword())
                .build().execute(new ResponseCallback<ResultList<SwitchLoginVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<SwitchLoginVo> response, int id) {
                dialog.dismiss();
                if ("success".equals(response.getResult())) {
                    SwitchLoginActivity.this.loadDataAdapter(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<SwitchLoginVo> list) {
        // No in-place refresh here: every load builds a new layout manager and adapter around the
        // returned list, and the previous adapter is dropped.
        mDataList = list;
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SwitchLoginAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 打开表单页面
     */
    private void openUserForm() {
        Intent intent = new Intent(this, SwitchLoginFormActivity.class); //表单页面
        // An empty bundle, so the form starts with no preset values.
        Bundle bundle = new Bundle();   //默认值
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /**
     * 删除
     *
     * @param entity
     */
    @Override
    public void btnDeleteUser(SwitchLoginVo entity) {
        // The confirm text shows the account's user name; nothing is sent unless the confirm
        // button is tapped.
        DialogLoader.getInstance().showConfirmDialog(
                SwitchLoginActivity.this,
                "确定要删除[" + entity.getUserName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This path keeps no local dialog reference; both callbacks close it
                        // through LoadingUtil.getInstance().dismiss().
                        LoadingUtil.getInstance().show(SwitchLoginActivity.this);
                        OkHttpUtils.post().url(NetUtil.joinUrl("fac/switchLogin/delete"))
                                .addParams("id", String.valueOf(entity.getId()))
                                .addParams("myLoginName", CacheUtil.getMyLoginName())
                                .build().execute(new ResponseCallback<ResultEntity<String>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                LoadingUtil.getInstance().dismiss();
                                XToastUtils.error(R.string.net_error);
                            }

                            @Override
                            public void onResponse(ResultEntity<String> response, int id) {
                                LoadingUtil.getInstance().dismiss();
                                if ("success".equals(response.getResult())) {
                                    XToastUtils.success("删除成功.");
                                    // Reloads the list from the server so the deleted account
                                    // disappears from it.
                                    SwitchLoginActivity.this.findList();
                                } else {
                                    XToastUtils.error(response.getMsg());
                                }
                            }
                        });

                        // The confirm dialog closes at once; the request's outcome arrives later
                        // as a toast.
                        dialog.cancel();
                    }
                },
                "取消"
        );
    }

    /**
     * 登陆
     *
     * @param entity
     */
    @Override
    public void btnLogin(SwitchLoginVo entity) {
        // Both checks run before any request, so an entry with no saved name or password only
        // produces a toast.
        if (StrUtil.isEmpty(entity.getLoginName())) {
            XToastUtils.error("手机号不能为空");
            return;
        }

        if (StrUtil.isEmpty(entity.getPassword())) {
            XToastUtils.error("密码不能为空");
            return;
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Sends the entry's stored password unchanged, along with the platform name and the app
        // version code; edtPassword and the add form pass new passwords through Md5Util.getMD5
        // before sending.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/login/doLogin"))
                .addParams("loginName", entity.getLoginName())
                .addParams("password", entity.getPassword())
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
                // The dialog stays open on success, because findUserMenu dismisses it once the
                // menu request finishes.
                if ("success".equals(response.getResult())) {
                    // Caches the chosen account's name, password and returned user info before the
                    // menu is fetched.
                    CacheLoginUtil.save(entity.getLoginName(), entity.getPassword(), response.getContent());
                    SwitchLoginActivity.this.findUserMenu(dialog);
                } else {
                    dialog.dismiss();
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 查询用户权限菜单.
     */
    private void findUserMenu(MiniLoadingDialog dialog) {
        // Sends only the app version code; no account parameter is added to this request.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/user/findUserMenu"))
                .addParams("versionCode", String.valueOf(VersionUtil.getVersionCode(this)))
                .build().execute(new ResponseCallback<ResultList<RoleMenuVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                e.printStackTrace();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<RoleMenuVo> response, int id) {
                // Dismissed before the result is checked, so the dialog closes on both outcomes.
                dialog.dismiss();
                if ("success".equals(response.getResult())) {
                    // The menu list is stored only on success; on failure the login cached in
                    // btnLogin stays saved, but no menu is stored.
                    RoleMenuUtils.save(response.getContent());

                    // Closes the screen only after both the login step and the menu step have
                    // succeeded.
                    SwitchLoginActivity.this.finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 修改密码
     * @param vo
     */
    @Override
    public void btnEdtPassword(SwitchLoginVo vo) {
        // Passing false to input disallows empty text, inputRange limits the length to 3 to 10
        // characters, and cancelable(false) means the dialog closes only through its buttons.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .title("提示")
                .content("")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .input("请输入新密码", "", false, (dialog, input) -> {
                    // This callback only toasts the typed text; the password change itself starts
                    // from onPositive.
                    XToastUtils.toast(input.toString());
                }).inputRange(3, 10)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    // Reads the field directly, so the text goes to edtPassword untrimmed, exactly
                    // as typed.
                    edtPassword(vo,dialog.getInputEditText().getText().toString());
                })
                .cancelable(false)
                .show();
    }

    /**
     * 修改密码
     * @param vo
     * @param newPw
     */
    private void edtPassword(SwitchLoginVo vo, String newPw) {
        // Checked here as well, since the value arrives straight from the dialog field.
        if (StrUtil.isEmpty(newPw)) {
            XToastUtils.error("登录密码不能为空");
            return;
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The new password goes through Md5Util.getMD5 before sending, in the same way as in the
        // add form.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/switchLogin/edtPassword"))
                .addParams("id", String.valueOf(vo.getId()))
                .addParams("loginName", vo.getLoginName())
                .addParams("password", Md5Util.getMD5(newPw))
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
                if ("success".equals(response.getResult())) {
                    XToastUtils.success("修改成功");
                    // Reloads the list so the edited entry is refreshed from the server.
                    SwitchLoginActivity.this.findList();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }
}
