/*
 * Shows a per-student attendance summary for one attendance group over a chosen date range,
 * fetched from the server and listed in a RecyclerView. onCreate reads the group id, name and kind
 * type from the launching intent, sets default range dates, then calls findList; picking either
 * date or choosing the popup's query entry fetches again. The full server result is held in
 * mTmpDataList while mDataList is what the adapter displays, so name search and column sorting
 * reshape the shown rows without refetching. Tapping a row opens the per-student detail screen
 * with the same range, and the popup can also download that range as an Excel file.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportMoreDayOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentReportMoreDayAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.StudMoreDayAttListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 学生多日考勤签到统计
 *
 */
public class FaceSignInReportMoreDayActivity extends BaseActivity implements SignInReportMoreDayOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;
    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;
    @BindView(R.id.txtStudQty)
    TextView txtStudQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;


    /**
     * Both pickers are built lazily on the first tap and then reused, so later taps reopen the
     * same picker.
     */
    private TimePickerView mEndDatePicker;
    private TimePickerView mBegDatePicker;
    private RecyclerView mRecyclerView;
    private StudentReportMoreDayAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private XUISimplePopup mListPopup;

    /**
     * Last full result from the server; the name search always filters this list rather than the
     * possibly narrowed mDataList, so a second search does not search inside the first search's
     * matches.
     */
    private List<StudMoreDayAttListVo> mTmpDataList = new ArrayList<>();
    /**
     * The list instance the adapter was built with; it is only cleared and refilled, never
     * reassigned, because the adapter keeps this reference and would stop seeing updates after a
     * reassignment.
     */
    private List<StudMoreDayAttListVo> mDataList = new ArrayList<>();
    private String attendId = "";
    private String attendName = "";
    private String kindType = "";

    /**
     * Sort direction per kind column; each tap flips the flag before sorting, so starting from
     * true the first tap sorts descending (false) and the next tap ascending.
     */
    private boolean kind0Order = true;
    private boolean kind1Order = true;
    private boolean kind2Order = true;
    private boolean kind3Order = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report_more_day);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        findList();
    }

    /**
     * The date buttons' text doubles as the query range: findList, exportExcel and
     * openStudAttDetail all read it back from the buttons, so the defaults set here are the first
     * range queried. Extras the launcher did not set come back null from getStringExtra. The title
     * bar action reads mListPopup only when tapped, so creating the popup after registering the
     * action still works.
     */
    public void initViews() {
        //默认起止时间
        btnBegDate.setText(DateUtil.getCurrMonFirstDay());
        btnEndDate.setText(DateUtil.getDateToYmd());

        try {
            //接收传递来的参数值
            this.attendId = getIntent().getStringExtra("attendId");
            this.attendName = getIntent().getStringExtra("attendName");
            this.kindType = getIntent().getStringExtra("kindType");

            titleBar.setSubTitle(this.attendName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* 头部action事件 */
        titleBar.setLeftClickListener(v -> FaceSignInReportMoreDayActivity.this.finish()).addAction(new TitleBar.TextAction("操作") {
            @Override
            public void performAction(View view) {
                mListPopup.showDown(view);
            }
        });
        // Position 0 re-queries; any other position, here only the second entry, starts the Excel
        // export.
        mListPopup = new XUISimplePopup(FaceSignInReportMoreDayActivity.this, new String[]{"查询", "导出Excel"})
                .create((adapter, item, position) -> {
                    if (position == 0) {
                        findList();
                    } else {
                        exportExcel();
                    }
                }).setHasDivider(true);    // 显示菜单间分隔线
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        if (mBegDatePicker == null) {
            // Selecting a date writes it to the button with the DateUtils yyyyMMdd pattern and
            // reloads at once, so the list follows the visible range.
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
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
     * 获取学生考勤签到列表
     */
    private void findList() {
        // The end date gets " 23:59:59" appended so the whole last day is included, while the
        // begin date is sent as the bare button text. The loading dialog is dismissed on both the
        // error and response paths. On success the content becomes both the search source and the
        // displayed list; any other result string shows the server message and leaves the current
        // rows untouched.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attShiftSignInReport/findStudMoreDayAttList"))
                .addParams("attendId", attendId)
                .addParams("kindType", kindType)
                .addParams("begTime", btnBegDate.getText().toString())
                .addParams("endTime", btnEndDate.getText().toString() + " 23:59:59")
                .build().execute(new ResponseCallback<ResultList<StudMoreDayAttListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudMoreDayAttListVo> res, int id) {
                dialog.dismiss();
                if ("success".equals(res.getResult())) {
                    mTmpDataList = res.getContent();
                    loadDataAdapter(res.getContent());
                } else {
                    XToastUtils.error(res.getMsg());
                }
            }
        });
    }

    /**
     * Copies content into mDataList and shows the empty view when content is null or empty. The
     * RecyclerView, a one-column grid layout and the adapter are created on the first call only,
     * with this activity as the row callback; later calls just notify. The count label shows the
     * adapter's item count after the refresh, so after a name search it reflects the matches
     * rather than the full result.
     */
    private void loadDataAdapter(List<StudMoreDayAttListVo> content) {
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
            mAdapter = new StudentReportMoreDayAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        txtStudQty.setText(String.valueOf(mAdapter.getItemCount()));
    }

    /**
     * All four column headers route here; the view id picks which flag to flip and which kind
     * column to sort by.
     */
    @OnClick({R.id.txtKind0, R.id.txtKind1, R.id.txtKind2, R.id.txtKind3})
    public void txtKind(View v) {
        switch (v.getId()) {
            case R.id.txtKind0:
                kind0Order = !kind0Order;
                sortList(0, kind0Order);
                break;
            case R.id.txtKind1:
                kind1Order = !kind1Order;
                sortList(1, kind1Order);
                break;
            case R.id.txtKind2:
                kind2Order = !kind2Order;
                sortList(2, kind2Order);
                break;
            case R.id.txtKind3:
                kind3Order = !kind3Order;
                sortList(3, kind3Order);
                break;
        }
    }

    /**
     * Sorts mDataList in place by the kind getter chosen by count (0 to 3), ascending when order
     * is true and descending otherwise; any other count leaves the order unchanged.
     * Comparator.comparing uses the natural order of the values the getter returns. Only the
     * displayed list is sorted, so a later name search over mTmpDataList returns rows in server
     * order.
     */
    public void sortList(int count, boolean order) {
        if (!order) {
            switch (count) {
                case 0:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind0).reversed());
                    break;
                case 1:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind1).reversed());
                    break;
                case 2:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind2).reversed());
                    break;
                case 3:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind3).reversed());
                    break;
            }
        } else {
            switch (count) {
                case 0:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind0));
                    break;
                case 1:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind1));
                    break;
                case 2:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind2));
                    break;
                case 3:
                    Collections.sort(mDataList, Comparator.comparing(StudMoreDayAttListVo::getKind3));
                    break;
            }
        }
        // 列表尚未加载时没有适配器
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.imgSearch)
    public void imgSearch() {
        // Asks for a name of 1 to 10 characters; the input callback is empty, so filtering happens
        // only on confirm. Rows of the full result whose student name contains the text as a
        // case-sensitive substring are collected and shown through loadDataAdapter. Example: with
        // three students in the full result and text matching one name, one row is shown and the
        // count label becomes 1.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tabbar_component)
                .title("提示")
                .content("请输入要查询的学生姓名")
                .input("请输入学生姓名", "", false, (dialog, input) -> {
                }).inputRange(1, 10)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    String inputStr = dialog.getInputEditText().getText().toString();
                    List<StudMoreDayAttListVo> newDataList = new ArrayList<>();
                    //提取
                    if (mTmpDataList != null && mTmpDataList.size() > 0) {
                        for (StudMoreDayAttListVo data : mTmpDataList) {
                            if (data.getStudName().contains(inputStr)) {
                                newDataList.add(data);
                            }
                        }
                    }
                    //重新加载
                    loadDataAdapter(newDataList);
                }).cancelable(false)
                .show();
    }

    /**
     * 以大图显示签到照片
     */
    @Override
    public void viewSignInImage(String imagePath) {
        // Adapter callback that hands the image path to the shared picture preview.
        Utils.previewPicture(this, imagePath);
    }

    @Override
    public void openStudAttDetail(StudMoreDayAttListVo data) {
        // Hands group, student and range to the detail screen; studId is turned into a string, and
        // the range is the bare button text because the detail screen appends the end-of-day time
        // itself.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("attendId", attendId);
        bundle.putString("attendName", attendName);
        bundle.putString("studId", String.valueOf(data.getStudId()));
        bundle.putString("studName", data.getStudName());
        bundle.putString("begTime", btnBegDate.getText().toString());
        bundle.putString("endTime", btnEndDate.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(this, FaceSignInReportMoreDayStudActivity.class);
        navigateToNewPage(intent);
    }

    private void exportExcel() {
        // Without storage permission a confirm dialog explains the need and, on confirm, requests
        // both permissions with request code 1; this branch does not start the download. With
        // permission it GETs the export, the begin day starting at 00:00:00 and the end day ending
        // at 23:59:59, and FileCallBack saves the body as "<group name>-<begin>_<end>.xlsx" in the
        // user storage directory. The group id is sent under the key "id" here, not "attendId".
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(this,
                    "签到数据导出需要调用系统的存储权限，点确定开始授权。",
                    "确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(FaceSignInReportMoreDayActivity.this, NEEDED_PERMISSIONS, 1);
                    }, "取消");
        } else {
            MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

            final String fileName = String.format("%s-%s_%s.xlsx", this.attendName, btnBegDate.getText().toString(), btnEndDate.getText().toString());

            OkHttpUtils.get()
                    .url(NetUtil.joinUrl("fac/attShiftSignInReport/exportStudMonthAttList"))
                    .addParams("id", this.attendId)
                    .addParams("attendName", this.attendName)
                    .addParams("begTime", btnBegDate.getText().toString() + " 00:00:00")
                    .addParams("endTime", btnEndDate.getText().toString() + " 23:59:59")
                    .build()
                    .execute(new FileCallBack(StorageUtil.getSDCardUserDir(), fileName) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dialog.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(File file, int id) {
                            dialog.dismiss();
                            XToastUtils.success("导出成功");
                        }
                    });
        }
    }

    /**
     * Read and write external storage, passed both to checkPermissions and to the permission
     * request in exportExcel.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
