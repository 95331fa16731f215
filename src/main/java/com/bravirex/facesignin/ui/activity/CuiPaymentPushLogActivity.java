/*
 * Shows the push log for one student within one payment-reminder group. It reads the group and
 * student ids from the launching intent, posts them to the findPushLog endpoint and renders the
 * returned entries in a single-column list, or shows the empty view when there are none. A loading
 * dialog covers each request and is dismissed on both error and response. The title bar's query
 * action repeats the same request with the same ids.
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
import com.bravirex.facesignin.entity.CuiPaymentPushLogEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.CuiPaymentPushLogAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：催缴款推送日志列表类
 */
public class CuiPaymentPushLogActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CuiPaymentPushLogAdapter mAdapter;
    private List<CuiPaymentPushLogEntity> mDataList = new ArrayList<>();
    private String groupsId = "", studId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_push_log);
        // Must run before initViews, because initViews uses the titleBar field that this bind call
        // fills.
        ButterKnife.bind(this);
        // The RecyclerView is not an annotated field, so it is looked up directly, and this has to
        // follow setContentView.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        findList();
    }

    public void initViews() {
        try {
            // Both ids arrive as strings from the menu in CuiPaymentReportActivity; a missing
            // extra makes getStringExtra return null, replacing the empty-string default.
            this.groupsId = getIntent().getStringExtra("groupsId");
            this.studId = getIntent().getStringExtra("studId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setLeftClickListener(v -> finish()).addAction(new TitleBar.TextAction("查询") {
            @Override
            public void performAction(View view) {
                findList();
            }
        });
    }

    private void findList() {
        MiniLoadingDialog dialog = LoadingUtil.getInstance()
                .show(this);
        // Both ids are sent unchanged; a result other than "success" shows the server's message
        // and leaves the current list on screen.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/findPushLog"))
                .addParams("groupsId", groupsId)
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultList<CuiPaymentPushLogEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<CuiPaymentPushLogEntity> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            loadDataAdapter(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询数据 渲染查询结果
     */
    private void loadDataAdapter(List<CuiPaymentPushLogEntity> dataList) {
        // Null and empty content both count as empty, but the list below is still rebuilt with the
        // given list, so an empty result also replaces rows from an earlier query.
        if (null == dataList || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);
        // Each call creates a new one-column grid manager and a new adapter over the given list,
        // replacing whatever the previous query showed; mDataList plays no part here.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CuiPaymentPushLogAdapter(dataList, this);
        mRecyclerView.setAdapter(mAdapter);
    }
}
