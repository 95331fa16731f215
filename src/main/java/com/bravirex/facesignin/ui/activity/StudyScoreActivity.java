/*
 * Shows the list of score items from the server and handles add, edit and delete for them.
 * onCreate binds the views, sets up the title bar and loads the list. onResume loads it again, so
 * the list is refreshed after returning from StudyScoreFormActivity. findList posts to
 * fac/studyScore/findList and passes the content to loadDataAdapter, which refills mDataList and
 * creates the adapter once. The adapter calls btnEdit and btnDelete through
 * StudyScoreOperateCallback. Add and edit both open StudyScoreFormActivity with an "id" extra, and
 * a successful delete calls findList again.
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
import com.bravirex.facesignin.callback.StudyScoreOperateCallback;
import com.bravirex.facesignin.entity.StudyScoreEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudyScoreAdapter;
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
 * description: 积分设置
 */
public class StudyScoreActivity extends BaseActivity implements StudyScoreOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * 定义对象
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private StudyScoreAdapter mAdapter;
    /**
     * One list instance is shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<StudyScoreEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_score);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        // onResume also runs right after onCreate, so on first start the list request is sent from
        // both places.
        findList();
    }

    /**
     * 初始化控件
     */
    public void initViews() {

        titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        // openForm only runs when SingleClickUtil.isSingleClick() returns
                        // true, which gates repeated taps on 添加.
                        if (SingleClickUtil.isSingleClick()) {
                            // An empty id makes StudyScoreFormActivity open as a new item: it
                            // skips loading and sets its title to 添加积分.
                            openForm("");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        findList();
    }

    /**
     * 查询
     */
    private void findList() {
        // Both callbacks dismiss the loading dialog, so it closes whether the request fails or the
        // server answers.
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        String url = NetUtil.joinUrl("fac/studyScore/findList");
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new ResponseCallback<ResultList<StudyScoreEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudyScoreEntity> resultEntity, int i) {
                        loadingDialog.dismiss();
                        // Only a result of exactly "success" counts. Any other value shows the
                        // server's msg and leaves the current rows untouched.
                        if ("success".equals(resultEntity.getResult())) {
                            loadDataAdapter(resultEntity.getContent());
                        } else {
                            XToastUtils.error(resultEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载
     *
     * @param list
     */
    private void loadDataAdapter(List<StudyScoreEntity> list) {
        mDataList.clear();
        // A null or empty list leaves mDataList empty and shows v_empty_view. For example, a reply
        // with 3 items hides the empty view and shows 3 rows.
        if (list != null && list.size() != 0) {
            mDataList.addAll(list);
            v_empty_view.setVisibility(View.GONE);
        } else
            v_empty_view.setVisibility(View.VISIBLE);

        // The layout manager and adapter are created only on the first load. Later loads reuse
        // them and only notify.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            // A GridLayoutManager with span count 1 lays the rows out as a single column.
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);

            //设置适配器
            mAdapter = new StudyScoreAdapter(mDataList, StudyScoreActivity.this, this);

            //添加适配器
            mRecyclerView.setAdapter(mAdapter);
        }
        // This runs on every load, including the first, because mDataList was changed in place
        // rather than replaced.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 打开表单
     *
     * @param id
     */
    private void openForm(String id) {
        Intent intent = new Intent(this, StudyScoreFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击编辑
     *
     * @param entity
     */
    @Override
    public void btnEdit(StudyScoreEntity entity) {
        // The entity id is passed as a string, so the form loads that record through
        // fac/studyScore/getById.
        openForm(String.valueOf(entity.getId()));
    }

    /**
     * 删除记录
     *
     * @param entity
     */
    @Override
    public void btnDelete(final StudyScoreEntity entity) {
        // Asks for confirmation and names the item by its contents. Choosing 取消 sends nothing.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除["+entity.getContents() + "]吗?",
                "确定",
                (dialog, which) -> {
                    MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(StudyScoreActivity.this);

                    String url = NetUtil.joinUrl("fac/studyScore/delete");
                    OkHttpUtils.post()
                            .url(url)
                            .addParams("id",String.valueOf(entity.getId()))
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>(){
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    e.printStackTrace();
                                    loadingDialog.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> resultEntity, int i) {
                                    loadingDialog.dismiss();
                                    // On success the list is reloaded from the server rather than
                                    // the row being removed locally.
                                    if("success".equals(resultEntity.getResult())){
                                        XToastUtils.success("删除成功.");
                                        //刷新列表
                                        findList();
                                    }else{
                                        XToastUtils.error(resultEntity.getMsg());
                                    }
                                }
                            });

                    // Closes the confirm dialog as soon as the request is queued, without waiting
                    // for the reply. The loading dialog covers the wait from there.
                    dialog.cancel();
                }, "取消");
    }

}
