/*
 * Shows a per-student sign-in report for one class on a chosen day, and lets staff record leave,
 * hand sign-in, going home or a photo-backed hand sign-in for a student. Every date change,
 * search, filter tap and return to the screen goes through findList, which posts the query and
 * passes the result to loadDataAdapter. loadDataAdapter fills the summary counters from the full
 * result, then narrows mDataList to the tapped kind and refreshes the grid. Student actions raised
 * through the adapter callback end in funOperation, which posts the change and reloads the list on
 * success. Photo sign-in keeps the row index and the picked image in fields that onActivityResult
 * and funOperation read later.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bravirex.facesignin.callback.SignInReportOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.ui.adapter.StudentSignInCourseReportAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.FaceSignInCourseReportVo;
import com.bravirex.facesignin.vo.ReportVo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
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
import com.xuexiang.xutil.display.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * Implements SignInReportOperateCallback and is passed to the adapter as that callback, so the
 * menus and actions it triggers run their dialogs and requests in this activity.
 */
public class FaceSignInCourseReportActivity extends BaseActivity implements SignInReportOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;
    @BindView(R.id.txtSignInQty)
    TextView txtSignInQty;
    @BindView(R.id.txtKind3)
    TextView txtKind3;
    @BindView(R.id.txtLeaveQty)
    TextView txtLeaveQty;
    @BindView(R.id.txtKind4)
    TextView txtKind4;
    @BindView(R.id.txtDiffQty)
    TextView txtDiffQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Created on the first loaded result and reused afterwards; later loads only notify it.
     */
    private StudentSignInCourseReportAdapter mSignInReportAdapter;
    private RecyclerView mRecyclerView;
    private XUISimplePopup mListPopup;
    /**
     * Rows the grid shows: the last fetched result, narrowed to one kind when a kind filter was
     * tapped. The list is only changed in place with clear and addAll and is never reassigned.
     */
    private List<FaceSignInCourseReportVo> mDataList = new ArrayList<>();
    private TimePickerView mDatePicker;
    private LinearLayoutManager mLayoutManager;

    /**
     * Query context read from the launching intent in initViews and sent with every list request.
     */
    private String groupsId = "";
    /**
     * Student-name search text set by imgSearch. It starts empty and is sent with list, operation
     * and batch requests.
     */
    private String keyword = "";
    private String attendId;
    private String attendName;
    private String billDate;
    /**
     * Only forwarded to the batch operation page.
     */
    private String kindType = "";
    /**
     * Sign-in records that viewSignInLog sorts and scans for photo URLs.
     */
    private List<FaceSignInEntity> signInDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_course_report);
        // Binding must run before initViews, because initViews reads btnBillDate and titleBar.
        ButterKnife.bind(this);
        // The recycler view is not among the ButterKnife fields, so it is looked up by hand.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the unfiltered list each time the screen comes to the front. This covers the
        // first load and any return from the batch, order, log or student pages.
        findList(-1);
    }

    @SuppressWarnings("unchecked")
    public void initViews() {
        // The initial date comes from the intent. From then on the button text is the date that
        // findList, funOperation, exportExcel and the batch page use.
        billDate = getIntent().getStringExtra("billDate");
        btnBillDate.setText(billDate);
        this.attendId = getIntent().getStringExtra("attendId");
        this.attendName = getIntent().getStringExtra("attendName");
        this.groupsId = getIntent().getStringExtra("groupsId");
        this.kindType = getIntent().getStringExtra("kindType");

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(new TitleBar.ImageAction(R.drawable.icon_action_query) {
            @Override
            public void performAction(View view) {
                imgSearch();
            }
        });

        actionList.add(new TitleBar.TextAction("操作") {
            @Override
            public void performAction(View view) {
                mListPopup.showDown(view);
            }
        });

        titleBar.setLeftClickListener(view -> finish()).setTitle(attendName).addActions(actionList);

        // Menu positions: 0 refreshes, 1 opens batch operation, 2 exports to Excel, 3 sorts the
        // remaining rows.
        mListPopup = new XUISimplePopup<>(this, new String[]{"刷新数据","批量操作","导出Excel","排序剩余"})
                .create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
                    switch (position) {
                        case 0:
                            findList(-1);
                            break;
                        case 1:
                            // Passes the current context: the search keyword as studName, the date
                            // shown on the button and an empty gender.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("attendId",attendId);
                            bundle.putString("attendName",attendName);
                            bundle.putString("studName",keyword);
                            bundle.putString("billDate",btnBillDate.getText().toString());
                            bundle.putString("groupsId",groupsId);
                            bundle.putString("kindType",kindType);
                            bundle.putString("gender","");
                            intent.putExtras(bundle);
                            intent.setClass(this, FaceSignInReportBathOperatorActivity.class);
                            navigateToNewPage(intent);
                            break;
                        case 2:
                            exportExcel();
                            break;
                        case 3:
                            // Sorts the shown rows in place, ascending by getCourseStock. The
                            // order lasts only until the next findList replaces the rows.
                            if(mDataList!=null && mDataList.size()>0){
                                Collections.sort(mDataList, Comparator.comparing(FaceSignInCourseReportVo::getCourseStock));
                                mSignInReportAdapter.notifyDataSetChanged();
                            }

                    }
                })
                .setHasDivider(true);
    }

    @OnClick(R.id.btnPrevDay)
    public void btnPrevDay() {
        // Steps the shown date back one day and reloads without a kind filter.
        btnBillDate.setText(DateUtil.getPrevDateToYmd(btnBillDate.getText().toString()));
        findList(-1);
    }

    @OnClick(R.id.btnNextDay)
    public void btnNextDay() {
        //下一天
        btnBillDate.setText(DateUtil.getNextDateToYmd(btnBillDate.getText().toString()));
        findList(-1);
    }

    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        // Built on the first tap and reused. Picking a date writes it to the button and reloads
        // unfiltered.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList(-1);
            }).setTitleText("日期选择").build();
        }
        mDatePicker.show();
    }

    public void imgSearch() {
        // Prefills the last keyword and accepts empty input of up to 10 characters. The input
        // callback does nothing; only the confirm button stores the text and reloads.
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
                    findList(-1);
                })
                .cancelable(false)
                .show();
    }

    /**
     * Each kind tap refetches and then shows only rows whose kind equals the number: 2 leave, 3
     * hand sign-in, 4 gone home, and 0 matches rows that had no kind. txtClkKind shows all rows
     * through -1.
     */
    @OnClick(R.id.txtClkKind1)
    public void txtClkKind1() {
        findList(1);
    }

    @OnClick(R.id.txtClkKind3)
    public void txtClkKind3() {
        findList(3);
    }

    @OnClick(R.id.txtClkKind2)
    public void txtClkKind2() {
        findList(2);
    }

    @OnClick(R.id.txtClkKind4)
    public void txtClkKind4() {
        findList(4);
    }

    @OnClick(R.id.txtClkKind0)
    public void txtClkKind0() {
        findList(0);
    }

    @OnClick(R.id.txtClkKind)
    public void txtClkKind() {
        findList(-1);
    }

    /**
     * 查询数据
     */
    private void findList(int clkKind) {
        // Takes the date from the button rather than the billDate field, so day steps and picker
        // choices are applied.
        String billDate = btnBillDate.getText().toString();
        // The loading dialog is dismissed in both the error and response paths.
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attShiftSignInReport/findSignInCourseReport"))
                .addParams("keyword", keyword)
                .addParams("billDate", billDate)
                .addParams("attendId", attendId)
                .addParams("groupsId", groupsId)
                .build()
                .execute(new ResponseCallback<ResultList<FaceSignInCourseReportVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<FaceSignInCourseReportVo> entity, int id) {
                        loadingDialog.dismiss();
                        // Only a result of "success" reaches the adapter. Any other result shows
                        // the server message and leaves the current rows unchanged.
                        if ("success".equals(entity.getResult())) {
                            loadDataAdapter(entity.getContent(),clkKind);
                        } else {
                            XToastUtils.error(entity.getMsg());
                        }
                    }
                });
    }


    /**
     * Rebuilds mDataList and the summary counters from one server result; clkKind selects a kind
     * filter, and -1 means no filter.
     */
    private void loadDataAdapter(List<FaceSignInCourseReportVo> dataList,int clkKind) {
        // A null result is treated as empty, so every counter shows 0 and the empty view appears.
        if (dataList == null) dataList = new ArrayList<>();
        mDataList.clear();
        mDataList.addAll(dataList);
        int signInQty = 0;
        int kind3Qty = 0;
        int leaveQty = 0;
        int kind4Qty = 0;
        if (dataList != null && dataList.size() > 0) {
            for (FaceSignInCourseReportVo reportVo : dataList) {
                // A null kind is rewritten to 0 on the row itself. Such a row is counted only in
                // diffQty and later matches the kind-0 filter.
                if(reportVo.getKind()==null){
                    reportVo.setKind(0);
                }else{
                    switch (reportVo.getKind()) {
                        case 1:
                            signInQty++;
                            break;
                        case 2:
                            leaveQty++;
                            break;
                        case 3:
                            kind3Qty++;
                            break;
                        case 4:
                            kind4Qty++;
                            break;
                    }
                }
            }
        }
        // Counts everything outside kinds 1 to 4. Example: 10 rows with 4 of kind 1, 2 of kind 2,
        // 1 of kind 3, none of kind 4 and 3 with no kind give 10-4-2-1-0 = 3.
        int diffQty = dataList.size() - signInQty - leaveQty - kind3Qty - kind4Qty;
        //汇总数据统计
        txtSignInQty.setText(String.valueOf(signInQty));
        txtKind3.setText(String.valueOf(kind3Qty));
        txtLeaveQty.setText(String.valueOf(leaveQty));
        txtKind4.setText(String.valueOf(kind4Qty));
        txtDiffQty.setText(String.valueOf(diffQty));

        // The counters above always come from the full result, and only the shown rows are
        // narrowed. With clkKind 2, for example, just the leave rows stay while every counter
        // keeps its full value.
        if(clkKind>=0){
            List<FaceSignInCourseReportVo> list = new ArrayList<>();
            for (FaceSignInCourseReportVo vo : dataList) {
                if(vo.getKind()!=null && vo.getKind().intValue()==clkKind) list.add(vo);
            }
            mDataList.clear();
            mDataList.addAll(list);
        }

        // The empty view follows the filtered rows, so a filter with no matches shows it even when
        // the counters are non-zero.
        if (mDataList == null || mDataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        // Sets up a three-column grid and the adapter once, on the first load.
        if (mSignInReportAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mSignInReportAdapter = new StudentSignInCourseReportAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mSignInReportAdapter);
        }
        mSignInReportAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLeaveAndRepSignIn(long studId, String studName,int index) {
        DialogLoader.getInstance().showContextMenuDialog(this, studName, new String[]{"请假", "手签", "回家", "拍照手签", "查看课程订单","签到汇总"}, (di, which) -> {
            // An action runs only when SingleClickUtil.isSingleClick() returns true.
            if (SingleClickUtil.isSingleClick()) {
                if (which == 0) {
                    btnLeave(studId, studName);
                } else if (which == 1) {
                    btnRepSignIn(studId, studName);
                } else if (which == 2) {
                    btnExpSignIn(studId, studName);
                } else if (which == 3) {
                    btnPicRepSignIn(studId, studName,index);
                }else if (which == 4) {
                    viewCourseOrderList(studId);
                }else if (which == 5) {
                    viewMoreSignInLog(studId);
                }
            }
        });
    }

    @Override
    public void btnLeave(long studId, String studName) {
        // After confirmation, sends kind 2 for the student.
        DialogLoader.getInstance().showConfirmDialog(
                FaceSignInCourseReportActivity.this,
                "确定[" + studName + "]要请假吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        funOperation(studId, 2);
                        di.dismiss();
                    }
                },
                "取消");
    }

    /**
     * 手签
     *
     * @param studId
     */
    @Override
    public void btnRepSignIn(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                FaceSignInCourseReportActivity.this,
                "确定[" + studName + "]要手签吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        // Sends kind 3 with no photo. mSelectList is empty at this point because
                        // funOperation replaces it after each use.
                        funOperation(studId, 3);
                        di.dismiss();
                    }
                },
                "取消");
    }


    /**
     * 拍照手签对应的列表位置
     */
    private int currIndex = 0;

    /**
     * 拍照手签
     *
     * @param studId
     */
    @Override
    public void btnPicRepSignIn(long studId, String studName,int index) {
        // Without all four permissions the picker does not open; confirming only requests them,
        // with request code 1.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(
                    this,
                    "拍照手签功能需要调用系统的相机、存储权限点确定开始授权。",
                    "确定",
                    (di, which) -> {
                        di.dismiss();
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                    },
                    "取消");
        } else {
            // Saves the row index before the picker opens, because the result arrives in
            // onActivityResult, which finds the student again by this index in mDataList.
            this.currIndex = index;
            // Cleared so the picker starts with no image preselected.
            mSelectList.clear();
            Utils.getPictureSelector(this)
                    .selectionMedia(mSelectList)
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    public void viewCourseOrderList(long studId){
        // Opens the student's course orders for this class, passing both ids as strings.
        Intent intent = new Intent(this, AttendShiftOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("studId",String.valueOf(studId));
        bundle.putString("attendId",attendId);
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    public void viewMoreSignInLog(Long studId){
        // Opens the student's sign-in summary page, passing only the student id.
        Intent intent = new Intent(this, FaceSignInReportLogStudTotalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("studId", String.valueOf(studId));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }
    /**
     * 回家
     *
     * @param studId
     */
    @Override
    public void btnExpSignIn(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定[" + studName + "]回家了吗?",
                "确定",
                (di, which) -> {
                    // Sends kind 4, which the menu labels as going home.
                    funOperation(studId, 4);
                    di.dismiss();
                },
                "取消");
    }

    @Override
    public void btnStaySignIn(long studId, String studName) {

    }

    @Override
    public void viewSignInLog(long signInId, long studId) {
        // Opens one sign-in record, passing its id with the student and class ids and the list of
        // sign-in photo URLs.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(signInId));
        bundle.putString("studId", String.valueOf(studId));
        bundle.putString("attendId", String.valueOf(attendId));
        //信息对signInDataList进行排序
        Collections.sort(signInDataList, (o1, o2) -> (int)(o2.getCreateDate()-o1.getCreateDate()));
        //过滤出来有效的图片请求集合
        ArrayList<String> imageUrls = new ArrayList<>();
        // Keeps only kind-1 records with a non-empty image URL, in the newest-first order produced
        // by the sort above.
        signInDataList.forEach(x->{
            if(!StrUtil.isEmpty(x.getImageUrl()) && x.getKind()==1){
                imageUrls.add(x.getImageUrl());
            }
        });
        bundle.putStringArrayList("signInImageUrls",imageUrls);
        intent.putExtras(bundle);
        intent.setClass(this, FaceSignInReportViewActivity.class);
        navigateToNewPage(intent);
    }

    @Override
    public void viewStudInfo(long studId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The student page receives the student id under the key "id".
        bundle.putString("id", String.valueOf(studId));
        intent.putExtras(bundle);
        intent.setClass(this, StudentManageViewActivity.class);
        navigateToNewPage(intent);
    }

    /**
     * Images picked for photo hand sign-in. They are filled in onActivityResult, read by
     * funOperation, and replaced with a new empty list once a request is built.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    /**
     * Posts one status change (kind 2, 3 or 4) for a student, attaching a photo when one was
     * picked, and reloads the list on success.
     */
    private void funOperation(long studId, int kind) {
        String billDate = btnBillDate.getText().toString();
        File imageFile = null;
        // Only the first picked image is used.
        if (mSelectList.size() > 0) {
            imageFile = new File(mSelectList.get(0).getPath());
        }
        // The date is sent as the shown date with midnight appended: a button text of D becomes "D
        // 00:00:00".
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/funOperation"))
                .addParams("studId", String.valueOf(studId))
                .addParams("kind", String.valueOf(kind))
                .addParams("keyword", keyword)
                .addParams("billDate", String.format("%s 00:00:00", billDate))
                .addParams("attendId", attendId);
        File bitImageFile = null;
        // The picked image is read with its orientation corrected, scaled with bounds 1920 by
        // 1080, and written to a new file with the original name. If scaling returns null, the
        // request is sent without a file.
        if (imageFile != null && imageFile.exists()) {
            Bitmap bitmap = LocalMediaUtil.getCorrectlyOrientedImage(mSelectList.get(0));
            Bitmap newBitmap = ImageUtil.scaleBitmap(bitmap, 1920, 1080);
            if (newBitmap != null) {
                bitImageFile = FileUtil.convertBitmapToFile(newBitmap, imageFile.getName());
                postFormBuilder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }
        // Resets the selection so later leave, hand sign-in or go-home requests carry no photo.
        mSelectList = new ArrayList<>();
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        // Copied into an effectively final variable so both callbacks can delete the temporary
        // file when the request ends, whether it failed or succeeded.
        File finalBitImageFile = bitImageFile;
        postFormBuilder.build()
                .execute(new ResponseCallback<ResultEntity<ReportVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        if (finalBitImageFile != null) {
                            finalBitImageFile.delete();
                        }
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<ReportVo> entity, int id) {
                        loadingDialog.dismiss();
                        if (finalBitImageFile != null) {
                            finalBitImageFile.delete();
                        }
                        if ("success".equals(entity.getResult())) {
                            // A successful change reloads with no kind filter, so any active
                            // filter is dropped.
                            findList(-1);
                        } else {
                            XToastUtils.error(entity.getMsg());
                        }
                    }
                });
    }

    /**
     * Checked both before photo hand sign-in and before export.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    //导出excel
    private void exportExcel() {
        // Without the permissions nothing is downloaded; confirming only requests them.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(
                    this,
                    "签到数据导出需要调用系统的存储权限，点确定开始授权。",
                    "确定",
                    (di, which) -> {
                        di.dismiss();
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                    },
                    "取消");
        } else {
            MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
            // The file is named "<attendName>-<billDate>.xlsx" in the user directory from
            // StorageUtil. The date here is the one shown.
            String billDate = btnBillDate.getText().toString();
            String fileName = String.format("%s-%s.xlsx", attendName,billDate);
            // A GET request that sends attendId as id and midnight of the shown date as begTime.
            // FileCallBack writes the response body to the named file.
            OkHttpUtils.get()
                    .url(NetUtil.joinUrl("fac/attShiftSignInReport/exportStudDayAttList"))
                    .addParams("id", attendId)
                    .addParams("attendName", attendName)
                    .addParams("begTime", String.format("%s 00:00:00",billDate))
                    .build()
                    .execute(new FileCallBack(StorageUtil.getSDCardUserDir(), fileName) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            loadingDialog.dismiss();
                            // The success toast appears only after the file has been written.
                            XToastUtils.success("导出成功");
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the picker. Android calls this before onResume's reload,
        // so mDataList still holds the rows that currIndex came from; the picked image is then
        // submitted as kind 3.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                FaceSignInCourseReportVo vo = mDataList.get(currIndex);
                mSelectList = PictureSelector.obtainMultipleResult(data);
                funOperation(vo.getStudId(), 3);
            }
        }
    }

    @Override
    public int getCurrTabIndex() {
        return 0;
    }
}
