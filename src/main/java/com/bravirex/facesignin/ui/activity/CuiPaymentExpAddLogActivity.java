/*
 * Lists add-pay log entries fetched from the server for a date range and a student-name keyword,
 * and lets the user delete one. ButterKnife binds the header views in onCreate, and initViews
 * fills the date buttons with defaults and wires the toolbar. findList runs on every onResume,
 * after either date is picked, and from the toolbar query action. It posts the button dates and
 * the keyword, and a successful result refills mDataList through loadDataAdapter. A delete request
 * comes back from the adapter through the callback interface, posts the entry id, and reloads the
 * list on success.
 */
package com.bravirex.facesignin.ui.activity;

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
import com.bravirex.facesignin.callback.CuiPaymentExpAddLogOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentAddPayLogEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.CuiPaymentExpAddLogAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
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
import java.util.List;

import okhttp3.Call;

public class CuiPaymentExpAddLogActivity extends BaseActivity implements
        CuiPaymentExpAddLogOperateCallback{

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;

    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;

    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Looked up with findViewById in onCreate rather than through a ButterKnife binding.
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * This is the one list the adapter receives. loadDataAdapter changes it in place so the
     * adapter always sees the current rows.
     */
    private List<CuiPaymentAddPayLogEntity> mDataList = new ArrayList<>();
    private CuiPaymentExpAddLogAdapter mAdapter;

    /**
     * Each picker is built on its first tap and reused on later taps.
     */
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_exp_add_log);
        // Binding must come after setContentView, because it looks views up in the window's decor
        // view.
        ButterKnife.bind(this);

        // initViews uses the bound titleBar and date buttons, so it runs after binding.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also does the first load, and it refreshes whenever
        // the activity returns to the foreground.
        findList();
    }

    public void initViews() {
        // By default the range runs from the first day of the current month to today; the button
        // labels themselves are later sent as query parameters.
        btnBegDate.setText(DateUtil.getCurrMonFirstDay());
        btnEndDate.setText(DateUtil.getDateToYmd());

        // The left button closes the activity; the text action adds a query button to the title
        // bar.
        titleBar.setLeftClickListener(view -> finish()).addAction(new TitleBar.TextAction("查询"){
            @Override
            public void performAction(View view) {
                // The toolbar query runs only when SingleClickUtil.isSingleClick() returns
                // true.
                if(SingleClickUtil.isSingleClick()){
                    findList();
                }
            }
        });
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate(){
        if(mBegDatePicker == null){
            // The chosen date is written to the button using the pattern in DateUtils.yyyyMMdd,
            // and the list reloads at once with the new range.
            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBegDate.setText(DateUtils.date2String(date,DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();
        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate(){
        if(mEndDatePicker == null){
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnEndDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();
        }
        mEndDatePicker.show();
    }

    /**
     * 查询补缴记录列表
     */
    private void findList(){
        // Both dates are read from the button labels and sent as they are, with no parsing or
        // range check.
        String begTime = btnBegDate.getText().toString();
        String endTime = btnEndDate.getText().toString();
        // The loading dialog is dismissed in both onError and onResponse, so it closes whether the
        // request fails or succeeds.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/findAddPayLog"))
                .addParams("begTime", begTime)
                .addParams("endTime", String.format("%s %s",endTime,"23:59:59"))
                .addParams("studName", edtKeyword.getInputValue())
                .build()
                .execute(new ResponseCallback<ResultList<CuiPaymentAddPayLogEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<CuiPaymentAddPayLogEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" loads the data; any other value shows
                        // the server's message in a toast.
                        if("success".equals(response.getResult())){
                            loadDataAdapter(response.getContent());
                        }else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 绑定组件
     */
    private void loadDataAdapter(List<CuiPaymentAddPayLogEntity> content){
        // Clearing first means a null or empty response leaves no rows from the earlier query.
        mDataList.clear();
        // A null or zero-size result shows the empty view and leaves the list empty.
        if(content ==null||content.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            mDataList.addAll(content);
            v_empty_view.setVisibility(View.GONE);
        }

        // The layout manager and adapter are created only on the first load; later loads reuse
        // them. A GridLayoutManager with span count 1 lays rows out in a single column.
        if(mAdapter == null){
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CuiPaymentExpAddLogAdapter(mDataList, this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Runs on every load, including the first, so the view shows the list after it was cleared
        // or refilled.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnDeleteBill(final CuiPaymentAddPayLogEntity entity) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除["+entity.getPayName()+"]吗?",
                "确定",
                (dialog1, which) -> {
                    // dialog is the loading dialog; dialog1 is the confirm dialog, which is
                    // cancelled as soon as the request is queued rather than when the response
                    // arrives.
                    final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/deleteAddPayLog"))
                            .addParams("id", String.valueOf(entity.getId()))
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> response, int id) {
                                    dialog.dismiss();
                                    if("success".equals(response.getResult())){
                                        XToastUtils.success("删除成功");
                                        // After a successful delete, the list is queried again
                                        // with the current dates and keyword.
                                        findList();
                                    }else{
                                        XToastUtils.error(response.getMsg());
                                    }
                                }
                            });
                    dialog1.cancel();
                },"取消");
    }
}
