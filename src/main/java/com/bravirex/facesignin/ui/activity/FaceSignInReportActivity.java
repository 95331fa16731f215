/*
 * Shows the sign-in roster of one attendance shift for a single day, in a three-column grid with
 * totals for each sign-in kind. Every date change, name search, refresh and kind filter goes
 * through findList, which posts the filters to the server. calcSignInData then merges each student
 * with its sign-in record, and loadDataAdapter sorts, counts and filters the result into the
 * shared mDataList. The activity passes itself to the adapter as the SignInReportOperateCallback,
 * and per-student actions reach funOperation, which posts a kind code and redraws from the reply.
 * Photo sign-in runs through the picture selector and onActivityResult, using the currIndex and
 * mSelectList fields set beforehand.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.StudentSignInReportAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StorageUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.FaceSignInVo;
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
import java.util.List;

import okhttp3.Call;

/**
 * 学生签到
 */
public class FaceSignInReportActivity extends BaseActivity implements SignInReportOperateCallback {

    /**
     * The same array is checked before both photo sign-in and Excel export; if any entry is
     * missing, all four are requested with request code 1.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    @BindView(R.id.txtSignInQty)
    TextView txtSignInQty;

    @BindView(R.id.txtLeaveQty)
    TextView txtLeaveQty;

    @BindView(R.id.txtDiffQty)
    TextView txtDiffQty;

    @BindView(R.id.txtKind3)
    TextView txtKind3;

    @BindView(R.id.txtKind4)
    TextView txtKind4;

    @BindView(R.id.txtKind5)
    TextView txtKind5;

    /**
     * The button text is the date actually in view; findList, funOperation, exportExcel and the
     * batch screen all read the date from here rather than from the billDate field.
     */
    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;

    /**
     * Only used to seed the date button in initViews; methods that need a date declare a local of
     * the same name from the button text.
     */
    private String billDate;
    private String attendId;
    private String attendName;

    private RecyclerView mRecyclerView;
    private StudentSignInReportAdapter mSignInReportAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * This same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, and notifyDataSetChanged makes the grid show the new contents.
     */
    private List<StudentEntity> mDataList = new ArrayList<>();

    /**
     * These filters start empty, but initViews overwrites them with intent extras, which are null
     * when the caller did not supply them.
     */
    private String groupsId = "";
    /**
     * Student-name search text, set from the search dialog and sent by findList and funOperation;
     * it is kept across date changes until the user edits it.
     */
    private String keyword = "";
    private String kindType = "";
    private String gender = "";
    /**
     * Holds the sign-in records matched to a student by the most recent calcSignInData, at most
     * one per student; viewSignInLog builds its image list from it.
     */
    private List<FaceSignInVo> signInDataList = new ArrayList<>();

    private TimePickerView mDatePicker;
    private XUISimplePopup mListPopup;
    /**
     * Holds the photo picked for a photo sign-in; it is filled in onActivityResult and consumed by
     * the next funOperation, which replaces it with an empty list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Grid position of the student whose photo sign-in is in progress, stored before the picker
     * opens and read back in onActivityResult.
     */
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report);
        ButterKnife.bind(this);
        // The grid is looked up directly rather than bound, and it is configured on the first
        // loadDataAdapter call.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without a kind filter whenever the screen comes to the front, so data changed in
        // screens opened from here, such as the batch screen, shows on return.
        findList(-1);
    }

    /**
     * Must run after ButterKnife.bind, because it writes to btnBillDate and titleBar, and it
     * builds mListPopup before the title bar action can show it.
     */
    public void initViews() {
        billDate = getIntent().getStringExtra("billDate");
        btnBillDate.setText(billDate);
        attendId = getIntent().getStringExtra("attendId");
        attendName = getIntent().getStringExtra("attendName");
        groupsId = getIntent().getStringExtra("groupsId");
        kindType = getIntent().getStringExtra("kindType");
        gender = getIntent().getStringExtra("gender");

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
                // mListPopup is assigned further down in initViews, but this runs only on a click,
                // after initViews has finished, so it is set by then.
                mListPopup.showDown(view);
            }
        });

        titleBar.setLeftClickListener(view -> finish())
                .setTitle(attendName)
                .addActions(actionList);

        // Menu positions map to: 0 reload without a kind filter, 1 open the batch screen with the
        // current filters, 2 export to Excel; the popup is 200dp wide.
        mListPopup = new XUISimplePopup<>(this, new String[]{"刷新数据", "批量操作", "导出Excel"}).create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
            switch (position) {
                case 0:
                    findList(-1);
                    break;
                case 1:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("attendId", attendId);
                    bundle.putString("attendName", attendName);
                    bundle.putString("studName", keyword);
                    // Passes the date shown on the button, not the billDate field, so the batch
                    // screen opens on the day being viewed.
                    bundle.putString("billDate", btnBillDate.getText().toString());
                    bundle.putString("groupsId", groupsId);
                    bundle.putString("kindType", kindType);
                    bundle.putString("gender", gender);
                    intent.putExtras(bundle);
                    intent.setClass(this, FaceSignInReportBathOperatorActivity.class);
                    navigateToNewPage(intent);
                    break;
                case 2:
                    exportExcel();
                    break;
            }
        }).setHasDivider(true);
    }

    @OnClick(R.id.btnPrevDay)
    public void btnPrevDay() {
        // Each step to the previous or next day reloads with no kind filter; the keyword, group
        // and gender filters stay as they are.
        btnBillDate.setText(DateUtil.getPrevDateToYmd(btnBillDate.getText().toString()));
        findList(-1);
    }


    @OnClick(R.id.btnNextDay)
    public void btnNextDay() {
        btnBillDate.setText(DateUtil.getNextDateToYmd(btnBillDate.getText().toString()));
        findList(-1);
    }

    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        // The picker is built on first use and reused; the chosen date is written with the
        // DateUtils.yyyyMMdd pattern and the list is reloaded unfiltered.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList(-1);
            }).setTitleText("日期选择").build();
        }
        mDatePicker.show();
    }

    public void imgSearch() {
        // The input callback does nothing; the text is read only when the positive button is
        // pressed, and an empty entry clears the keyword so every student is listed again (0 to 10
        // characters, and the dialog cannot be dismissed by tapping outside it).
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
     * -1 means no kind filter; the buttons below pass their number, and loadDataAdapter keeps only
     * students whose kind equals it.
     */
    @OnClick(R.id.txtClkKind)
    public void txtClkKind() {
        findList(-1);
    }

    @OnClick(R.id.txtClkKind1)
    public void txtClkKind1() {
        findList(1);
    }

    @OnClick(R.id.txtClkKind2)
    public void txtClkKind2() {
        findList(2);
    }

    @OnClick(R.id.txtClkKind3)
    public void txtClkKind3() {
        findList(3);
    }

    @OnClick(R.id.txtClkKind4)
    public void txtClkKind4() {
        findList(4);
    }

    @OnClick(R.id.txtClkKind5)
    public void txtClkKind5() {
        findList(5);
    }

    /**
     * Kind 0 lists students with no sign-in kind, because loadDataAdapter and calcSignInData set 0
     * where none was found.
     */
    @OnClick(R.id.txtClkKind0)
    public void txtClkKind0() {
        findList(0);
    }

    /**
     * clkKind is not sent to the server; it is only applied to the reply in loadDataAdapter. The
     * loading dialog is dismissed in both callbacks, and on a non-"success" result the current
     * grid is left unchanged.
     */
    private void findList(int clkKind) {
        String billDate = btnBillDate.getText().toString();
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShiftStud/findList"))
                .addParams("keyword", keyword)
                .addParams("billDate", billDate)
                .addParams("attendId", attendId)
                .addParams("groupsId", groupsId)
                .addParams("gender", gender)
                .build().execute(new ResponseCallback<ResultEntity<ReportVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<ReportVo> resultEntity, int id) {
                loadingDialog.dismiss();
                if ("success".equals(resultEntity.getResult())) {
                    calcSignInData(resultEntity.getContent(), keyword, clkKind);
                } else {
                    XToastUtils.error(resultEntity.getMsg());
                }
            }
        });
    }

    /**
     * Merges the reply. A null content is treated as an empty report. Each student takes kind,
     * date, sign-in id, createDate as its timestamp, and sign-out date from the first sign-in
     * record whose studId matches, and that record is added to signInDataList. If the reply has no
     * sign-in records at all, every student is reset to kind 0 with an empty date.
     */
    private void calcSignInData(ReportVo content, String keyword, int clkKind) {
        if (content == null) {
            content = new ReportVo();
        }
        List<StudentEntity> resultArray = content.getStudData();
        List<FaceSignInVo> signInData = content.getSignInData();
        signInDataList.clear();
        StringBuilder signInIds = new StringBuilder(100);
        if (!StrUtil.isEmpty(keyword)) {
            if (resultArray != null && resultArray.size() > 0) {
                for (int i = 0; i < resultArray.size(); i++) {
                    if (i < resultArray.size() - 1) {
                        signInIds.append(resultArray.get(i).getId() + ",");
                    } else {
                        signInIds.append(resultArray.get(i).getId());
                    }
                }
            }
        }
        if (resultArray != null && resultArray.size() > 0) {
            for (StudentEntity studentEntity : resultArray) {
                if (signInData != null && signInData.size() > 0) {
                    for (FaceSignInVo faceSignInVo : signInData) {
                        if (studentEntity.getId().longValue() == faceSignInVo.getStudId()) {
                            studentEntity.setKind(faceSignInVo.getKind());
                            studentEntity.setBillDate(faceSignInVo.getBillDate());
                            studentEntity.setSignInId(Long.valueOf(faceSignInVo.getId()));
                            studentEntity.setTimestamp(faceSignInVo.getCreateDate());
                            studentEntity.setSignOutDate(faceSignInVo.getSignOutDate());
                            signInDataList.add(faceSignInVo);
                            break;
                        }
                    }
                } else {
                    studentEntity.setKind(0);
                    studentEntity.setBillDate("");
                }
            }
        }
        loadDataAdapter(resultArray, clkKind);
    }

    /**
     * Sorts, counts and filters the merged list. In manual mode students are ordered by class name
     * descending, with a missing class stored back as "" so those students sort last. Otherwise
     * they are ordered by timestamp descending, and a student without one compares as the current
     * time. For example, timestamps 100, 300 and none give the order none, 300, 100.
     */
    private void loadDataAdapter(List<StudentEntity> resultArray, int clkKind) {
        List<StudentEntity> dayAttList = resultArray;
        if (dayAttList == null) {
            dayAttList = new ArrayList<>();
        }
        // attendId must hold a decimal number here, because Long.valueOf throws a
        // NumberFormatException on null or non-numeric text.
        AttendShiftEntity shiftEntity = ShiftUtil.getInstance().getEntityByAttendId(Long.valueOf(attendId));
        if (shiftEntity != null && shiftEntity.getManualMode() != null && shiftEntity.getManualMode()) {    // 手工模式按班级排序
            Collections.sort(dayAttList, (o1, o2) -> {
                if (StrUtil.isEmpty(o2.getStudClass())) {
                    o2.setStudClass("");
                }
                if (StrUtil.isEmpty(o1.getStudClass())) {
                    o1.setStudClass("");
                }
                return (o2.getStudClass()).compareTo(o1.getStudClass());
            });
        } else {
            Collections.sort(dayAttList, (o1, o2) -> Long.compare(o2.getTimestamp() == null ? DateUtil.getTimestamp() : o2.getTimestamp(),
                    o1.getTimestamp() == null ? DateUtil.getTimestamp() : o1.getTimestamp()));
        }

        // The full sorted list is copied in before counting, so with clkKind -1 the grid shows
        // every student.
        mDataList.clear();
        mDataList.addAll(dayAttList);

        int signInQty = 0;
        int leaveQty = 0;
        int kind3Qty = 0;
        int kind4Qty = 0;
        int kind5Qty = 0;
        if (dayAttList != null && dayAttList.size() > 0) {
            for (StudentEntity entity : dayAttList) {
                // A missing kind is stored as 0 so the kind-0 filter below finds these students;
                // they are not counted in any total.
                if (entity.getKind() == null) {
                    entity.setKind(0);
                    continue;
                }
                switch (entity.getKind()) {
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
                    case 5:
                        kind5Qty++;
                        break;
                    default:
                        break;
                }
            }
        }
        int totalCount = dayAttList.size();
        // Kind 5 is not subtracted, so the difference counts kinds 5, 0 and any other value.
        // Example: 30 students with 20 of kind 1, 2 of kind 2, 1 of kind 3, 3 of kind 4 and 2 of
        // kind 5 gives 30 - 20 - 2 - 1 - 3 = 4.
        int diffQty = totalCount - signInQty - leaveQty - kind3Qty - kind4Qty;

        txtSignInQty.setText(String.valueOf(signInQty));
        txtKind3.setText(String.valueOf(kind3Qty));
        txtLeaveQty.setText(String.valueOf(leaveQty));
        txtKind4.setText(String.valueOf(kind4Qty));
        txtKind5.setText(String.valueOf(kind5Qty));

        // The totals are always taken from the unfiltered list, so choosing a kind filter changes
        // the grid but not these numbers.
        txtDiffQty.setText(String.valueOf(diffQty));

        // 按学生在校状态过滤
        if (clkKind >= 0) {
            // Keeps only students whose kind equals clkKind exactly, in the sorted order.
            List<StudentEntity> entities = new ArrayList<>();
            for (StudentEntity studentEntity : dayAttList) {
                if (studentEntity.getKind() != null && studentEntity.getKind().intValue() == clkKind) {
                    entities.add(studentEntity);
                }
            }
            mDataList.clear();
            mDataList.addAll(entities);
        }

        // The empty view reflects the list after filtering, so a filter with no matches shows it
        // even when the day has students.
        if (mDataList == null || mDataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        // 加载适配器
        if (mSignInReportAdapter == null) {
            // The grid and adapter are created only on the first load; later loads just call
            // notifyDataSetChanged, which works because mDataList is the same instance the adapter
            // holds.
            mRecyclerView.setHasFixedSize(true);
            // 创建三列的网格LayoutManager
            mLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // 创建并设置Adapter
            mSignInReportAdapter = new StudentSignInReportAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mSignInReportAdapter);
        }
        mSignInReportAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLeaveAndRepSignIn(long studId, String studName, int index) {
        // Menu order: 0 leave (kind 2), 1 hand sign-in (kind 3), 2 photo hand sign-in, 3 gone home
        // (kind 4), 4 staying at school (kind 5), 5 the student's sign-in summary screen; index is
        // the student's grid position, used only by the photo path.
        DialogLoader.getInstance().showContextMenuDialog(this, studName, new String[]{"请假", "手签", "拍照手签", "回家", "留校", "签到汇总"}, (di, which) -> {
            // A menu choice is acted on only when SingleClickUtil.isSingleClick() returns
            // true.
            if (SingleClickUtil.isSingleClick()) {
                if (which == 0) {
                    btnLeave(studId, studName);
                } else if (which == 1) {
                    btnRepSignIn(studId, studName);
                } else if (which == 2) {
                    btnPicRepSignIn(studId, studName, index);
                } else if (which == 3) {
                    btnExpSignIn(studId, studName);
                } else if (which == 4) {
                    btnStaySignIn(studId, studName);
                } else if (which == 5) {
                    viewMoreSignInLog(studId);
                }
            }
        });
    }

    @Override
    public void btnLeave(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定[" + studName + "]要请假吗?",
                "确定",
                (dialog, buttonType) -> {
                    funOperation(studId, 2);
                    dialog.dismiss();
                }, "取消");
    }

    @Override
    public void btnRepSignIn(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定[" + studName + "]要手签吗?",
                "确定",
                (dialog, buttonType) -> {
                    funOperation(studId, 3);
                    dialog.dismiss();
                }, "取消");
    }

    @Override
    public void btnPicRepSignIn(long studId, String studName, int currIndex) {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(
                    this,
                    "拍照手签功能需要调用系统的相机、存储权限点确定开始授权。",
                    "确定",
                    (dialog, buttonType) -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                    }, "取消");
            return;
        }
        // The student is found again from mDataList at this index when the picker returns.
        this.currIndex = currIndex;
        mSelectList.clear();
        // 进入相册
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)// 是否传入已选图片
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void btnExpSignIn(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定[" + studName + "]回家了吗?",
                "确定",
                (dialog, buttonType) -> {
                    funOperation(studId, 4);
                    dialog.dismiss();
                }, "取消");
    }

    @Override
    public void btnStaySignIn(long studId, String studName) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定[" + studName + "]在留校吗?",
                "确定",
                (dialog, buttonType) -> {
                    funOperation(studId, 5);
                    dialog.dismiss();
                }, "取消");
    }

    @Override
    public void viewSignInLog(long signInId, long studId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(signInId));
        bundle.putString("studId", String.valueOf(studId));
        bundle.putString("attendId", String.valueOf(attendId));

        // Sorts signInDataList in place by createDate, newest first, then collects image URLs from
        // every record with kind 1 and a non-empty URL. These records belong to any student in the
        // last reply, not only to studId.
        Collections.sort(signInDataList, (o1, o2) -> (int) (o2.getCreateDate() - o1.getCreateDate()));
        ArrayList<String> signInImageUrls = new ArrayList<>();
        signInDataList.forEach(faceSignInVo -> {
            if (!StrUtil.isEmpty(faceSignInVo.getImageUrl()) && faceSignInVo.getKind() == 1) {
                signInImageUrls.add(faceSignInVo.getImageUrl());
            }
        });
        bundle.putStringArrayList("signInImageUrls", signInImageUrls);
        intent.putExtras(bundle);
        intent.setClass(this, FaceSignInReportViewActivity.class);
        navigateToNewPage(intent);
    }

    @Override
    public void viewStudInfo(long studId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(studId));
        intent.putExtras(bundle);
        intent.setClass(this, StudentManageViewActivity.class);
        navigateToNewPage(intent);
    }

    /**
     * Opens the per-student sign-in summary screen, which is reached from menu item 5.
     */
    public void viewMoreSignInLog(Long studId) {
        Intent intent = new Intent(this, FaceSignInReportLogStudTotalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("studId", String.valueOf(studId));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }


    /**
     * Posts one kind change for a student, with the day shown sent as "<date> 00:00:00" and the
     * current filters. If a photo is held, it is rotated upright, scaled by ImageUtil.scaleBitmap
     * with bounds 1920 by 1080, written to a file and attached as imageFile. The reply is a full
     * report, so the grid is rebuilt from it with no kind filter.
     */
    private void funOperation(long studId, int kind) {
        String billDate = btnBillDate.getText().toString();
        // mSelectList holds a photo only between onActivityResult and this call; for the
        // confirm-dialog actions it is normally empty, so no file is attached.
        LocalMedia localMedia = mSelectList.size() > 0 ? mSelectList.get(0) : null;
        File srcImageFile = null;
        if (localMedia != null) {
            srcImageFile = new File(mSelectList.get(0).getPath());
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetUtil.joinUrl("fac/faceSignInLog/funOperation"))
                .addParams("studId", String.valueOf(studId))
                .addParams("kind", String.valueOf(kind))
                .addParams("keyword", keyword)
                .addParams("billDate", String.format("%s 00:00:00", billDate))
                .addParams("attendId", attendId)
                .addParams("groupsId", groupsId)
                .addParams("gender", gender);
        File bitImageFile = null;
        if (srcImageFile != null && srcImageFile.exists()) {
            Bitmap srcImageBitmap = LocalMediaUtil.getCorrectlyOrientedImage(mSelectList.get(0));
            Bitmap bitImageBitmap = ImageUtil.scaleBitmap(srcImageBitmap, 1920, 1080);
            if (bitImageBitmap != null) {
                bitImageFile = FileUtil.convertBitmapToFile(bitImageBitmap, srcImageFile.getName());
                postFormBuilder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }
        // Reset before the request starts, so a later operation for any student does not attach
        // this photo again.
        mSelectList = new ArrayList<>();
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        // bitImageFile is reassigned above and so cannot be captured by the anonymous callback;
        // this single-assignment copy can, and it lets both callbacks delete the scaled file.
        File tempFile = bitImageFile;
        postFormBuilder.build().execute(new ResponseCallback<ResultEntity<ReportVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                if (tempFile != null) {
                    tempFile.delete();
                }
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<ReportVo> stringResultEntity, int id) {
                loadingDialog.dismiss();
                if (tempFile != null) {
                    tempFile.delete();
                }
                if ("success".equals(stringResultEntity.getResult())) {
                    // Reuses the merge path with -1, so after an operation the kind filter is
                    // cleared and the totals are recomputed from the server's reply.
                    calcSignInData(stringResultEntity.getContent(), keyword, -1);
                } else {
                    XToastUtils.error(stringResultEntity.getMsg());
                }
            }
        });
    }

    private void exportExcel() {
        // The permission check and prompt match btnPicRepSignIn: nothing is downloaded in the call
        // that asks for permission.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(
                    this,
                    "签到数据导出需要调用系统的存储权限，点确定开始授权。",
                    "确定",
                    (dialog, buttonType) -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
                    }, "取消");
            return;
        }
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        // The file is named from attendName and the date shown and saved under
        // StorageUtil.getSDCardUserDir().
        String billDate = btnBillDate.getText().toString();
        String fileName = String.format("%s-%s.xlsx", attendName, billDate);
        // begTime is built from the date on the button, so the export covers the day on screen for
        // this attendance id.
        OkHttpUtils.get().url(NetUtil.joinUrl("fac/attShiftSignInReport/exportStudDayAttList"))
                .addParams("id", attendId)
                .addParams("attendName", attendName)
                .addParams("begTime", String.format("%s 00:00:00", billDate))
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
                        // The success toast is shown as soon as FileCallBack returns the written
                        // file; the file's path is not shown to the user.
                        loadingDialog.dismiss();
                        XToastUtils.success("导出成功");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; if the picker is cancelled nothing is posted and mSelectList
        // stays empty from btnPicRepSignIn.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // currIndex was stored when the picker opened, so it refers to the grid
                    // position at that time. When the screen returns to the front, onResume then
                    // runs findList(-1) as well.
                    StudentEntity studentEntity = mDataList.get(currIndex);
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // A photo sign-in is posted as kind 3, the same as a hand sign-in, but now
                    // with the chosen image attached.
                    funOperation(studentEntity.getId(), 3);
                }
                break;
        }
    }

    @Override
    public int getCurrTabIndex() {
        return 0;
    }
}
