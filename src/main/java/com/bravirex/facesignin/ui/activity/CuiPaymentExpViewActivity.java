/*
 * Displays one payment log record for one student. On creation it reads "id" and "studId" from the
 * launching Intent and posts both to the fac/cuiPayment/getPayLogById endpoint. When the result is
 * "success", it fills the name, amount and date views and a three-column grid that holds a single
 * student card. A loading dialog covers the request and is dismissed on both error and response.
 * The id and studId fields are set in initViews before getById reads them.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.CuiPaymentFormOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentAddPayLogEntity;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.CuiPaymentFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CuiPaymentExpViewActivity extends BaseActivity implements CuiPaymentFormOperateCallback {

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

    private LinearLayoutManager mLayoutManager;
    private CuiPaymentFormAdapter mStudListAdapter;
    private List<CuiPaymentGroupsStudEntity> mStudentList = new ArrayList<>();

    private volatile String id = "";
    private volatile String studId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_exp_view);
        // Binding must happen before initViews, because initViews and the later form filling use
        // titleBar and the other bound views.
        ButterKnife.bind(this);
        initViews();

    }

    public void initViews() {
        try {
            // getStringExtra yields null when the extra is absent, and getById then sends nothing
            // for an empty id.
            id = getIntent().getStringExtra("id");
            studId = getIntent().getStringExtra("studId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleBar.setLeftClickListener(view -> finish());

        getById(id);
    }

    private void getById(String id) {
        // With no id, no request is made and the views keep their layout defaults.
        if (StrUtil.isEmpty(id)) return;

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/cuiPayment/getPayLogById");

        OkHttpUtils.post()
                .url(url)
                .addParams("id", id)
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultEntity<CuiPaymentAddPayLogEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<CuiPaymentAddPayLogEntity> response, int id) {
                        dialog.dismiss();
                        // Only the exact result string "success" fills the form; any other value
                        // shows the server's message as an error toast.
                        if ("success".equals(response.getResult())) {
                            setForm(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void setForm(CuiPaymentAddPayLogEntity entity) {
        if (entity == null) return;

        edtGroupsName.setText(entity.getPayName());
        // A null amount shows as empty text; otherwise the value is passed through
        // StrUtil.removeTrailingZero before display.
        edtPayMoney.setText(String.valueOf(entity.getPayMoney() == null ? "" : StrUtil.removeTrailingZero(entity.getPayMoney())));
        btnBillDate.setText(entity.getPayDate());

        // Clearing first keeps a repeated load from stacking extra student cards on the list the
        // adapter shows.
        mStudentList.clear();
        // The grid gets exactly one entry, built only from the record's student name and image
        // URL.
        List<CuiPaymentGroupsStudEntity> list = new ArrayList<>();
        list.add(
                new CuiPaymentGroupsStudEntity()
                        .setStudName(entity.getStudName())
                        .setStudImageUrl(entity.getStudImageUrl()));
        mStudentList.addAll(list); // 用于提示总选择数量

        mRecyclerView.setHasFixedSize(true);

        // Three columns, so the single student card fills the first cell of the first row.
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The activity is passed as both the second and third argument and implements
        // CuiPaymentFormOperateCallback, so adapter callbacks such as deleteStudent come back
        // here.
        mStudListAdapter = new CuiPaymentFormAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mStudListAdapter);

        // Runs after the list is refilled, so the text shows "1" after a successful load.
        countSelectStudQty();
    }


    @Override
    public void deleteStudent(CuiPaymentGroupsStudEntity entity, int position) {

    }

    private void countSelectStudQty() {
        // The null branch gives empty text, although the field is initialised to an empty list at
        // declaration.
        txtSelectStudQty.setText(mStudentList == null ? "" : String.valueOf(mStudentList.size()));
    }

}
