/*
 * Form for adding or editing a course-type attendance shift. initViews reads the "id" and "kind"
 * extras. When id is non-empty, getById fetches the record from fac/attendShift/getById and
 * setForm fills the fields. Submitting runs saveBill, which checks the required fields and posts
 * everything to fac/attendShift/save, then finishes on success. The three picker callbacks write
 * formatted text into their buttons, and saveBill reads that same button text back, so the button
 * labels are the state shared between picking and saving.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

import okhttp3.Call;

public class AttendCourseFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtAttendName)
    ValidatorEditText edtAttendName;
    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;
    @BindView(R.id.btnBegTime)
    RoundButton btnBegTime;
    @BindView(R.id.btnEndTime)
    RoundButton btnEndTime;
    @BindView(R.id.chbPush)
    CheckBox chbPush;
    @BindView(R.id.chbManualMode)
    CheckBox chbManualMode;
    @BindView(R.id.chbEnableSuffix)
    CheckBox chbEnableSuffix;
    @BindView(R.id.edtSuffixTxt)
    ValidatorEditText edtSuffixTxt;
    @BindView(R.id.edtCourseTotalQty)
    ValidatorEditText edtCourseTotalQty;
    @BindView(R.id.edtCourseQty)
    ValidatorEditText edtCourseQty;
    @BindView(R.id.edtRemark)
    MultiLineEditText edtRemark;
    @BindView(R.id.edtOrderBy)
    ValidatorEditText edtOrderBy;

    /**
     * Replaced in initViews by the intent extra, which Intent.getStringExtra returns as null when
     * the extra is absent; whatever it holds is sent as the save request's id.
     */
    private String id = "";
    /**
     * Passed straight through to the save request; AttendShiftActivity.addForm sends "1" or "2" to
     * this form.
     */
    private String kind = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_course_form);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        try{
            // Both extras are read once here and stay fixed for the life of the screen.
            id = this.getIntent().getStringExtra("id");
            kind = this.getIntent().getStringExtra("kind");
        }catch (Exception e){
            e.printStackTrace();
        }
        String title = "添加课程";
        // A non-empty id means an existing record, so the title switches to edit mode.
        if(!StrUtil.isEmpty(id)){
            title = "修改课程";
        }
        titleBar.setLeftClickListener((v)->{
            finish();
        });
        //获取权限
        if(RoleMenuUtils.hasAuth("AttendShift", 2)) {
            // The title is set only inside this permission branch, so without the permission the
            // bar shows neither the computed title nor the submit action.
            titleBar.setTitle(title).addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    hideSoftKeyboard(view);
                    // Saving is gated by SingleClickUtil.isSingleClick, and only a true result
                    // submits.
                    if (SingleClickUtil.isSingleClick()) {
                        saveBill();
                    }
                }
            });
        }
        // Runs after the title bar is set up; for a new record (empty id) it returns at once,
        // leaving the layout defaults.
        getById(id);
    }

    /**
     * Created on first tap and reused afterwards; the chosen date is written into btnBillDate
     * using the yyyyMMdd pattern, and saveBill sends that text as billDate.
     */
    private TimePickerView mDatePicker;
    @OnClick(R.id.btnBillDate)
    public void btnBillDate(){
        hideSoftKeyboard(btnBillDate);
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            }).setTitleText("日期选择").build();
        }
        mDatePicker.show();
    }
    /**
     * Time-only picker for the start; its HHmm text is later joined as "<today> <text>:00" in
     * saveBill.
     */
    private TimePickerView mBegDatePicker;
    @OnClick(R.id.btnBegTime)
    public void btnBegTime(){
        hideSoftKeyboard(btnBegTime);
        if (mBegDatePicker == null) {
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBegTime.setText(DateUtils.date2String(date, DateUtils.HHmm.get()));
            }).setType(TimePickerType.TIME).setTitleText("时间选择").build();
        }
        mBegDatePicker.show();
    }
    /**
     * Same pattern as the start picker; the text in btnEndTime becomes the endTime parameter.
     */
    private TimePickerView mEndDatePicker;
    @OnClick(R.id.btnEndTime)
    public void btnEndTime(){
        hideSoftKeyboard(btnEndTime);
        if (mEndDatePicker == null) {
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndTime.setText(DateUtils.date2String(date, DateUtils.HHmm.get()));
            }).setType(TimePickerType.TIME).setTitleText("时间选择").build();
        }
        mEndDatePicker.show();
    }

    /**
     * 设置表单数据
     * @param attendShiftEntity
     */
    private void setForm(AttendShiftEntity attendShiftEntity){
        // A null record leaves every field untouched.
        if(attendShiftEntity==null){
            return;
        }
        edtAttendName.setText(attendShiftEntity.getAttendName());
        // If the record has no bill date, today's date, formatted with yyyyMMdd, is passed as the
        // fallback.
        btnBillDate.setText(StrUtil.ifNull(attendShiftEntity.getBillDate(), DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get())));
        btnBegTime.setText(DateUtil.getHm(attendShiftEntity.getBegTime()));
        btnEndTime.setText(DateUtil.getHm(attendShiftEntity.getEndTime()));
        // Null course counts show as empty fields, which saveBill then rejects until filled in.
        edtCourseTotalQty.setText(attendShiftEntity.getCourseTotalQty()==null? "" : String.valueOf(attendShiftEntity.getCourseTotalQty()));
        edtCourseQty.setText(attendShiftEntity.getCourseQty()==null? "" : String.valueOf(attendShiftEntity.getCourseQty()));
        edtRemark.setContentText(attendShiftEntity.getRemark());
        edtRemark.setContentText(attendShiftEntity.getRemark());
        edtOrderBy.setText(attendShiftEntity.getOrderBy()!=null ? String.valueOf(attendShiftEntity.getOrderBy()) : "");
        edtSuffixTxt.setText(attendShiftEntity.getSuffixTxt());
        // A missing push value defaults to checked.
        Boolean pushFlag = attendShiftEntity==null || attendShiftEntity.getPush()==null ? true : attendShiftEntity.getPush();
        chbPush.setChecked(pushFlag);
        // A missing manual-mode value defaults to unchecked.
        Boolean manualModeFlag = attendShiftEntity!=null && attendShiftEntity.getManualMode()!=null ? attendShiftEntity.getManualMode() : false;
        chbManualMode.setChecked(manualModeFlag);
        // A missing suffix setting defaults to checked, like push.
        Boolean enableSuffixFlag = attendShiftEntity==null || attendShiftEntity.getEnableSuffix()==null ? true : attendShiftEntity.getEnableSuffix();
        chbEnableSuffix.setChecked(enableSuffixFlag);
    }

    /**
     * 新增、修改时需要数据
     * @param id
     */
    private void getById(String id){
        // No request is made for new records.
        if(StrUtil.isEmpty(id)){
            return;
        }
        // The loading dialog is dismissed in both callbacks so it cannot stay on screen after the
        // request ends.
        MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/attendShift/getById");
        OkHttpUtils.post().url(url).addParams("id", id).build().execute(new ResponseCallback<ResultEntity<AttendShiftEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                miniLoadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<AttendShiftEntity> shiftEntity, int id) {
                miniLoadingDialog.dismiss();
                // Only a "success" result fills the form; any other result shows the server's
                // message and leaves the fields as they were.
                if ("success".equals(shiftEntity.getResult())) {
                    //加载数据
                    setForm(shiftEntity.getContent());
                }else{
                    XToastUtils.error(shiftEntity.getMsg());
                }
            }
        });

    }

    /**
     * 保存信息
     *
     */
    private void saveBill() {
        String attendName = edtAttendName.getInputValue();
        String suffixTxt = edtSuffixTxt.getInputValue();
        // Start and end times are stamped with the current date from DateUtil, not the date chosen
        // in btnBillDate. For example, with date D and a start button showing T, begTime becomes
        // "D T:00".
        String date = DateUtil.getDateToYmd();
        String begTime = date + " "+ btnBegTime.getText().toString() + ":00";
        String endTime = date + " "+ btnEndTime.getText().toString() + ":00";
        // Checkbox states are sent as "1" or "0".
        String pushVal = chbPush.isChecked()? "1" : "0";
        String manualModeVal = chbManualMode.isChecked()? "1" : "0";
        String enableSuffix = chbEnableSuffix.isChecked()? "1" : "0";
        String remark = edtRemark.getContentText();
        String orderBy = edtOrderBy.getInputValue();
        String courseTotalQty = edtCourseTotalQty.getInputValue();
        String courseQty = edtCourseQty.getInputValue();
        // The checks run in order (name, total hours, hours deducted per use), and the first empty
        // one stops the save with no request. Whitespace-only values count as empty because of the
        // trim.
        if(StrUtil.isEmpty(attendName.trim())){
            XToastUtils.error("班次名称不能为空");
            return;
        }
        if(StrUtil.isEmpty(courseTotalQty.trim())){
            XToastUtils.error("总课时不能为空");
            return;
        }
        if(StrUtil.isEmpty(courseQty.trim())){
            XToastUtils.error("单次扣减课时不能为空");
            return;
        }
        // Reached only after all three checks pass.
        MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/attendShift/save");
        OkHttpUtils.post().url(url)
                .addParams("id", id)
                .addParams("kind", kind)
                .addParams("flag", "0")
                .addParams("attendName", attendName.trim())
                .addParams("billDate", btnBillDate.getText().toString())
                .addParams("begTime", begTime)
                .addParams("endTime", endTime)
                .addParams("courseTotalQty", courseTotalQty)
                .addParams("courseQty", courseQty)
                .addParams("push", pushVal)
                .addParams("manualMode", manualModeVal)
                .addParams("enableSuffix", enableSuffix)
                .addParams("suffixTxt", suffixTxt)
                .addParams("remark", remark)
                .addParams("orderBy", orderBy)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                miniLoadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }
            @Override
            public void onResponse(ResultEntity<String> obj, int id) {
                miniLoadingDialog.dismiss();
                // On success the screen closes, and AttendShiftActivity.onResume reloads the list,
                // so the saved record shows up there.
                if ("success".equals(obj.getResult())) {
                    XToastUtils.success("提交成功");
                    finish();
                }else{
                    XToastUtils.error(obj.getMsg());
                }
            }
        });
    }
}
