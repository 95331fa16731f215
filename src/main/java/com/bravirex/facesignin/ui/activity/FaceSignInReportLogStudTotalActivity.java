/*
 * Lists one student's sign-in totals per shift over a date range and opens the detail log for a
 * tapped shift. studId comes from the intent. findList posts the two date button texts and studId,
 * and loadDataAdapter copies a successful response into the shared row list. Queries run on every
 * onResume, from the title bar action and after either date is picked. openStudAttDetail hands the
 * shift id and the current range to FaceSignInReportLogActivity, which filters by that shift
 * unless its checkbox is checked.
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
import com.bravirex.facesignin.callback.SignInReportLogStudTotalOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentReportLogStudTotalAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.vo.AttShiftSignInTotalListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能:签到记录统计
 *
 */
public class FaceSignInReportLogStudTotalActivity extends BaseActivity implements SignInReportLogStudTotalOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;

    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Found by id in onCreate and configured only when the first response arrives.
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private StudentReportLogStudTotalAdapter mAdapter;

    /**
     * Built on the first tap of each date button and reused afterwards.
     */
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    /**
     * Student whose totals are requested; it is passed on unchanged to the detail screen.
     */
    private String studId = "";
    /**
     * Backing list handed to the adapter when it is created; each load clears and refills it.
     */
    private List<AttShiftSignInTotalListVo> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_sign_in_report_log_stud_total);
        // Must precede initViews, which writes to the bound buttons and title bar.
        ButterKnife.bind(this);
        mRecyclerView = findViewById( R.id.recyclerView);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Covers both the first load and each return from the detail screen.
        findList();
    }

    public void initViews() {
        // Default range is the first day of the current month through today.
        btnBegDate.setText( DateUtil.getCurrMonFirstDay());
        btnEndDate.setText( DateUtil.getDateToYmd());
        try{
            studId 	= getIntent().getStringExtra( "studId");
        }catch (Exception e){
            e.printStackTrace();
        }

        // The back arrow closes the screen; the text action requeries with the current button
        // dates.
        titleBar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction("查询") {
                    @Override
                    public void performAction(View view) {
                        findList();
                    }
                });
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        if (mBegDatePicker == null) {

            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // The chosen date becomes the button text and is then used as begTime in the
                // immediate reload.
                btnBegDate.setText( DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();

        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate() {
        if (mEndDatePicker == null) {
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndDate.setText( DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();

        }
        mEndDatePicker.show();
    }



    /**
     * Shows a loading dialog that both callbacks dismiss; the bounds are read from the button
     * texts, not the pickers.
     */
    private void findList(){
        final String begTime = btnBegDate.getText().toString();
        final String endTime = btnEndDate.getText().toString();
        //加载条显示
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // " 23:59:59" is appended to the end date so that records from the whole final day are
        // counted.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attShiftSignInReport/findTotalSignInByStudId"))
                .addParams( "begTime", begTime)
                .addParams( "endTime", String.format( "%s %s", endTime, "23:59:59"))
                .addParams( "studId", studId);

        builder.build().execute(new ResponseCallback<ResultList<AttShiftSignInTotalListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<AttShiftSignInTotalListVo> response, int id) {
                dialog.dismiss();
                // Any result other than "success" shows the server message and leaves the current
                // rows in place.
                if ("success".equals(response.getResult())) {
                    loadDataAdapter(response.getContent());
                } else{
                    XToastUtils.error( response.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<AttShiftSignInTotalListVo> list ){
        mDataList.clear();
        // A null or empty result shows the empty view and leaves the list cleared.
        if (list == null || list.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            mDataList.addAll( list);
            v_empty_view.setVisibility(View.GONE);
        }
        // The first response creates a one-column grid adapter; later ones only notify it.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentReportLogStudTotalAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openStudAttDetail(AttShiftSignInTotalListVo entity) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("studId", String.valueOf( studId));
        // The tapped row's attendId and the on-screen range are forwarded, so the detail list
        // starts with the same dates, limited to that shift.
        mBundle.putString("attendId", String.valueOf( entity.getAttendId()));
        mBundle.putString("begTime", btnBegDate.getText().toString());
        mBundle.putString("endTime", btnEndDate.getText().toString());
        intent.putExtras(mBundle);
        intent.setClass( this, FaceSignInReportLogActivity.class);
        navigateToNewPage(intent);
    }
}
