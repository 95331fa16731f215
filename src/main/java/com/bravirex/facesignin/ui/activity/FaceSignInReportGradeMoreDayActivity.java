/*
 * Shows attendance statistics grouped by attendance group for one attendance id over a date range,
 * and opens a detail report for a chosen group. The intent extras seed both date buttons with the
 * same day, and afterwards the button texts are the only date state. findList reads them on every
 * resume, on every date pick and on a debounced title-bar query, then posts them to the groups
 * endpoint. On a "success" reply, loadDataAdapter refills the list the adapter holds.
 * openAttShiftSignInReport, reached through the callback this activity gives the adapter, opens
 * FaceSignInReportActivity filtered by the row's group.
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
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.FaceSignInAttShiftGradeListOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.FaceSignInShiftGradeListAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.AttShiftSignInGradeListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 按考勤组考勤统计
 */

public class FaceSignInReportGradeMoreDayActivity extends BaseActivity implements FaceSignInAttShiftGradeListOperateCallback {

    /**
     * Looked up with findViewById in onCreate, not bound by annotation.
     */
    private RecyclerView mRecyclerView;
    private FaceSignInShiftGradeListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * This is the same list instance the adapter receives when it is created, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private List<AttShiftSignInGradeListVo> mDataList = new ArrayList<>();

    /**
     * getStringExtra in initViews replaces these defaults, and yields null for any extra that was
     * not supplied.
     */
    private String attendId = "";
    private String attendName = "";
    /**
     * Only seeds the two date buttons; every query reads the button texts.
     */
    private String billDate = "";//日期
    private String kindType = "";


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;
    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Built on the first tap of each button and reused afterwards.
     */
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    /**
     * Binding must follow setContentView and precede initViews, which touches the bound title bar
     * and buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report_grade_more_day);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    /**
     * Reloading on every resume also refreshes the data after returning from the detail report.
     */
    @Override
    protected void onResume() {
        super.onResume();

        findList();
    }

    public void initViews() {

        //获取Intent
        Intent intent = getIntent();
        billDate = intent.getStringExtra("billDate");
        attendId = intent.getStringExtra("attendId");
        attendName = intent.getStringExtra("attendName");
        kindType = intent.getStringExtra("kindType");

        // With both buttons on day D, the initial request covers begTime D through endTime "D
        // 23:59:59".
        btnBegDate.setText(billDate);
        btnEndDate.setText(billDate);

        titleBar.setLeftClickListener(view -> finish()).setSubTitle(attendName)
                .addAction(new TitleBar.TextAction("查询") {
                    @Override
                    public void performAction(View view) {
                        // findList runs here only when SingleClickUtil.isSingleClick() returns
                        // true; date picks and onResume call it directly.
                        if (SingleClickUtil.isSingleClick()) {
                            findList();
                        }
                    }
                });

    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        if (mBegDatePicker == null) {
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // Shows the picked date formatted with DateUtils.yyyyMMdd and re-queries at once;
                // nothing here compares it with the end date.
                btnBegDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();
        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate() {
        if (mEndDatePicker == null) {
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();
        }
        mEndDatePicker.show();
    }

    /**
     * The dates sent are exactly the button texts, and the loading dialog is dismissed in both
     * callbacks.
     */
    private void findList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attShiftSignInReport/findGroupsAttList"))
                .addParams("attendId", attendId)
                .addParams("begTime", btnBegDate.getText().toString())
                .addParams("endTime", btnEndDate.getText().toString() + " 23:59:59")
                .build().execute(new ResponseCallback<ResultList<AttShiftSignInGradeListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the previous rows stay on screen and only the generic net_error toast
                // appears.
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<AttShiftSignInGradeListVo> response, int id) {
                dialog.dismiss();
                // Any non-"success" result, null included, toasts the server message and keeps the
                // current rows.
                if ("success".equals(response.getResult())) {
                    loadDataAdapter(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<AttShiftSignInGradeListVo> dataList) {
        mDataList.clear();
        // A null or empty reply shows the empty view over a cleared list; otherwise the rows are
        // copied in and the empty view is hidden.
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }

        // The layout manager and adapter are set up once, on the first load only.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            //设置布局管理器
            mLayoutManager = new GridLayoutManager(this, 1);

            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new FaceSignInShiftGradeListAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        // Needed after every in-place change, including a clear to an empty list.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the end-date text as billDate and the row's groupsId as a string, with an empty gender
     * so that only the group narrows the report.
     */
    @Override
    public void openAttShiftSignInReport(AttShiftSignInGradeListVo vo) {
        Intent intent = new Intent(this, FaceSignInReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("attendId", attendId);
        bundle.putString("billDate", btnEndDate.getText().toString());
        bundle.putString("attendName", attendName);
        bundle.putString("kindType", kindType);
        bundle.putString("groupsId", String.valueOf(vo.getGroupsId()));
        bundle.putString("gender", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
