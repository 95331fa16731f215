/*
 * Shows feedback records in a single-column list and lets the user open one record's form or
 * preview its user image. Each fetch shows a loading dialog and posts the keyword field's text to
 * the findAllList endpoint. A success result refills the shared mDataList that the adapter reads.
 * Fetches are started by onResume, by the search button, and by a Timer that fires every five
 * seconds from creation and switches to the UI thread before each call. The timer is cancelled in
 * onDestroy.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SysFeedbackListOperateCallback;
import com.bravirex.facesignin.entity.SysFeedbackEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.SysFeedbackListAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Implements SysFeedbackListOperateCallback and passes itself to the adapter, so a row can call
 * btnOpenForm or viewImg.
 */
public class SysFeedbackListActivity extends BaseActivity implements SysFeedbackListOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    private RecyclerView mRecyclerView;
    private SysFeedbackListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * 数据集合
     */
    private List<SysFeedbackEntity> mDataList = new ArrayList<>();
    /**
     * Created once in initViews and cancelled in onDestroy; its task re-queries the list for as
     * long as the activity lives.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_feedback_list);
        ButterKnife.bind(this);
        // The RecyclerView is looked up by hand after bind because it has no @BindView field.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());
        if (timer == null) {
            timer = new Timer();
        }

        // With a delay of 0 and a period of 5000 ms, the first fetch is queued immediately and
        // then one every five seconds. Together with onResume, two fetches may start close
        // together at launch.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its tasks on a background thread, and findList touches views and
                // shows a dialog, so the call is posted to the UI thread.
                runOnUiThread(() -> findList());
            }
        }, 0, 5000);
    }

    /**
     * 查询
     */
    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        findList();
    }


    /**
     * 查询
     */
    private void findList() {
        String keyword = edtKeyword.getInputValue();
        // Each call shows its own dialog, and both callbacks dismiss it, so a success, a server
        // failure and a network error all close it.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/sysFeedback/findAllList"))
                .addParams("keyword", keyword)
                .build()
                .execute(new ResponseCallback<ResultList<SysFeedbackEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<SysFeedbackEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result equal to "success" loads data; any other result leaves the
                        // current rows untouched and shows the server's message.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }


    /**
     * 加载Adapter
     */
    private void loadDataAdapter(List<SysFeedbackEntity> list) {
        //获取recycler_view要显示的数据集合
        mDataList.clear();
        // A null or empty list leaves mDataList cleared, so the screen shows no rows rather than
        // stale ones.
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
        }

        // The adapter is built once, around this same mDataList instance. Later loads refill that
        // list in place and only notify, so mDataList must not be reassigned.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            //设置布局管理器
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // 创建Adapter，并指定数据集
            mAdapter = new SysFeedbackListAdapter(mDataList, this, this);
            // 设置Adapter
            mRecyclerView.setAdapter(mAdapter);
        }
        // Full refresh: every fetch, including each timer tick, rebinds all rows.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 打开工单
     */
    @Override
    public void btnOpenForm(SysFeedbackEntity entity) {
        Intent intent = new Intent(SysFeedbackListActivity.this, SysFeedbackListFormActivity.class);
        Bundle bundle = new Bundle();
        // Only the session id is passed to SysFeedbackListFormActivity, under the key "sessionId".
        bundle.putString("sessionId", entity.getSessionId());
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /**
     * 查看图片
     */
    @Override
    public void viewImg(SysFeedbackEntity entity) {
        Utils.previewPicture(this, entity.getUserImageUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating task; without this, the timer would keep calling findList after the
        // activity is destroyed.
        timer.cancel();
    }

}
