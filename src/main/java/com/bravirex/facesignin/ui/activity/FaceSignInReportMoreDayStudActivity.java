/*
 * Lists one student's attendance records for one attendance group over a date range handed over by
 * the summary screen. onCreate reads the group, student and range from intent extras, shows the
 * student and group names in the title bar, then calls findList; the title bar's query action
 * repeats that same request. Each successful response refills mDataList, which the adapter is
 * bound to, and toggles an empty view.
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
import com.bravirex.facesignin.callback.SignInReportMoreDayStudOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentReportMoreDayStudAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.vo.StudMoreDayStudAttListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 人脸识别学生考勤签到记录
 *
 */
public class FaceSignInReportMoreDayStudActivity extends BaseActivity implements SignInReportMoreDayStudOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private RecyclerView mRecyclerView;
    private StudentReportMoreDayStudAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Same list instance for the adapter's whole life; it is refilled in place so the adapter sees
     * new rows.
     */
    private List<StudMoreDayStudAttListVo> mDataList = new ArrayList<>();
    private String attendId = "";
    private String attendName = "";
    private String studId = "";
    private String studName = "";
    private String begTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report_more_day_stud);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        findList();
    }

    /**
     * Extras the launcher did not set come back null. The range strings are stored once and never
     * change in this screen, so every re-query asks for the same range.
     */
    public void initViews() {
        try {
            //接收传递来的参数值
            this.attendId = getIntent().getStringExtra("attendId");
            this.attendName = getIntent().getStringExtra("attendName");
            this.studId = getIntent().getStringExtra("studId");
            this.studName = getIntent().getStringExtra("studName");
            this.begTime = getIntent().getStringExtra("begTime");
            this.endTime = getIntent().getStringExtra("endTime");

            titleBar.setTitle(this.studName);
            titleBar.setSubTitle(this.attendName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* 头部action事件 */
        titleBar.setLeftClickListener(v -> FaceSignInReportMoreDayStudActivity.this.finish()).addAction(new TitleBar.TextAction("查询") {
            @Override
            public void performAction(View view) {
                findList();
            }
        });
    }

    /**
     * 获取学生考勤签到列表
     */
    private void findList() {
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The end date gets " 23:59:59" appended so the last day counts in full, while the begin
        // date is sent as received. Both response paths dismiss the loading dialog, and a
        // non-success result shows the server message without clearing rows already shown.
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attShiftSignInReport/findStudMoreDayStudAttList"))
                .addParams("attendId", attendId)
                .addParams("studId", studId)
                .addParams("begTime", begTime)
                .addParams("endTime", endTime + " 23:59:59")
                .build().execute(new ResponseCallback<ResultList<StudMoreDayStudAttListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudMoreDayStudAttListVo> res, int id) {
                dialog.dismiss();
                if ("success".equals(res.getResult())) {
                    loadDataAdapter(res.getContent());
                } else {
                    XToastUtils.error(res.getMsg());
                }
            }
        });
    }

    /**
     * Clears and refills mDataList, showing the empty view for null or empty content. The layout
     * manager and adapter are set up on the first call only, with this activity as the row
     * callback; every call then notifies the adapter of a full change.
     */
    private void loadDataAdapter(List<StudMoreDayStudAttListVo> content) {
        mDataList.clear();
        if (content == null || content.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(content);
            v_empty_view.setVisibility(View.GONE);
        }
        if (null == mAdapter) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentReportMoreDayStudAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

}
