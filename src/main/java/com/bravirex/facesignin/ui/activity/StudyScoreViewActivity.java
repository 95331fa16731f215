/*
 * Shows the feedback entries recorded for one student in a single-column list and lets each one be
 * deleted after confirmation. The student id comes from the launching intent. findList posts it to
 * the server, and on success loadDataAdapter copies the entries into mDataList, which the adapter
 * holds by reference. The list is loaded in onCreate, again in every onResume, and again after a
 * successful delete. The adapter reports delete taps back through btnDelete.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyScoreViewOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudyScoreViewAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 学生评价
 */
public class StudyScoreViewActivity extends BaseActivity implements StudyScoreViewOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Shared with the adapter and cleared and refilled in place, never replaced, so the adapter
     * keeps seeing the same list object.
     */
    private List<StudyFeedbackEntity> mDataList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private StudyScoreViewAdapter mAdapter;
    /**
     * Replaced in initViews by the intent extra; an absent extra makes it null, since
     * getStringExtra returns null for missing keys.
     */
    private String studId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_score_view);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        // Runs after initViews so the request carries the student id; onResume follows, so a fresh
        // start sends two loads.
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes back to the front, for example after another screen
        // closes.
        findList();
    }

    public void initViews() {
        try {
            studId = getIntent().getStringExtra("studId");
        } catch (Exception e){
            e.printStackTrace();
        }

        //头部标题
        titleBar.setLeftClickListener(v -> StudyScoreViewActivity.this.finish());


    }

    /**
     * 加载数据
     */
    final void findList(){
        // The loading dialog is dismissed in both callbacks, whatever the outcome.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/" + "findStudyScoreList"))
                .addParams("studId",studId)
                .addParams("kind","5")
                .build().execute(new ResponseCallback<ResultList<StudyFeedbackEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudyFeedbackEntity> response, int id) {
                dialog.dismiss();
                // Only a result of exactly "success" updates the list; any other result shows the
                // server message and leaves the current entries in place.
                if ("success".equals(response.getResult())) {
                    StudyScoreViewActivity.this.loadDataAdapter(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });

    }

    private void loadDataAdapter(List<StudyFeedbackEntity> list) {

        mDataList.clear();
        // Null and empty results both leave mDataList empty and show the empty view; with zero
        // entries the adapter draws nothing.
        if (list == null || list.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(list);
            v_empty_view.setVisibility(View.GONE);
        }

        // The recycler setup and adapter are created only on the first load; later loads reuse
        // them and rely on the in-place list update plus this refresh.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudyScoreViewAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnDelete(StudyFeedbackEntity entity) {
        // The confirm text embeds the entry's contents so the user sees which one will be removed.
        DialogLoader.getInstance().showConfirmDialog(
                StudyScoreViewActivity.this,
                "确定要删除[" + entity.getContents() + "]吗?",
                "确定",
                (dialog, which) -> {
                    // Runs only when the confirm button is tapped; the cancel button sends
                    // nothing.
                    MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/delete"))
                            .addParams("id", String.valueOf(entity.getId()))
                            .build().execute(new ResponseCallback<ResultEntity<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            miniLoadingDialog.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(ResultEntity<String> response, int id) {
                            miniLoadingDialog.dismiss();
                            if ("success".equals(response.getResult())) {
                                XToastUtils.success("删除成功.");
                                // Reloads from the server instead of removing the item locally, so
                                // the shown list matches the server's.
                                StudyScoreViewActivity.this.findList();
                            } else {
                                XToastUtils.error("删除失败.");
                            }
                        }
                    });

                    // Closes the confirm dialog at once, while the delete request is still in
                    // flight.
                    dialog.cancel();
                },
                "取消"
        );
    }
}
