/*
 * Lists tenants fetched from the server, filtered by a keyword, and handles the per-row actions
 * the adapter reports through TenantManageOperateCallback. The actions are delete after
 * confirmation, image preview, opening the tenant's users, composing an SMS notice, and logging in
 * as the tenant. findList runs on every resume and on search, and loadDataAdapter refills the
 * shared mDataList in place. Logging in as a tenant chains two requests: btnLogin caches the
 * returned user, then findUserMenu saves the menus and closes the screen. Title bar actions open a
 * popup to two other pages or an empty tenant form.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.TenantManageOperateCallback;
import com.bravirex.facesignin.entity.TenantEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.TenantManageAdapter;
import com.bravirex.facesignin.util.CacheLoginUtil;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.util.VersionUtil;
import com.bravirex.facesignin.vo.RoleMenuVo;
import com.bravirex.facesignin.vo.UserInfoVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TenantManageActivity extends BaseActivity implements TenantManageOperateCallback {
    /**
     * initViews checks these permissions and, if checkPermissions reports them missing, requests
     * them with request code 1.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.SEND_SMS,
    };
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;

    /**
     * 当前列表布局管理器
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * 列表控件
     */
    private RecyclerView mRecyclerView;
    /**
     * The adapter is built on this same list, so it is cleared and refilled in place, never
     * reassigned, to keep the adapter in sync.
     */
    private List<TenantEntity> mDataList = new ArrayList<>();

    private TenantManageAdapter mAdapter;
    private XUISimplePopup mListPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_manage);
        ButterKnife.bind(this);
        // The list view is looked up by hand, not through ButterKnife, after binding.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load too, and it refreshes
        // the list after returning from a form or another page.
        findList();
    }

    public void initViews() {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        //添加更多按钮
        actionList.add(new TitleBar.TextAction("更多") {
            @Override
            public void performAction(View view) {
                // mListPopup is assigned further down in initViews, before the title bar can be
                // clicked.
                mListPopup.showDown(view);
            }
        });
        //添加按钮
        actionList.add(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                // The form opens only when isSingleClick() returns true.
                if (SingleClickUtil.isSingleClick()) {
                    // An empty id is passed as the "id" extra to the form.
                    openUserForm("");
                }
            }
        });
        titleBar.setLeftClickListener(v -> finish()).addActions(actionList);

        //初始化弹出框
        mListPopup = new XUISimplePopup(this, new String[]{"地推", "试用申请"}).create((adapter, item, position) -> {
            if (position == 0) {
                navigateToNewPage(CustomerActivity.class);
            } else {
                navigateToNewPage(RegUserManagerActivity.class);
            }
        }).setHasDivider(true);

    }

    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        findList();
    }

    private void findList() {
        // The keyword is sent as entered, so an empty value goes to the server unchanged.
        String keyword = edtKeyword.getInputValue();
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/tenant/findList"))
                .addParams("keyword", keyword)
                .build()
                .execute(new ResponseCallback<ResultList<TenantEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<TenantEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" updates the list; otherwise the
                        // server message is shown and the current rows stay.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<TenantEntity> entities) {
        // Null or empty content leaves the list cleared, so the screen shows no rows.
        mDataList.clear();
        if (entities != null && entities.size() > 0) {
            mDataList.addAll(entities);
        }
        // The adapter is created once, on the first response, and later calls only notify it. A
        // GridLayoutManager with span count 1 lays rows out as a single column.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The activity is passed as the operate callback, so row buttons call btnDelete,
            // viewImg and the other overrides below.
            mAdapter = new TenantManageAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }


    private void openUserForm(String id) {
        Intent intent = new Intent(this, TenantManageFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }


    @Override
    public void btnDelete(TenantEntity entity) {
        // The question names the tenant, for example "确定要删除[Acme]吗?" for tenName "Acme".
        DialogLoader.getInstance().showConfirmDialog(this, "确定要删除[" + entity.getTenName() + "]吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is shown and later dismissed through the LoadingUtil
                // singleton rather than a held reference.
                LoadingUtil.getInstance().show(TenantManageActivity.this);
                OkHttpUtils.post().url(NetUtil.joinUrl("fac/tenant/delete"))
                        .addParams("id", String.valueOf(entity.getId()))
                        .build()
                        .execute(new ResponseCallback<ResultEntity<String>>() {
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
                                    // After a successful delete the list is fetched again, so the
                                    // row disappears without local removal.
                                    findList();
                                } else {
                                    XToastUtils.error(response.getMsg());
                                }
                            }
                        });
                // The confirm dialog closes as soon as the request is queued, without waiting for
                // the response.
                dialog.cancel();
            }
        }, "取消");

    }

    @Override
    public void viewImg(TenantEntity entity) {
        // Rows with no image URL do nothing when tapped.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Utils.previewPicture(this, entity.getImageUrl());
        }
    }


    /**
     * 打开租户用户页面
     */
    @Override
    public void btnAddUser(TenantEntity entity) {
        Intent intent = new Intent(this, TenantUserActivity.class);
        Bundle bundle = new Bundle();
        // The tenant id is converted to a string and passed under "tenantId".
        bundle.putString("tenantId", String.valueOf(entity.getId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void btnCopyUser(TenantEntity entity) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the tenant's phone
        // with the text prefilled. Nothing is sent without the user.
        smsIntent.setData(Uri.parse("smsto:" + entity.getPhone()));
        String TEXT = "您在示例平台申请注册的帐号:" + entity.getPhone() + " 审核已通过";
        smsIntent.putExtra("sms_body", TEXT);
        startActivity(smsIntent);
    }

    /**
     * 登录用户
     */
    @Override
    public void btnLogin(TenantEntity entity) {
        // On success this dialog stays open and is handed to findUserMenu, which closes it; only
        // errors here close it directly.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The request carries the current account's name and password from CacheUtil, plus the
        // tenant's phone as the login name to switch to.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/login/doLoginByPlatform"))
                .addParams("myLoginName", CacheUtil.getMyLoginName())
                .addParams("myPassword", CacheUtil.getCurrPassword())
                .addParams("loginName", entity.getPhone())
                .build()
                .execute(new ResponseCallback<ResultEntity<UserInfoVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<UserInfoVo> response, int id) {
                        if ("success".equals(response.getResult())) {
                            // The tenant login is cached with its phone and an empty password
                            // before menus load, so it remains cached even if the menu request
                            // fails.
                            CacheLoginUtil.save(entity.getPhone(), "", response.getContent());
                            //加载用户权限
                            findUserMenu(dialog);
                        } else {
                            dialog.dismiss();
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Second step of btnLogin and owner of its dialog, which it dismisses on every outcome. A
     * network error closes the dialog with an error toast, and the login cached by btnLogin stays.
     */
    private void findUserMenu(MiniLoadingDialog dialog) {
        // The app's version code is sent along with the menu request.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/user/findUserMenu"))
                .addParams("versionCode", String.valueOf(VersionUtil.getVersionCode(this)))
                .build()
                .execute(new ResponseCallback<ResultList<RoleMenuVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        e.printStackTrace();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<RoleMenuVo> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            RoleMenuUtils.save(response.getContent());
                            // The screen closes only after the menus are saved; on failure it
                            // stays open with the error shown.
                            finish();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
}
