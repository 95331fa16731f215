/*
 * Shows a payment-reminder dashboard, with four counts at the top and a list of reminder groups
 * below, reloaded from the server each time the screen resumes. Title-bar actions, added only when
 * RoleMenuUtils.hasAuth("CuiPayment", 2) passes, open a popup for entering or reviewing payments
 * and a form for a new reminder. Tapping one of four count areas opens a report limited to a day
 * range. The adapter receives this activity as its CuiPaymentOperateCallback, through which rows
 * open a report, a form or view, a copy or a delete; copy and delete reload the whole screen on
 * success.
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
import com.bravirex.facesignin.callback.CuiPaymentOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.CuiPaymentAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.CuiPaymentDashboard;
import com.bravirex.facesignin.vo.CuiPaymentDashboardVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CuiPaymentActivity extends BaseActivity implements CuiPaymentOperateCallback{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtStudQty)
    TextView txtStudQty;
    @BindView(R.id.txtD1)
    TextView txtD1;
    @BindView(R.id.txtD2)
    TextView txtD2;
    @BindView(R.id.txtD3)
    TextView txtD3;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private CuiPaymentAdapter mAdapter;
    /**
     * Created in initViews after the actions that use it. The 缴费 action reads it only when tapped,
     * by which time it exists.
     */
    private XUISimplePopup mListPopup;
    /**
     * A single list instance for the activity's lifetime. The adapter holds it, so each load
     * clears and refills it instead of replacing it.
     */
    private List<CuiPaymentEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment);

        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Data is not loaded here. onResume also runs after onCreate, so the first load happens
        // there.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts and groups after returning from any form,
        // report or view screen opened here.
        findList();
    }

    public void initViews() {
        TitleBar.ActionList actionList=new TitleBar.ActionList();
        // Without this permission the title bar shows only its back button, and no new payment
        // entry or reminder can be started from this screen.
        if(RoleMenuUtils.hasAuth("CuiPayment", 2)){
            actionList.add(new TitleBar.TextAction("缴费") {
                @Override
                public void performAction(View view) {
                    mListPopup.showDown(view);
                }
            });
            actionList.add(new TitleBar.TextAction("催费") {
                @Override
                public void performAction(View view) {
                    if(SingleClickUtil.isSingleClick()){
                        // A fresh entity with kind 0 and no id makes btnOpenDetail open
                        // CuiPaymentFormActivity with id "", because 0 is not above 0.
                        btnOpenDetail(new CuiPaymentEntity().setKind(0));
                    }
                }
            });
        }
        titleBar.setLeftClickListener(view ->finish()).addActions(actionList);

        // The popup is 200 dp wide, converted to pixels for this screen. Position 0 opens the
        // payment entry form with id and cuiGroupsId both "", position 1 opens the payment log,
        // and any other position does nothing.
        mListPopup = new XUISimplePopup<>(this, new String[]{"录入缴费", "缴费记录"}).create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(CuiPaymentActivity.this, CuiPaymentExpFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putString("cuiGroupsId", "");
                    intent.putExtras(bundle);
                    navigateToNewPage(intent);
                    break;
                case 1:
                    navigateToNewPage(CuiPaymentExpAddLogActivity.class);
                    break;
            }
        }).setHasDivider(true);
    }

    /**
     * 查看学员费用详情
     * @param view
     */
    @OnClick({R.id.lay7DayExp,R.id.lay30DayExp,R.id.lay60DayExp,R.id.layAllExp})
    public void lay7DayExp(View view){
        // All four count areas share this handler. A tap that comes too soon after another is
        // dropped before any intent is built.
        if(!SingleClickUtil.isSingleClick()){
            return;
        }
        Intent intent=new Intent(this, CuiPaymentExpReportActivity.class);
        Bundle bundle=new Bundle();
        // Each area maps to a kind code, a label and day bounds for the report. For example,
        // lay30DayExp sends kind "2", begDay "15" and endDay "60" with the label 15-60天.
        switch (view.getId()){
            case R.id.layAllExp:
                bundle.putString("kind", "");
                bundle.putString("kindName", "全部");
                bundle.putString("begDay", "");
                bundle.putString("endDay", "");
                break;
            case R.id.lay7DayExp:
                bundle.putString("kind", "1");
                bundle.putString("kindName", "15天及到期");
                bundle.putString("begDay", "");
                bundle.putString("endDay", "15");
                break;
            case R.id.lay30DayExp:
                bundle.putString("kind", "2");
                bundle.putString("kindName", "15-60天");
                bundle.putString("begDay", "15");
                bundle.putString("endDay", "60");
                break;
            case R.id.lay60DayExp:
                bundle.putString("kind", "3");
                bundle.putString("kindName", "60天以上");
                bundle.putString("begDay", "60");
                bundle.putString("endDay", "");
                break;
        }
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }
    /**
     * 查询催费看板及分组列表
     */
    private void findList(){
        // The dashboard request sends no parameters; one reply carries both the counts and the
        // group list.
        MiniLoadingDialog dialog=LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/getDashboard"))
                .build()
                .execute(new ResponseCallback<ResultEntity<CuiPaymentDashboardVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultEntity<CuiPaymentDashboardVo> result, int id) {
                        dialog.dismiss();
                        if("success".equals(result.getResult())){
                            // Counts refresh only when both the content and its dashboard are
                            // present; otherwise the previous numbers stay on screen. The list is
                            // reloaded either way, and null content clears it.
                            if(result.getContent() !=null && result.getContent().getDashboard()!=null){
                                refreshDashboard(result.getContent().getDashboard());
                            }
                            loadDataAdapter(result.getContent()==null ? null : result.getContent().getGroupsList());
                        }
                        else {
                            XToastUtils.error(result.getMsg());
                        }
                    }

                });
    }

    private void refreshDashboard(CuiPaymentDashboard dashboard){
        // A null count shows as "0"; a studQty of 12 shows "12".
        txtStudQty.setText(dashboard.getStudQty()==null? "0":String.valueOf(dashboard.getStudQty()));

        txtD1.setText(dashboard.getD1()==null? "0":String.valueOf(dashboard.getD1()));
        txtD2.setText(dashboard.getD2()==null? "0":String.valueOf(dashboard.getD2()));
        txtD3.setText(dashboard.getD3()==null? "0":String.valueOf(dashboard.getD3()));
    }

    private void loadDataAdapter(List<CuiPaymentEntity> dataList){
        // Clearing before the empty check means an empty or null result leaves no old rows behind.
        mDataList.clear();
        if(dataList==null || dataList.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }
        else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }

        // The layout manager and adapter are built only on the first load. Later loads reuse them
        // and just notify the change, which works because the adapter holds mDataList itself.
        if(mAdapter ==null){

            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CuiPaymentAdapter(mDataList,this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnOpenReport(CuiPaymentEntity entity) {
        Intent intent=new Intent(this, CuiPaymentReportActivity.class);
        Bundle bundle=new Bundle();
        // A null id is sent as "" so the extra is always present as a string.
        bundle.putString("id",entity.getId()==null?"":String.valueOf(entity.getId()));
        bundle.putString("groupsName",entity.getGroupsName());
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }
    @Override
    public void btnOpenDetail(CuiPaymentEntity entity) {
        Intent intent=new Intent(this, CuiPaymentFormActivity.class);
        // A kind above 0 switches the target to CuiPaymentViewActivity; a null, zero or negative
        // kind keeps CuiPaymentFormActivity. Only id is passed, with null sent as "".
        if(entity.getKind()!=null && entity.getKind()>0){
            intent=new Intent(this, CuiPaymentViewActivity.class);
        }
        Bundle bundle=new Bundle();
        bundle.putString("id",entity.getId()==null?"":String.valueOf(entity.getId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void btnOpenCopy(CuiPaymentEntity entity) {
        // On success the whole screen reloads through findList so the copy appears. On an error
        // the list stays as it was and the server message is shown.
        MiniLoadingDialog dialog=LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/copy"))
                .addParams("id",String.valueOf(entity.getId()))
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> result, int id) {
                        dialog.dismiss();
                        if("success".equals(result.getResult())){
                            XToastUtils.success("复制成功.");
                            findList();
                        }
                        else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }
    @Override
    public void btnDeleteBill(CuiPaymentEntity entity) {
        // Nothing is sent unless the user confirms. The prompt names the group by getGroupsName.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + entity.getGroupsName() + "]吗?",
                "确定",
                (dialog, which) -> {
                    // dialog2 is the loading spinner for the delete call, separate from the
                    // confirm dialog passed in as dialog.
                    MiniLoadingDialog dialog2=LoadingUtil.getInstance().show(this);
                    OkHttpUtils
                            .post()
                            .url(NetUtil.joinUrl("fac/cuiPayment/delete"))
                            .addParams("id",String.valueOf(entity.getId()))
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int id2) {
                                    e.printStackTrace();
                                    dialog2.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> result, int id2) {
                                    dialog2.dismiss();
                                    if("success".equals(result.getResult())){
                                        XToastUtils.success("删除成功.");
                                        findList();
                                    }
                                    else {
                                        XToastUtils.error(result.getMsg());
                                    }
                                }
                            });
                    // The confirm dialog is cancelled as soon as the request is queued, without
                    // waiting for the reply. The loading dialog covers the wait, and the callbacks
                    // report the outcome.
                    dialog.cancel();
                }, "取消");
    }

}
