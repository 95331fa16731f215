/*
 * Shows a form for creating or editing one attendance shift and posts it to the server. onCreate
 * binds the views through ButterKnife, then initViews reads an optional "id" extra. With an id,
 * getById fetches that shift and setForm fills the fields from it; without one the form starts
 * empty. The two time buttons open time pickers, built only on first use, that write the chosen
 * time into the button's text, and saveBill later reads those texts back to build the submitted
 * times. The submit action, and so saveBill, exists only when the user passes the permission check
 * in initViews.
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

import okhttp3.Call;

/**
 * 考勤班次
 */
public class AttendShiftFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtAttendName)
    ValidatorEditText edtAttendName;
    @BindView(R.id.btnBegTime)
    RoundButton btnBegTime;
    @BindView(R.id.btnEndTime)
    RoundButton btnEndTime;
    @BindView(R.id.edtRemark)
    MultiLineEditText edtRemark;
    @BindView(R.id.chbPush)
    CheckBox chbPush;
    @BindView(R.id.chbManualMode)
    CheckBox chbManualMode;
    @BindView(R.id.chbEnableSuffix)
    CheckBox chbEnableSuffix;
    @BindView(R.id.edtSuffixTxt)
    ValidatorEditText edtSuffixTxt;
    @BindView(R.id.chbEnableSignOut)
    CheckBox chbEnableSignOut;
    @BindView(R.id.edtSignOutIntervalTime)
    ValidatorEditText edtSignOutIntervalTime;
    @BindView(R.id.edtOrderBy)
    ValidatorEditText edtOrderBy;

    /**
     * Id of the shift being edited. It is "" until initViews replaces it with the intent extra,
     * which Android returns as null when absent. It is sent unchanged as the "id" param on save.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_form);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.btnBegTime)
    public void btnBegTime() {
        hideSoftKeyboard(btnBegTime);
        if (mBegDatePicker == null) {
            // Built once on first tap and then reused, so reopening keeps the picker's last
            // selection. The callback writes the time as button text in the HHmm pattern of
            // DateUtils, and saveBill appends ":00" to that text.
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBegTime.setText(DateUtils.date2String(date, DateUtils.HHmm.get()));
            })
                    .setType(TimePickerType.TIME)
                    .setTitleText("时间选择").build();
        }
        mBegDatePicker.show();
    }

    private TimePickerView mBegDatePicker;

    @OnClick(R.id.btnEndTime)
    public void btnEndTime() {
        hideSoftKeyboard(btnEndTime);
        if (mEndDatePicker == null) {
            // Same build-once, reused picker as the start time, writing into the end button
            // instead.
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndTime.setText(DateUtils.date2String(date, DateUtils.HHmm.get()));
            })
                    .setType(TimePickerType.TIME)
                    .setTitleText("时间选择").build();
        }
        mEndDatePicker.show();
    }

    private TimePickerView mEndDatePicker;


    public void initViews() {
        try {
            // getStringExtra yields null when no extra is present; the catch only logs, leaving id
            // as it was.
            id = this.getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty id means add mode and any other id means edit mode; the title text follows.
        String title = StrUtil.isEmpty(id) ? "添加班次" : "修改班次";
        titleBar.setLeftClickListener(view -> finish());
        // Both the title and the submit action are set only when hasAuth("AttendShift", 2) returns
        // true; otherwise the form has no way to save.
        if (RoleMenuUtils.hasAuth("AttendShift", 2)) {
            titleBar.setTitle(title).addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    hideSoftKeyboard(view);
                    // saveBill runs only when isSingleClick() returns true; other taps are
                    // dropped.
                    if (SingleClickUtil.isSingleClick()) {
                        saveBill();
                    }
                }
            });
        }
        // Called in both modes; getById returns at once on an empty id.
        this.getById(id);
    }

    /**
     * Copies a loaded shift into the views; a null entity leaves the form as it is. Missing flags
     * fall back to defaults: push and enableSuffix checked, manualMode and enableSignOut
     * unchecked.
     */
    private void setForm(AttendShiftEntity entity) {
        if (entity == null) {
            return;
        }
        edtAttendName.setText(entity.getAttendName());
        btnBegTime.setText(DateUtil.getHm(entity.getBegTime()));
        btnEndTime.setText(DateUtil.getHm(entity.getEndTime()));
        edtRemark.setContentText(entity.getRemark());
        // A null number becomes empty text instead of "null"; e.g. orderBy 3 shows "3".
        edtOrderBy.setText(entity.getOrderBy() == null ? "" : entity.getOrderBy() + "");
        edtSuffixTxt.setText(entity.getSuffixTxt());
        Boolean push = entity == null || entity.getPush() == null ? true : entity.getPush();
        chbPush.setChecked(push);
        Boolean manualMode = entity == null || entity.getManualMode() == null ? false : entity.getManualMode();
        chbManualMode.setChecked(manualMode);
        Boolean enableSuffix = entity == null || entity.getEnableSuffix() == null ? true : entity.getEnableSuffix();
        chbEnableSuffix.setChecked(enableSuffix);
        Boolean enableSignOut = entity.getEnableSignOut() == null ? false : entity.getEnableSignOut();
        chbEnableSignOut.setChecked(enableSignOut);
        edtSignOutIntervalTime.setText(entity.getSignOutIntervalTime() == null ? "" : entity.getSignOutIntervalTime() + "");
    }

    private void getById(String id) {
        if (StrUtil.isEmpty(id)) {
            return;
        }
        // The dialog is dismissed in both callbacks, so every finished request closes it.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = "fac/attendShift/getById";
        url = NetUtil.joinUrl(url);
        OkHttpUtils.post().url(url)
                .addParams("id", id)
                .build().execute(new ResponseCallback<ResultEntity<AttendShiftEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<AttendShiftEntity> entity, int id) {
                dialog.dismiss();
                // Comparing from the literal handles a null result without throwing. Any result
                // other than "success" shows the server's message and leaves the form unchanged.
                if ("success".equals(entity.getResult())) {
                    setForm(entity.getContent());
                } else {
                    XToastUtils.error(entity.getMsg());
                }
            }
        });
    }

    /**
     * Reads every field, checks only that the name is not blank, then posts the shift; the other
     * fields are sent without checks.
     */
    private void saveBill() {
        String attendName = edtAttendName.getInputValue();
        String suffixTxt = edtSuffixTxt.getInputValue();
        // Each time is sent as today's date from DateUtil.getDateToYmd, a space, the button text
        // and ":00". For example, a button showing 08:30 gives "<date> 08:30:00". Only the button
        // text carries the time, so an untouched button sends whatever text it shows.
        String begDateTime = DateUtil.getDateToYmd() + " " + btnBegTime.getText().toString() + ":00";
        String endDateTime = DateUtil.getDateToYmd() + " " + btnEndTime.getText().toString() + ":00";
        // Checkbox states are sent as "1" or "0".
        String push = chbPush.isChecked() ? "1" : "0";
        String manualMode = chbManualMode.isChecked() ? "1" : "0";
        String enableSuffix = chbEnableSuffix.isChecked() ? "1" : "0";
        String enableSignOut = chbEnableSignOut.isChecked() ? "1" : "0";
        String signOutIntervalTime = edtSignOutIntervalTime.getInputValue();
        String remark = edtRemark.getContentText();
        String orderBy = edtOrderBy.getInputValue();
        if (StrUtil.isEmpty(attendName.trim())) {
            XToastUtils.error("班次名称不能为空");
            return;
        }
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = "fac/attendShift/save";
        url = NetUtil.joinUrl(url);
        OkHttpUtils.post().url(url)
                .addParams("id", id)
                .addParams("kind", "0")
                .addParams("flag", "0")
                .addParams("attendName", attendName.trim())
                .addParams("begTime", begDateTime)
                .addParams("endTime", endDateTime)
                .addParams("push", push)
                .addParams("manualMode", manualMode)
                .addParams("enableSuffix", enableSuffix)
                .addParams("suffixTxt", suffixTxt)
                .addParams("enableSignOut", enableSignOut)
                .addParams("signOutIntervalTime", signOutIntervalTime)
                .addParams("remark", remark)
                .addParams("orderBy", orderBy)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> entity, int id) {
                dialog.dismiss();
                // On success the activity closes; on failure it stays open so the user can correct
                // the form and resubmit.
                if ("success".equals(entity.getResult())) {
                    XToastUtils.success("提交成功");
                    finish();
                } else {
                    XToastUtils.error(entity.getMsg());
                }
            }
        });
    }


}
