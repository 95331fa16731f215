/*
 * Shows a form for adding or editing a student, fills it from the server, and posts it back as a
 * multipart form. initViews sets defaults, then getById loads the student, its attendance shifts
 * and the list of groups. The user edits fields, picks shifts from a multi-choice dialog and picks
 * one photo. saveBill validates the input, then submitSaveBill sends every field, a scaled copy of
 * the photo and the shift ids, and deletes that copy when the request ends. studGroupsList and
 * studShiftList are shared between loading, the dialog and submission, and studGroupsList is set
 * only by the load response.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ReqShiftDataCallback;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.entity.AttendShiftStudEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.StudentFormVo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class StudentManageFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {

    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.chbGender1)
    CheckBox chbGender1;
    @BindView(R.id.chbGender0)
    CheckBox chbGender0;
    @BindView(R.id.spinnerGroups)
    MaterialSpinner spinnerGroups;
    @BindView(R.id.edtStudClass)
    ValidatorEditText edtStudClass;
    @BindView(R.id.edtStudName)
    ValidatorEditText edtStudName;
    @BindView(R.id.btnEnrollmentDate)
    RoundButton btnEnrollmentDate;
    @BindView(R.id.chbWuTuo)
    CheckBox chbWuTuo;
    @BindView(R.id.chbWanTuo)
    CheckBox chbWanTuo;
    @BindView(R.id.chbWanFu)
    CheckBox chbWanFu;
    @BindView(R.id.chbZhouTuo)
    CheckBox chbZhouTuo;
    @BindView(R.id.chbYueTuo)
    CheckBox chbYueTuo;
    @BindView(R.id.chbOther)
    CheckBox chbOther;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtStudParentPhone)
    ValidatorEditText edtStudParentPhone;
    @BindView(R.id.spinnerStudParentFlag)
    MaterialSpinner spinnerStudParentFlag;
    @BindView(R.id.edtRemark)
    ValidatorEditText edtRemark;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnShiftSelect)
    RoundButton btnShiftSelect;
    /**
     * Holds the chosen photo, at most one entry; submission uploads from the path of the first
     * entry, and onActivityResult replaces the whole list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;
    private TimePickerView mDatePicker;
    /**
     * Starts as 1; chbGender keeps it in step with the two gender boxes, and it is sent as-is on
     * save.
     */
    private Integer gender = 1;
    /**
     * Read from the launching intent; when empty or absent the form is in add mode, and the value
     * picks the title and is posted back as the id.
     */
    private String id = "";
    /**
     * Taken from the loaded entity only so it can be sent back unchanged on save; it is empty when
     * the entity has none.
     */
    private String studParentId = "";
    /**
     * Set only from the load response; saveBill refuses to submit while it is null or empty, and
     * the group spinner's index is looked up in it.
     */
    private List<StudGroupsEntity> studGroupsList;
    /**
     * Current shift selection, replaced wholesale by setStudShiftInfo; its ids become the comma
     * list sent on save.
     */
    private List<AttendShiftStudEntity> studShiftList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_form);
        // Binding has to come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        //运行时权限处理
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            // This only asks for the permissions; the form goes on loading whether or not they are
            // granted.
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }
        try {
            id = getIntent().getStringExtra("id");
            // A blank entity with gender 1 fills in the defaults first, so the form is usable
            // before or without a server response; any exception here is only logged.
            setForm(new StudentEntity().setGender(1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String title = StrUtil.isEmpty(id) ? "添加学生" : "修改学生";
        titleBar.setLeftClickListener(view -> finish()).setTitle(title);
        // The submit action is added only when this role check passes; otherwise no submit action
        // is shown.
        if (RoleMenuUtils.hasAuth("FaceManage", 2)) {
            titleBar.addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    hideSoftKeyboard(view);
                    // SingleClickUtil filters out rapid repeat taps, so one press sends one
                    // request.
                    if (SingleClickUtil.isSingleClick()) {
                        saveBill();
                    }
                }
            });
        }
        // The spinner's selected index is what gets stored as the parent flag, so the order of
        // these items defines the saved values.
        spinnerStudParentFlag.setItems(StudParentFlagUtil.getData());
        //执行初始化数据
        getById(id);
    }

    @OnClick({R.id.chbGender1})
    public void chbGender1() {
        chbGender(1);
    }

    @OnClick({R.id.chbGender0})
    public void chbGender0() {
        chbGender(0);
    }

    /**
     * 设置性别
     */
    private void chbGender(int chbGender) {
        // Any value other than 1, including 0, checks the second box, and the two boxes are always
        // left mutually exclusive.
        if (chbGender == 1) {
            chbGender1.setChecked(true);
            chbGender0.setChecked(false);
        } else {
            chbGender1.setChecked(false);
            chbGender0.setChecked(true);
        }
        // Only this field is read on save; the check boxes are just its display.
        this.gender = chbGender;
    }

    @OnClick(R.id.btnEnrollmentDate)
    public void btnEnrollmentDate() {
        hideSoftKeyboard(btnEnrollmentDate);
        // Built on first use and then reused; the callback writes the chosen date into the button
        // text, which submitSaveBill sends as enrollmentDate.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (Date date, View v) -> //选中事件回调
                    btnEnrollmentDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get())))
                    .setTitleText("日期选择")
                    .build();
        }
        mDatePicker.show();
    }

    /**
     * 设置表单数据
     */
    private void setForm(StudentEntity entity) {
        if (entity == null) {
            return;
        }
        // Reusing chbGender keeps the gender field and the boxes consistent with the loaded value.
        chbGender(entity.getGender());
        edtStudName.setText(entity.getStudName());
        // Today's date, formatted with the same pattern as the picker, is passed as the fallback
        // for a missing enrollment date.
        btnEnrollmentDate.setText(StrUtil.ifNull(entity.getEnrollmentDate(),
                DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get())));
        // A null flag is shown as unchecked, and an unchecked box is later sent as "0".
        chbWuTuo.setChecked(entity.getShiftWuTuo() == null ? false : entity.getShiftWuTuo());
        chbWanTuo.setChecked(entity.getShiftWanTuo() == null ? false : entity.getShiftWanTuo());
        chbWanFu.setChecked(entity.getShiftWanFu() == null ? false : entity.getShiftWanFu());
        chbZhouTuo.setChecked(entity.getShiftZhouTuo() == null ? false : entity.getShiftZhouTuo());
        chbYueTuo.setChecked(entity.getShiftYueTuo() == null ? false : entity.getShiftYueTuo());
        chbOther.setChecked(entity.getShiftOther() == null ? false : entity.getShiftOther());
        edtStudClass.setText(entity.getStudClass());
        edtRemark.setText(entity.getRemark());
        edtPhone.setText(entity.getPhone());
        // A null parent id becomes an empty string, so the save request always carries this
        // parameter.
        studParentId = entity.getStudParentId() != null ? entity.getStudParentId().toString() : "";
        // A missing parent flag selects the first spinner entry.
        spinnerStudParentFlag.setSelectedIndex(entity.getStudParentFlag() == null ? 0 : entity.getStudParentFlag());
        edtStudParentPhone.setText(entity.getStudParentPhone());
        // The stored image URL is wrapped as a LocalMedia entry so that the grid and the preview
        // treat it like a picked file.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            mSelectList.add(new LocalMedia(entity.getImageUrl(), 0, 0, ""));
        }
        // One column, since at most one photo is allowed.
        GridLayoutManager dragManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(dragManager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(1);
        // The lambda reads the mSelectList field at tap time, so after onActivityResult replaces
        // the list it previews the new one.
        mAdapter.setOnItemClickListener((position, v) ->
                PictureSelector.create(StudentManageFormActivity.this)
                        .themeStyle(R.style.XUIPictureStyle)
                        .openExternalPreview(position, mSelectList));
    }

    /**
     * 通过ID加载数据
     */
    private void getById(String id) {
        // Runs in add mode too, because the groups list for the spinner comes only from this
        // response.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudentFormVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudentFormVo> response, int id) {
                        dialog.dismiss();
                        // Each part of the content is applied only when present; a missing groups
                        // list leaves studGroupsList null, and saving then stays blocked.
                        if ("success".equals(response.getResult())) {
                            if (response.getContent() != null && response.getContent().getStudent() != null) {
                                setForm(response.getContent().getStudent());
                            }
                            if (response.getContent() != null && response.getContent().getStudShiftList() != null) {
                                studShiftList = response.getContent().getStudShiftList();
                                setStudShiftInfo(studShiftList);
                            }
                            if (response.getContent() != null && response.getContent().getStudGroupsList() != null) {
                                studGroupsList = response.getContent().getStudGroupsList();
                                // Passes the loaded student so the spinner can preselect that
                                // student's group.
                                setStudGroupsInfo(response.getContent().getStudent(), studGroupsList);
                            }
                        } else {
                            // On a non-success result the server's message is shown and the form
                            // keeps whatever it already holds.
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void setStudGroupsInfo(StudentEntity student, List<StudGroupsEntity> studGroupsList) {
        // The adapter is set before the guard, so the list is shown even for a new student with no
        // group.
        spinnerGroups.setAdapter(new MaterialSpinnerAdapter<>(this, studGroupsList));
        if (studGroupsList == null || studGroupsList.size() <= 0 || student == null || student.getGroupsId() == null) {
            return;
        }
        for (int i = 0; i < studGroupsList.size(); i++) {
            // Selects the first group whose id equals the student's groupsId; with no match the
            // spinner keeps its default index.
            if (studGroupsList.get(i).getId().equals(student.getGroupsId())) {
                spinnerGroups.setSelectedIndex(i);
                break;
            }
        }
    }

    @OnClick(R.id.btnShiftSelect)
    public void showMultiChoiceDialog() {
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The dialog's rows come from ShiftUtil.getDataNames, while ticks and results are indexes
        // into shifts.
        ShiftUtil.getInstance().initData(new ReqShiftDataCallback() {
            @Override
            public void onSuccess(List<AttendShiftEntity> shifts) {
                dialog.dismiss();
                // No dialog opens when there are no shifts; a message is shown instead.
                if (shifts == null || shifts.size() <= 0) {
                    XToastUtils.info("没有班次信息,请到班次管理添加班次！");
                    return;
                }
                List<Integer> preselect = new ArrayList<>();
                // preselect holds indexes into shifts, which must line up with getDataNames() for
                // the dialog to tick the right rows.
                for (int i = 0; i < shifts.size(); i++) {
                    // A shift already assigned to the student is ticked; for example, shifts with
                    // ids 5, 8 and 9 and a student on shift 8 give preselect [1].
                    if (studShiftList != null && studShiftList.size() > 0) {
                        for (AttendShiftStudEntity studShift : studShiftList) {
                            if (shifts.get(i).getId().equals(studShift.getAttendId())) {
                                preselect.add(i);
                            }
                        }
                    }
                }
                new MaterialDialog.Builder(StudentManageFormActivity.this)
                        .title("班次选择")
                        .items(ShiftUtil.getInstance().getDataNames())
                        .itemsCallbackMultiChoice(preselect.toArray(new Integer[0]), (dialog, which, text) -> {
                            // which holds the ticked row indexes, mapped back through shifts to
                            // build a fresh list that replaces the old selection.
                            List<AttendShiftStudEntity> newStudShiftList = new ArrayList<>();
                            for (int i = 0; i < which.length; i++) {
                                newStudShiftList.add(new AttendShiftStudEntity()
                                        .setAttendId(shifts.get(which[i]).getId())
                                        .setAttendName(shifts.get(which[i]).getAttendName()));
                            }
                            // Only the in-memory selection and the button text change here;
                            // nothing is sent until the form is submitted.
                            setStudShiftInfo(newStudShiftList);
                            return true; // allow selection
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                // On failure the dialog never opens and the current selection is kept.
                XToastUtils.error("加载班次失败!");
            }
        });
    }

    private void setStudShiftInfo(List<AttendShiftStudEntity> studShiftList) {
        this.studShiftList = studShiftList;
        // Joins the names with commas and no trailing comma, so names A and B give "A,B"; a null
        // or empty list clears the button text.
        StringBuilder result = new StringBuilder(20);
        if (studShiftList != null && studShiftList.size() > 0) {
            for (int i = 0; i < studShiftList.size(); i++) {
                if (i < studShiftList.size() - 1) {
                    result.append(studShiftList.get(i).getAttendName() + ",");
                } else {
                    result.append(studShiftList.get(i).getAttendName());
                }
            }
        }
        btnShiftSelect.setText(result.toString());
    }

    /**
     * 保存提交数据
     */
    private void saveBill() {
        // The checks run in order and stop at the first failure: name, then loaded groups, then at
        // least one of the six type boxes.
        String studName = edtStudName.getInputValue();
        if (StrUtil.isEmpty(studName)) {
            XToastUtils.error("学生姓名不能为空");
            return;
        }
        if (studGroupsList == null || studGroupsList.size() <= 0) {
            XToastUtils.error("学生班组不能为空");
            return;
        }
        if (!chbWuTuo.isChecked() && !chbWanTuo.isChecked() && !chbWanFu.isChecked() &&
                !chbZhouTuo.isChecked() && !chbYueTuo.isChecked() && !chbOther.isChecked()) {
            XToastUtils.error("请至少选择一项学生类型!");
            return;
        }
        File imageFile = null;//提交图片
        if (mSelectList.size() > 0) {
            // Only the first entry is used, matching the single-photo limit.
            imageFile = new File(mSelectList.get(0).getPath());
        }
        StringBuilder studShiftStr = new StringBuilder(20);
        if (studShiftList != null && studShiftList.size() > 0) {
            for (AttendShiftStudEntity studShift : studShiftList) {
                // Every id gets a trailing comma, so ids 3 and 7 give "3,7,"; an empty selection
                // gives an empty string.
                studShiftStr.append(studShift.getAttendId() + ",");
            }
        }
        // With no shifts the user must confirm first; the image file is copied into an effectively
        // final local so the lambda can use it.
        if (StrUtil.isEmpty(studShiftStr.toString())) {
            File finalImageFile = imageFile;
            DialogLoader.getInstance().showConfirmDialog(this, "没有选择考勤班次，确定要提交吗?", "确定", (dialog, which) -> {
                        submitSaveBill(studName, finalImageFile, studShiftStr);
                        dialog.cancel();
                    },
                    "取消");
            return;
        }
        submitSaveBill(studName, imageFile, studShiftStr);
    }

    private void submitSaveBill(String studName, File imageFile, StringBuilder studShiftStr) {
        // groupsId is looked up by the spinner's index in studGroupsList, so the spinner items
        // must follow that list's order; each type box is sent as "1" or "0".
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/save"))
                .addParams("id", id)
                .addParams("studName", studName.trim())
                .addParams("gender", String.valueOf(gender))
                .addParams("groupsId", String.valueOf(studGroupsList.get(spinnerGroups.getSelectedIndex()).getId()))
                .addParams("studClass", edtStudClass.getInputValue())
                .addParams("enrollmentDate", btnEnrollmentDate.getText().toString())
                .addParams("shiftWuTuo", chbWuTuo.isChecked() ? "1" : "0")
                .addParams("shiftWanTuo", chbWanTuo.isChecked() ? "1" : "0")
                .addParams("shiftWanFu", chbWanFu.isChecked() ? "1" : "0")
                .addParams("shiftZhouTuo", chbZhouTuo.isChecked() ? "1" : "0")
                .addParams("shiftYueTuo", chbYueTuo.isChecked() ? "1" : "0")
                .addParams("shiftOther", chbOther.isChecked() ? "1" : "0")
                .addParams("phone", edtPhone.getInputValue())
                .addParams("remark", edtRemark.getInputValue())
                .addParams("studShiftStr", studShiftStr.toString())
                .addParams("studParentId", studParentId)
                .addParams("studParentPhone", edtStudParentPhone.getInputValue())
                .addParams("studParentFlag", String.valueOf(spinnerStudParentFlag.getSelectedIndex()));
        //start:图片文件处理
        File bitImageFile = null;
        // With no file, or a path that does not exist, no imageFile part is sent and the rest of
        // the form still goes out.
        if (imageFile != null && imageFile.exists()) {
            //图片压缩处理
            Bitmap correctlyOrientedImage = LocalMediaUtil.getCorrectlyOrientedImage(mSelectList.get(0));
            // The orientation-corrected bitmap is scaled with 1920 and 1080 as bounds before it is
            // written to a new file.
            Bitmap scaledBitmap = ImageUtil.scaleBitmap(correctlyOrientedImage, 1920, 1080);
            if (scaledBitmap != null) {
                // This copy exists only for the upload and is deleted in both callbacks below.
                bitImageFile = FileUtil.convertBitmapToFile(scaledBitmap, imageFile.getName()); //保存
                postFormBuilder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }
        //end
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        //上传请求
        File finalBitImageFile = bitImageFile;
        postFormBuilder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                //删除压缩图片
                if (finalBitImageFile != null) {
                    // The temporary upload copy is removed on failure as well, so it never
                    // outlives the request.
                    finalBitImageFile.delete();
                }
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                // The loading dialog is closed before anything else, so it goes away whatever the
                // result.
                dialog.dismiss();
                //删除压缩图片
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                if ("success".equals(response.getResult())) {
                    XToastUtils.success("提交成功");
                    // The form closes only on success; on a server error the message is shown and
                    // the form stays open for another try.
                    finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * Queries the orientation column through the content resolver. Returns -1 when the cursor has
     * anything other than exactly one row, 0 when the query gives no cursor, and otherwise that
     * row's value, closing the cursor on both paths.
     */
    public int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{"orientation"}, null, null, null);

        int orientation = 0;
        if (cursor != null) {
            if (cursor.getCount() != 1) {
                cursor.close();
                return -1;
            }
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
            cursor.close();
        }
        return orientation;
    }

    /**
     * A degree of 0 returns the same bitmap; any other value returns a new, filtered bitmap
     * rotated by that many degrees and leaves the input untouched.
     */
    public Bitmap rotateImage(Bitmap bitmap, int degree) {
        if (degree != 0) {
            // 旋转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public void onAddPicClick() {
        // Opens the picker preloaded with the current selection and limited to a single image; the
        // result comes back through onActivityResult under CHOOSE_REQUEST.
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves mSelectList and the grid unchanged.
        if (resultCode == RESULT_OK) {
            // 图片、视频选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The result replaces the list rather than adding to it, which keeps the
                    // single-photo limit.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
