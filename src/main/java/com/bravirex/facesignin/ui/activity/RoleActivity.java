/*
 * Lists roles from the server and lets the user open a role in RoleFormActivity or delete it.
 * findList runs on every onResume, so returning from the form reloads the list. On each result,
 * loadDataAdapter rebuilds the RecyclerView's layout manager and adapter and toggles the empty
 * view. An add action appears in the title bar only when RoleMenuUtils.hasAuth("Role", 2) holds;
 * it opens the form with a new RoleEntity. RoleAdapter calls back into btnOpenRoleForm and
 * btnDeleteRole, and the latter reloads the list after a confirmed, successful delete.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.RoleOperateCallback;
import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.RoleAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 角色管理
 **/
public class RoleActivity extends BaseActivity implements RoleOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;


    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RoleAdapter mAdapter;
    private List<RoleEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on resume picks up roles created or changed in RoleFormActivity.
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());

        // Without this permission the title bar gets no add action at all.
        if(RoleMenuUtils.hasAuth("Role", 2)){
            TitleBar.TextAction addAction = new TitleBar.TextAction("添加") {
                @Override
                public void performAction(View view) {
                    // An empty entity opens the form for a new role; a null id or kind becomes an
                    // empty string in the extras.
                    btnOpenRoleForm(new RoleEntity());
                }
            };
            titleBar.addAction(addAction);
        }
    }

    private void findList(){
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/role/findList"))
            .build().execute(new ResponseCallback<ResultList<RoleEntity>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    XToastUtils.error(R.string.net_error);
                }

                @Override
                public void onResponse(ResultList<RoleEntity> response, int id) {
                    loadingDialog.dismiss();
                    if("success".equals(response.getResult())){
                        loadDataAdapter(response.getContent());
                    }else {
                        XToastUtils.error(response.getMsg());
                    }
                }
        });
    }

    /**
     * 加载适配器
     */
    private void loadDataAdapter(List<RoleEntity> mDataList) {
        // The parameter shadows the field; the field is replaced by the response list, which may
        // be null.
        this.mDataList = mDataList;

        // Both a null and an empty list show the empty placeholder.
        if(mDataList == null || mDataList.size() == 0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else {
            v_empty_view.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are built on every load with the new list; span count 1
        // gives a single column.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RoleAdapter(this.mDataList,this,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void btnOpenRoleForm(RoleEntity entity) {
        // The form opens only when SingleClickUtil.isSingleClick allows it, which guards against
        // repeated taps.
        if (SingleClickUtil.isSingleClick()) {
            Intent intent = new Intent(RoleActivity.this, RoleFormActivity.class);

            Bundle bundle = new Bundle();
            // Extras travel as strings; RoleFormActivity reads "id" and "kind" back and treats
            // kind "0" as a locked, read-only role.
            bundle.putString("id",entity.getId() == null ? "" : String.valueOf(entity.getId()));
            bundle.putString("kind",entity.getKind() != null ? String.valueOf(entity.getKind()) : "");
            intent.putExtras(bundle);
            RoleActivity.this.navigateToNewPage(intent);
        }
    }

    @Override
    public void btnDeleteRole(RoleEntity entity) {
        DialogLoader.getInstance().showConfirmDialog(
                RoleActivity.this,
                "确定要删除["+entity.getRoleName()+"]吗?",
                "确定",
                (dialog, which) -> {

                    // No reference to this loading dialog is kept; both callbacks close it through
                    // LoadingUtil's own dismiss.
                    LoadingUtil.getInstance().show(RoleActivity.this);

                    OkHttpUtils.post()
                            .url(NetUtil.joinUrl("fac/role/delete"))
                            .addParams("id",String.valueOf(entity.getId()))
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
                            if("success".equals(response.getResult())){
                                XToastUtils.success("删除成功.");

                                // A successful delete reloads the whole list from the server
                                // instead of removing the row locally.
                                findList();
                            }else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });

                    // Closes the confirm dialog right after the request is queued, before any
                    // response arrives.
                    dialog.cancel();
                },
                "取消"
        );
    }
}
