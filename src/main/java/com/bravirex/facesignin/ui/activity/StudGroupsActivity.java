/*
 * Lists student groups and lets the user add, edit or delete them. findList() posts to the
 * findList endpoint behind a loading dialog and passes a successful reply to loadDataAdapter().
 * loadDataAdapter() refills one shared list and creates the adapter only the first time. btnEdit()
 * and the title bar's add action both go through openForm() to StudGroupsFormActivity, while
 * btnDelete() confirms, posts the delete and reloads. The list is fetched in onCreate and again in
 * every onResume, so returning from the form shows its changes.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudGroupsOperateCallback;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudGroupsAdapter;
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
 * 学生班组界面.
 */
public class StudGroupsActivity extends AppCompatActivity implements StudGroupsOperateCallback {
    private LinearLayoutManager mLayoutManager; // 线性布局管理器
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private RecyclerView mRecyclerView;
    private StudGroupsAdapter mAdapter;
    /**
     * Handed to the adapter once and afterwards only cleared and refilled in place, so the adapter
     * always sees this same list object.
     */
    private List<StudGroupsEntity> mDataList = new ArrayList<>();
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_groups);
        ButterKnife.bind(this);
        mRecyclerView = this.findViewById(R.id.recyclerView);
        initViews();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, for example after
        // StudGroupsFormActivity finishes, so saved or changed groups appear without a manual
        // refresh.
        findList();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        titleBar.setLeftClickListener(view -> finish()).addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {

                // The form opens only when isSingleClick() returns true. An empty id opens it
                // in add mode.
                if (SingleClickUtil.isSingleClick()) {
                    openForm("");
                }
            }
        });
    }

    /**
     * 查询列表
     */
    private void findList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(
                NetUtil.joinUrl("fac/studGroups/findList")
        ).build().execute(new ResponseCallback<ResultList<StudGroupsEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudGroupsEntity> response, int id) {
                dialog.dismiss();
                // Any result other than "success" shows the server's message and leaves the
                // current rows untouched.
                if ("success".equals(response.getResult())) {
                    loadDataAdapter(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 加载数据适配器
     *
     * @param dataList
     */
    private void loadDataAdapter(List<StudGroupsEntity> dataList) {
        // Clearing first means a null or empty reply leaves no stale rows; the empty view is then
        // shown over an empty list.
        mDataList.clear();
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }
        // The adapter and layout manager are built once; later loads only notify the adapter that
        // the list was refilled.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The activity is passed twice, once as a context and once as the
            // StudGroupsOperateCallback this class implements.
            mAdapter = new StudGroupsAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 打开表单
     */
    private void openForm(String id) {

        Intent intent = new Intent(this, StudGroupsFormActivity.class);
        Bundle bundle = new Bundle();
        // The form reads this "id" extra. An empty string puts it in add mode, and any other value
        // loads that group for editing.
        bundle.putString("id", String.valueOf(id));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 编辑事件
     */
    @Override
    public void btnEdit(StudGroupsEntity entity) {
        // The id is turned into a string for the extra; for example, an id of 12 is sent as "12".
        openForm(String.valueOf(entity.getId()));
    }

    /**
     * 删除事件
     */
    @Override
    public void btnDelete(final StudGroupsEntity entity) {
        // The group's name appears in brackets in the prompt, and nothing is sent unless the
        // confirm button is pressed.
        DialogLoader.getInstance().showConfirmDialog(this, "确定要删除[" + entity.getGroupsName() + "]吗?",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(StudGroupsActivity.this);
                        OkHttpUtils.post().url(
                                NetUtil.joinUrl("fac/studGroups/delete")
                        ).addParams("id", String.valueOf(entity.getId())).build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                                    XToastUtils.success("删除成功.");
                                    // Reloads from the server instead of removing the row locally,
                                    // so the list matches what the server now holds.
                                    findList();
                                } else {
                                    XToastUtils.error(response.getMsg());
                                }
                            }
                        });
                        // The confirm dialog closes right after the request is sent; the result
                        // arrives later in the callback.
                        dialogInterface.cancel();
                    }
                }, "取消");
    }
}
