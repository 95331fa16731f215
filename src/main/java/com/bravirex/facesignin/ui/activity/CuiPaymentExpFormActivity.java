/*
 * Builds a payment bill form: the user enters a payment name and amount, picks a bill date and
 * collects a grid of students, then submits it all to the fac/cuiPayment/saveExpBill endpoint.
 * When the launching intent carries a non-empty cuiGroupsId, initViews prefills the name, amount
 * and one student from the intent's extras; otherwise the list starts empty. mStudentList is the
 * one list shared by the adapter, the submit request and the add-student page. After each change
 * to it, the grid must be notified and the count label updated, which setFormStudList and
 * refreshStudList both do. Students are added through onSelectCallback and removed through
 * deleteStudent.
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
import com.bravirex.facesignin.callback.BaseStudSelectOperateCallback;
import com.bravirex.facesignin.callback.CuiPaymentFormOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.handler.ActivityOnStudentSelectHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.CuiPaymentFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.CuiPaymentVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 缴费账单 表单操作界面
 */
public class CuiPaymentExpFormActivity extends BaseActivity implements BaseStudSelectOperateCallback, CuiPaymentFormOperateCallback {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtGroupsName)
    ValidatorEditText edtGroupsName;
    @BindView(R.id.edtPayMoney)
    ValidatorEditText edtPayMoney;
    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;
    @BindView(R.id.txtSelectStudQty)
    TextView txtSelectStudQty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    /**
     * Built lazily on the first tap of the date button and then reused, so the picker keeps its
     * state between openings.
     */
    private TimePickerView mDatePicker;


    /**
     * 已选学生
     */
    private List<CuiPaymentGroupsStudEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private CuiPaymentFormAdapter mStudListAdapter;
    /**
     * 分组ID
     */
    private volatile String groupsId = "";
    /**
     * 缴费模板ID
     */
    private volatile String cuiGroupsId = "";
    /**
     * Filled only when a cuiGroupsId is passed in, from the intent's payName and payMoney extras;
     * saveBill reads the inputs instead of these fields.
     */
    private volatile String payName = "", payMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_exp_form);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so this activity is registered again each time it
        // returns to the foreground, for example after the student selection page closes, and
        // selections can reach onSelectCallback.
        ActivityOnStudentSelectHandler.getInstance().setCallback(this);
    }


    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        if (mDatePicker == null) {
            TimePickerBuilder mBuilder = new TimePickerBuilder(this, (date, v) -> {
                // The picked date is kept only as the button text, and saveBill sends that text as
                // payDate, so the button label is the form's date value.
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            });
            mDatePicker = mBuilder.setTitleText("日期选择").build();
        }
        mDatePicker.show();
    }


    public void initViews() {
        try {
            // Defaults the bill date to today, in the same pattern the picker writes.
            btnBillDate.setText(DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get()));
            groupsId = getIntent().getStringExtra("id");
            cuiGroupsId = getIntent().getStringExtra("cuiGroupsId");
            // A non-empty cuiGroupsId means the form opens prefilled; an empty or missing one
            // leaves the form blank with an empty student grid.
            if (!StrUtil.isEmpty(cuiGroupsId)) {
                this.payName = getIntent().getStringExtra("payName");
                this.payMoney = getIntent().getStringExtra("payMoney");
                String studId = getIntent().getStringExtra("studId");
                String studName = getIntent().getStringExtra("studName");
                String studImageUrl = getIntent().getStringExtra("studImageUrl");
                CuiPaymentVo vo = new CuiPaymentVo();
                List<CuiPaymentGroupsStudEntity> studList = new ArrayList<>();
                // Long.valueOf throws NumberFormatException when studId is missing or not numeric,
                // as Double.parseDouble does below for payMoney; both end in the catch block,
                // which still sets up the grid.
                studList.add(new CuiPaymentGroupsStudEntity().setStudId(Long.valueOf(studId))
                        .setStudName(studName).setStudImageUrl(studImageUrl));
                this.setForm(new CuiPaymentEntity().setGroupsName(payName).setPayMoney(Double.parseDouble(payMoney)));
                vo.setStudList(studList);
                this.setFormStudList(studList);
            } else {
                //无缴费模板时，不用加载数据
                setFormStudList(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The grid is created only if setFormStudList has not run yet, so a failure after the
            // list was set does not reset it.
            if (mStudListAdapter == null) {
                setFormStudList(null);
            }
        }
        titleBar.setLeftClickListener(view -> {
            finish();
        }).addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                hideSoftKeyboard(view);
                // SingleClickUtil filters rapid repeat taps so one press of 提交 sends a single save
                // request.
                if (SingleClickUtil.isSingleClick()) {

                    saveBill();

                }
            }
        });
    }

    private void setForm(CuiPaymentEntity data) {
        if (data == null) return;
        edtGroupsName.setText(data.getGroupsName());
        // A null amount shows as an empty field; otherwise the amount is formatted by
        // StrUtil.removeTrailingZero before being shown.
        edtPayMoney.setText(String.valueOf(data.getPayMoney() == null ? "" : StrUtil.removeTrailingZero(data.getPayMoney())));
    }

    private void setFormStudList(List<CuiPaymentGroupsStudEntity> studList) {
        mStudentList.clear();
        // A null or empty list clears mStudentList and shows the empty view instead of the grid.
        if (studList != null && studList.size() > 0) {
            mStudentList.addAll(studList);
            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }
        // 数据列表
        if (mStudListAdapter == null) {
            // The adapter and a three-column grid are created once, wrapping mStudentList itself,
            // so later calls only change the list contents and notify.
            this.mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mStudListAdapter = new CuiPaymentFormAdapter(mStudentList, this, this);
            mRecyclerView.setAdapter(mStudListAdapter);
        }
        mStudListAdapter.notifyDataSetChanged();
        this.countSelectStudQty();
    }

    /**
     * 保存缴费账单
     */
    private void saveBill() {
        String payName = edtGroupsName.getInputValue();
        if (StrUtil.isEmpty(payName)) {
            XToastUtils.error("缴费名称不能为空");
            return;
        }
        String payMoney = edtPayMoney.getInputValue();
        if (StrUtil.isEmpty(payMoney)) {
            XToastUtils.error("缴费金额不能为空");
            return;
        }
        // Checks run in order (name, amount, students), and only the first failure is shown as a
        // toast.
        if (mStudentList == null || mStudentList.size() == 0) {
            XToastUtils.error("请添加学生");
            return;
        }
        // Joins student IDs with commas and no trailing separator; IDs 3, 7 and 9 become "3,7,9".
        StringBuilder studIds = new StringBuilder();
        boolean isFirstIn = true;
        for (CuiPaymentGroupsStudEntity stud : mStudentList) {
            if (!isFirstIn) {
                studIds.append(",");
            }
            studIds.append(stud.getStudId());
            isFirstIn = false;
        }
        // The loading dialog is dismissed in both the error and response callbacks, so it closes
        // whatever the outcome.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/saveExpBill"))
                .addParams("payName", payName)
                .addParams("payMoney", payMoney)
                .addParams("payDate", btnBillDate.getText().toString())
                .addParams("studIds", studIds.toString())
                .addParams("cuiGroupsId", this.cuiGroupsId)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> resEntity, int id) {
                dialog.dismiss();
                // Only the result "success" closes the form; any other result shows the server
                // message and keeps the inputs for another try.
                if ("success".equals(resEntity.getResult())) {
                    finish();
                } else {
                    XToastUtils.error(resEntity.getMsg());
                }
            }
        });

    }

    /**
     * 添加学生
     */
    @OnClick(R.id.btnAddStudent)
    public void btnAddStudent() {
        if (SingleClickUtil.isSingleClick()) {
            // The current IDs are passed to the selection page in the same comma-joined form used
            // by saveBill, for example "3,7,9".
            StringBuilder studIds = new StringBuilder();
            boolean isFirstIn = true;
            for (CuiPaymentGroupsStudEntity stud : mStudentList) {
                if (!isFirstIn) {
                    studIds.append(",");
                }
                studIds.append(stud.getStudId());
                isFirstIn = false;
            }
            Intent intent = new Intent(this, CuiPaymentStudSelectActivity.class);
            Bundle data = new Bundle();
            data.putString("studIds", studIds.toString());
            intent.putExtras(data);
            navigateToNewPage(intent);
        }
    }


    @Override
    public void deleteStudent(CuiPaymentGroupsStudEntity entity, int studIndex) {
        // Asks for confirmation with a one-item menu titled with the student's name; the student
        // is removed only when that item is chosen.
        DialogLoader.getInstance().showContextMenuDialog(this,
                entity.getStudName(), new String[]{"删除"}, (dlg, which) -> {
                    // studIndex is the position given by the adapter; removing by position shifts
                    // later items down, and refreshStudList then redraws the grid and count.
                    mStudentList.remove(studIndex);
                    this.refreshStudList();
                });
    }

    @Override
    public void onSelectCallback(List<StudentEntity> selectedList) {
        // A null or empty selection leaves the list and screen unchanged.
        if (selectedList != null && selectedList.size() > 0) {
            for (StudentEntity s : selectedList) {
                boolean isSkip = false;
                // Skips students whose ID is already in the list, so a repeated selection adds
                // nothing; with 5 in the list and 5 and 8 selected, only 8 is appended.
                for (int i = 0; i < mStudentList.size(); i++) {
                    if (mStudentList.get(i).getStudId().equals(s.getId())) {
                        isSkip = true;
                        break;
                    }
                }
                if (isSkip) continue;
                // New students are appended after the existing ones, carrying over the bill date
                // from the selected entity.
                mStudentList.add(new CuiPaymentGroupsStudEntity().setStudId(s.getId())
                        .setStudName(s.getStudName()).setStudImageUrl(s.getImageUrl())
                        .setBillDate(s.getBillDate()));
            }
            this.refreshStudList();
        }
    }

    /**
     * Same visibility and count update as setFormStudList, but without clearing the list or
     * creating the adapter, so it must only run after the adapter exists.
     */
    private void refreshStudList() {
        if (mStudentList != null && mStudentList.size() > 0) {
            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }
        mStudListAdapter.notifyDataSetChanged();
        this.countSelectStudQty();
    }

    private void countSelectStudQty() {
        // Shows the number of students in the list, such as "3" for three.
        this.txtSelectStudQty.setText(mStudentList == null ? "" : String.valueOf(mStudentList.size()));
    }
}
