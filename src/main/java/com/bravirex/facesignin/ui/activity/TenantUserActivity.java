/*
 * Lists the users of one tenant, filtered by keyword, and lets the operator add, edit, delete,
 * take offline or view the image of a user. The tenant id comes from the launching intent; it is
 * sent with the list and delete requests and handed on to the user form. findList runs on every
 * onResume, so the list loads on first show and again after returning from the form. Search and a
 * successful delete or offline call run it too. Row actions arrive from TenantUserAdapter through
 * the TenantUserOperateCallback methods, because the activity passes itself to the adapter.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.TenantUserOperateCallback;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.TenantUserAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 租户用户
 */
public class TenantUserActivity extends BaseActivity implements TenantUserOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    /**
     * Looked up by findViewById in onCreate rather than bound, and filled in loadDataAdapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Replaced as a whole by each successful list load.
     */
    private List<UserEntity> mDataList = new ArrayList<>();
    private TenantUserAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Tenant id from the launching intent; it goes with the list and delete requests, but not with
     * the offline call.
     */
    private String tenantId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_user);
        ButterKnife.bind(this);
        // Must be found before onResume triggers the first findList, which ends in loadDataAdapter
        // using this view.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findList();
    }

    public void initViews() {
        Intent intent = getIntent();
        // Read once; the user form receives it through btnOpenForm.
        tenantId = intent.getStringExtra("tenantId");

        titleBar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        if (SingleClickUtil.isSingleClick()) {
                            // A blank entity has no id or flag, so the form is opened with both
                            // extras as empty strings.
                            btnOpenForm(new UserEntity());
                        }
                    }
                });
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        findList();
    }

    private void findList() {
        String keyword = edtKeyword.getInputValue();
        // The dialog is shown before the request and dismissed on both paths.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/tenantUser/findList"))
                .addParams("keyword", keyword)
                .addParams("tenantId", tenantId)
                .build()
                .execute(new ResponseCallback<ResultList<UserEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<UserEntity> response, int id) {
                        dialog.dismiss();
                        // Only a "success" result replaces the rows; otherwise the server's
                        // message is shown and the old rows stay.
                        if ("success".equals(response.getResult())) {
                            List<UserEntity> users = response.getContent();
                            loadDataAdapter(users);
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<UserEntity> users) {
        // A new layout manager and adapter are built on every load instead of updating the old
        // adapter; GridLayoutManager with a span of 1 lays rows out in one column.
        mDataList = users;
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TenantUserAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 打开表单
     */
    @Override
    public void btnOpenForm(UserEntity userEntity) {
        Intent intent = new Intent(this, TenantUserFormActivity.class);
        Bundle bundle = new Bundle();
        // A null id or flag becomes an empty string, so a user with id 42 sends "42" and a new one
        // sends "".
        bundle.putString("id", userEntity.getId() == null ? "" : String.valueOf(userEntity.getId()));
        bundle.putString("flag", userEntity.getFlag() != null ? String.valueOf(userEntity.getFlag()) : "");
        bundle.putString("tenantId", tenantId);
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /**
     * 删除用户
     */
    @Override
    public void btnDeleteUser(UserEntity entity) {
        // Confirm dialog naming the user; nothing is sent unless the confirm button is pressed.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + entity.getUserName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No dialog reference is kept here; the callbacks close it through
                        // LoadingUtil's own dismiss, so show and dismiss must go through the same
                        // singleton.
                        LoadingUtil.getInstance().show(TenantUserActivity.this);
                        OkHttpUtils.post()
                                .url(NetUtil.joinUrl("fac/tenantUser/delete"))
                                .addParams("id", String.valueOf(entity.getId()))
                                .addParams("tenantId", tenantId)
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
                                            // Reloads from the server so the deleted row
                                            // disappears.
                                            findList();
                                        } else {
                                            XToastUtils.error(response.getMsg());
                                        }
                                    }
                                });
                        // Closes the confirm dialog right after the request is queued, without
                        // waiting for the reply.
                        dialog.cancel();
                    }
                },
                "取消");
    }

    /**
     * 查看图片
     */
    @Override
    public void viewImg(UserEntity entity) {
        // Passes the stored image URL straight to the previewer.
        Utils.previewPicture(this, entity.getImageUrl());
    }

    /**
     * 用户下线
     */
    @Override
    public void btnSetUserOffline(UserEntity entity) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要下线[" + entity.getLoginName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingUtil.getInstance().show(TenantUserActivity.this);
                        OkHttpUtils.post()
                                .url(NetUtil.joinUrl("fac/tenantUser/setUserOffline"))
                                .addParams("loginName", entity.getLoginName())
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
                                            XToastUtils.success("下线成功.");
                                            // Reloads so the row reflects the user's new state.
                                            findList();
                                        } else {
                                            XToastUtils.error(response.getMsg());
                                        }
                                    }
                                });
                        dialog.cancel();
                    }
                },
                "取消");
    }
}
