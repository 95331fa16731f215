/*
 * Shows the attend shift order records for one date range, optionally narrowed by the attendId and
 * studId passed in the Intent and by a student name. onResume, the two date pickers, the name
 * filter dialog and a successful delete all call findList. findList posts the query and hands the
 * returned rows to loadDataAdapter. loadDataAdapter refills mDataList in place, refreshes the
 * RecyclerView and recomputes the quantity and money totals. The adapter reports view and delete
 * taps back through the AttendShiftOrderOperateCallback methods. The Add action in the title bar
 * first checks the role permission, then opens the form page.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.AttendShiftOrderOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftOrderEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.AttendShiftOrderAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the operate callback so that the adapter, built with this activity as its callback,
 * can route row actions to viewAttendShiftOrder and btnDelete.
 */
public class AttendShiftOrderActivity extends BaseActivity implements AttendShiftOrderOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;
    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    @BindView(R.id.txtOrderCourseQty)
    TextView txtOrderCourseQty;
    @BindView(R.id.txtOrderCourseMoney)
    TextView txtOrderCourseMoney;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AttendShiftOrderAdapter mAdapter;

    /**
     * The adapter is built once with this exact instance and afterwards is only notified. So
     * loadDataAdapter must clear and refill this list rather than assign a new one.
     */
    private List<AttendShiftOrderEntity> mDataList = new ArrayList<AttendShiftOrderEntity>();

    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    /**
     * Holds the last name entered in the filter dialog and prefills the dialog when it reopens.
     * The other findList callers pass an empty name, so after a resume or a date change the list
     * is no longer filtered.
     */
    private String keyword = "";
    /**
     * getStringExtra returns null when the extra is absent, so these empty defaults are replaced
     * by null in that case.
     */
    private String attendId = "";
    private String studId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_order);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh after returning from the form or view
        // page; the name filter is not applied.
        findList("");
    }

    public void initViews() {
        try {
            this.attendId = getIntent().getStringExtra("attendId");
            this.studId = getIntent().getStringExtra("studId");
        }catch (Exception e){
        }
        // The default range runs from the first day of the current month to today. findList reads
        // these button texts back as the query bounds, so DateUtil and the pickers must produce
        // the same date text.
        btnBegDate.setText(DateUtil.getCurrMonFirstDay());
        btnEndDate.setText(DateUtil.getDateToYmd());
        titleBar.setLeftClickListener(view -> finish()).addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                // Drops repeated taps that arrive too quickly.
                if (SingleClickUtil.isSingleClick()) {
                    // Without permission 2 on the AttendShiftOrder menu, a toast is shown and the
                    // form page is not opened.
                    if (!RoleMenuUtils.hasAuth("AttendShiftOrder", 2)) {
                        XToastUtils.toast(getString(R.string.L20002));
                        return;
                    }
                    navigateToNewPage(AttendShiftOrderFormActivity.class);
                }
            }
        });
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        // The picker is built on first use and then kept, so it reopens with its last state.
        if (mBegDatePicker == null) {
            TimePickerBuilder builder = new TimePickerBuilder(AttendShiftOrderActivity.this, (date, v) -> {
                btnBegDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                // A chosen date takes effect immediately: the button text is updated and the list
                // is queried again, with no name filter.
                findList("");
            });
            mBegDatePicker = builder.setTitleText("日期选择").build();
        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate() {
        if (mEndDatePicker == null) {
            TimePickerBuilder builder = new TimePickerBuilder(AttendShiftOrderActivity.this, (date, v) -> {
                btnEndDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList("");
            });
            mEndDatePicker = builder.setTitleText("日期选择").build();
        }
        mEndDatePicker.show();
    }


    /**
     * 查询列表
     *
     * @param studName
     */
    final void findList(String studName) {
        // The button texts are the only store of the selected range; no separate date fields are
        // kept.
        String begDt = btnBegDate.getText().toString();
        String endDt = btnEndDate.getText().toString();
        // The loading dialog is dismissed in both onError and onResponse, so neither path leaves
        // it showing.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attendShiftOrder/findList"))
                .addParams("begTime", begDt + " 00:00:00")
                .addParams("endTime", endDt + " 23:59:59")
                .addParams("attendId", this.attendId)
                .addParams("studId", this.studId)
                .addParams("studName", studName)
                .build()
                .execute(new ResponseCallback<ResultList<AttendShiftOrderEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<AttendShiftOrderEntity> respInfoResultList, int i) {
                        dialog.dismiss();
                        // Only the result "success" replaces the list; any other result shows the
                        // server message and leaves the current rows and totals as they are.
                        if ("success".equals(respInfoResultList.getResult())) {
                            loadDataAdapter(respInfoResultList.getContent());
                        } else {
                            XToastUtils.error(respInfoResultList.getMsg());
                        }
                    }
                });

    }

    /**
     * 绑定数据
     *
     * @param dataList
     */
    private void loadDataAdapter(List<AttendShiftOrderEntity> dataList) {
        // Clearing comes before the empty check, so an empty or null response leaves no stale rows
        // and shows the empty view.
        mDataList.clear();
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }
        //设置适配器
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            //设置布局管理器
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new AttendShiftOrderAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The totals come from the response rows. For example, rows with quantity 2 and 3 and
        // money 10.5 and 4.5 give 5 and "15.0". An empty list shows "0" and "0.0", because the
        // start value keeps one decimal place.
        int totalQty = 0;
        BigDecimal totalMoney = BigDecimal.valueOf(0.0);
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                totalQty += dataList.get(i).getOrderCourseQty().intValue();
                // BigDecimal.valueOf takes the double's shortest decimal text, so summing here
                // avoids the binary rounding error that adding the doubles directly would build
                // up.
                totalMoney = totalMoney.add(BigDecimal.valueOf(dataList.get(i).getOrderCourseMoney()));
            }
        }
        txtOrderCourseQty.setText(String.valueOf(totalQty));
        txtOrderCourseMoney.setText(totalMoney.toPlainString());
    }

    @OnClick(R.id.txtFilter)
    public void txtFilter() {
        // The input accepts 0 to 10 characters and may be left empty. Confirming with an empty
        // field stores an empty keyword and reloads without a name filter.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tabbar_component)
                .title("提示")
                .content("请输入要查询的学生姓名")
                .input("请输入学生姓名", keyword, true, (dialog, input) -> {
                })
                .inputRange(0, 10)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    keyword = dialog.getInputEditText().getText().toString();
                    findList(keyword);
                })
                .cancelable(false)
                .show();
    }

    @Override
    public void viewAttendShiftOrder(AttendShiftOrderEntity dataEntity) {
        Intent intent = new Intent(this, AttendShiftOrderViewActivity.class);
        Bundle bundle = new Bundle();
        // A null id is sent as an empty string rather than "null".
        bundle.putString("id", dataEntity.getId() == null ? "" : String.valueOf(dataEntity.getId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void btnDelete(AttendShiftOrderEntity dataEntity) {
        // Nothing is sent until the user confirms. After a successful delete the list is reloaded
        // without a name filter. On failure a fixed message is shown instead of the server's.
        DialogLoader.getInstance().showConfirmDialog(this, "确定要删除[" + dataEntity.getStudName() + "]吗?", "确定", (dialog, which) -> {
            MiniLoadingDialog dialog2 = LoadingUtil.getInstance().show(this);
            OkHttpUtils
                    .post()
                    .url(NetUtil.joinUrl("fac/attendShiftOrder/delete"))
                    .addParams("id", String.valueOf(dataEntity.getId()))
                    .build()
                    .execute(new ResponseCallback<ResultEntity<String>>() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            e.printStackTrace();
                            dialog2.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(ResultEntity<String> respResult, int i) {
                            dialog2.dismiss();

                            if ("success".equals(respResult.getResult())) {
                                XToastUtils.success("删除成功.");
                                findList("");
                            } else {
                                XToastUtils.error("删除失败.");
                            }
                        }
                    });
            // The confirm dialog closes as soon as the request starts; the outcome is shown only
            // through toasts.
            dialog.cancel();
        }, "取消");
    }

}
