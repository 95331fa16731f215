/*
 * Shows leave records for a date range chosen on two buttons, and lets the user narrow them by
 * student name. onCreate binds the views, seeds the range and calls findList. findList posts the
 * range to the server and hands the returned list to loadDataAdapter; picking a date or tapping
 * the title-bar query action repeats that request. The server's unfiltered list is kept in
 * mTmpDataList, so txtFilter can filter it locally without a new request. Row callbacks from the
 * adapter open a per-student log page or preview a photo.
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
import com.bravirex.facesignin.callback.FaceSignInLeaveReportOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.FaceSignInLeaveReportAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.StudLeaveListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 考勤签到请假记录表
 * 该类继承BaseActivity，实现业务方面的处理，RecyclerView和Adapter的实例化等，并绑定布局视图。
 */
public class FaceSignInLeaveReportActivity extends BaseActivity implements FaceSignInLeaveReportOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;
    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FaceSignInLeaveReportAdapter mAdapter;
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;
    /**
     * Last list returned by the server, unfiltered; txtFilter filters from it, and it is replaced
     * only on a successful response.
     */
    private List<StudLeaveListVo> mTmpDataList = new ArrayList<>();
    /**
     * List currently shown; either the server list or a filtered subset of mTmpDataList.
     */
    private List<StudLeaveListVo> mDataList = new ArrayList<>();
    /**
     * Name filter text, kept between dialogs to prefill the input; a new server load shows the
     * full list without applying it.
     */
    private String keyword = "";            //查询关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置视图
        setContentView(R.layout.activity_face_sign_in_leave_report);
        //绑定黄油刀
        ButterKnife.bind(this);
        // The RecyclerView is not bound by ButterKnife, so it is looked up here. It and initViews
        // need setContentView and bind to have run first, and findList relies on the button text
        // that initViews sets.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        findList();             //加载请假记录
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /***
     * 初始化视图控件和事件
     */
    public void initViews() {
        btnBegDate.setText(DateUtil.getCurrMonFirstDay());
        btnEndDate.setText(DateUtil.getDateToYmd());
        titleBar.setLeftClickListener(v -> finish())
            .addAction(new TitleBar.TextAction("查询") {
                @Override
                public void performAction(View view) {
                    // Drops rapid repeat taps so one click sends one request.
                    if(SingleClickUtil.isSingleClick()){
                        findList();
                    }
                }
            });
    }

    /**
     * 选择开始日期的事件
     */
    @OnClick(R.id.btnBegDate)
    public void btnBegDate(){
        // The picker is built on first tap and reused; its selection callback writes the date text
        // and reloads at once, so no separate query tap is needed.
        if (mBegDatePicker == null) {
            //时间选择器
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBegDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            })
                .setTitleText("日期选择")
                .build();
        }
        mBegDatePicker.show();
    }

    /**
     * 选择结束日期的事件：默认当前时间
     */
    @OnClick(R.id.btnEndDate)
    public void btnEndDate(){
        // Same lazy build as the begin picker; choosing a date rewrites the end button text and
        // reloads.
        if (mEndDatePicker == null) {
            //时间选择器
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            })
                .setTitleText("日期选择")
                .build();
        }
        mEndDatePicker.show();
    }

    /**
     * 通过网络请求查询请假信息
     */
    private void findList() {
        String begTime = btnBegDate.getText().toString();
        String endTime = btnEndDate.getText().toString();
        //开启加载
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The button text holds only a day, so times are appended to make the range inclusive: a
        // day D is sent as "D 00:00:00" to "D 23:59:59.999", covering both end days entirely.
        OkHttpUtils.post()
            .url(NetUtil.joinUrl("fac/attShiftSignInReport/findLeaveList"))
            .addParams("begTime", begTime+" 00:00:00")
            .addParams("endTime", endTime+" 23:59:59.999")
            .build()
            .execute(new ResponseCallback<ResultList<StudLeaveListVo>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The loading dialog is dismissed in both callbacks, so it closes whether the
                    // request fails or completes.
                    e.printStackTrace();
                    //关闭等待窗体
                    dialog.dismiss();
                    //错误信息
                    XToastUtils.error(R.string.net_error);
                }
                @Override
                public void onResponse(ResultList<StudLeaveListVo> resultList, int id) {
                    //关闭等待窗体
                    dialog.dismiss();
                    // Only a "success" result replaces the data; otherwise the server message is
                    // shown and the previous list stays on screen.
                    if("success".equals(resultList.getResult())){
                        //原始数据：用于过滤
                        mTmpDataList = resultList.getContent();
                        //加载数据
                        loadDataAdapter(resultList.getContent());
                    } else {
                        XToastUtils.error(resultList.getMsg());
                    }
                }
            });
    }

    /**
     * 数据绑定
     * @param items
     */
    private void loadDataAdapter(List<StudLeaveListVo> items) {
        mDataList = items;
        // A null or empty list shows the empty view instead of rows.
        if(mDataList==null || mDataList.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            v_empty_view.setVisibility(View.GONE);
        }
        // Each call builds a new layout manager and adapter around the given list rather than
        // updating the old adapter.
        mRecyclerView.setHasFixedSize(true);
        // 使用单列网格布局管理器
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置adapter
        mAdapter = new FaceSignInLeaveReportAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 跳转到每个学生的考勤签到明细信息
     * @param vo
     */
    @Override
    public void btnGotoAttendShiftLogForm(StudLeaveListVo vo) {
        Intent intent = new Intent(this, FaceSignInReportLogActivity.class);
        String begTime = btnBegDate.getText().toString();
        String endTime = btnEndDate.getText().toString();

        Bundle bundle = new Bundle();
        // The target page receives the student id as a string, kind "2" for leave, and the current
        // range as plain day text without the time suffixes that findList adds.
        bundle.putString("studId", String.valueOf(vo.getStudId()));
        bundle.putString("kind", "2");//请假
        bundle.putString("begTime", begTime);
        bundle.putString("endTime", endTime);
        bundle.putString("attendId", "");
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /***
     * 照片预览
     * @param vo
     */
    @Override
    public void viewImg(StudLeaveListVo vo) {
        Utils.previewPicture(this, vo.getImageUrl());
    }

    /**
     * 过滤请假人
     */
    @OnClick(R.id.txtFilter)
    public void txtFilter(){
        //构建对话框信息
        new MaterialDialog.Builder(this)
            .iconRes(R.drawable.icon_tabbar_component)
            .title("提示")
            .content("请输入要查询的学生姓名")
            .input("请输入学生姓名", keyword, true, (dialog1, input) -> {
            })
            .inputRange(0, 10)      //能输入的最大值
            .positiveText("确定")
            .negativeText("取消")
            .onPositive((dialog1, which) -> {
                // Each keyword filters the full last server list, not the previous result.
                // String.contains with an empty keyword matches every name, which restores the
                // full list; matching is a case-sensitive substring test.
                keyword = dialog1.getInputEditText().getText().toString();      // 保存输入的信息
                List<StudLeaveListVo> items  = new ArrayList<StudLeaveListVo>();
                // With no server data the filter yields an empty list, so the empty view is shown.
                if(mTmpDataList!=null && mTmpDataList.size()>0){
                    for(StudLeaveListVo vo: mTmpDataList){
                        if(vo.getStudName().contains(keyword)){
                            items.add(vo);
                        }
                    }
                }
                //重新加载数据
                loadDataAdapter(items);
            })
            .cancelable(false)
            .show();
    }
}
