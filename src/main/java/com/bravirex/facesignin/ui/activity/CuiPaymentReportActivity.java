/*
 * Lists each student's reminder status for one payment-reminder group and lets the user act on a
 * single student. The group id and name come from the launching intent. Each load posts the group
 * id and a kind filter, taken from the selected tab, to findPushReport, and the result refills one
 * shared list behind a three-column grid adapter. The adapter receives this activity as its
 * CuiPaymentReportOperateCallback. Through showOperateMenu the user can open other screens, push a
 * reminder by official account or SMS, or cancel a payment, and each successful change reloads the
 * list on the current tab. The list also reloads in onResume, so it fills on first display and
 * again whenever the user comes back from a screen opened here.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.CuiPaymentReportOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentPushLogEntity;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.CuiPaymentReportAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：缴费列表类
 */
public class CuiPaymentReportActivity extends BaseActivity implements CuiPaymentReportOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    @BindView(R.id.layStudQty)
    LinearLayout layStudQty;
    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;
    @BindView(R.id.txtStudQty)
    TextView txtStudQty;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CuiPaymentReportAdapter mAdapter;
    private List<CuiPaymentPushLogEntity> mDataList = new ArrayList<>();
    private String groupsId = "";
    private String groupsName = "";
    /**
     * Index of the tab last clicked, 0 to 6 for the seven tabs added in initViews; findList turns
     * it into the kind filter.
     */
    private volatile int currTabSelectedIndex = 0;
    /**
     * Requested at startup when any are missing; SEND_SMS is the one sendSms needs, and without it
     * sendSms catches the SecurityException and returns false.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_report);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        // No load happens here; onResume runs after onCreate and performs the first findList.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the form or view screens opened from
        // the menu, using the tab that was last selected.
        findList(getTabSelectedIndex());
    }

    public void initViews() {
        //检查权限（NEEDED_PERMISSIONS）是否全部已授权
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            // Request code 1; setup carries on without waiting for the user's answer, so the list
            // still loads if SMS permission is refused.
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        try {
            // The group id arrives under the key "id" but is sent to the server as groupsId; the
            // name is used only as the title bar subtitle.
            this.groupsId = getIntent().getStringExtra("id");
            this.groupsName = getIntent().getStringExtra("groupsName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        TitleBar.ActionList actions = new TitleBar.ActionList();
        actions.add(new TitleBar.TextAction("查询") {
            @Override
            public void performAction(View view) {
                findList(getTabSelectedIndex());
            }
        });
        titleBar.setLeftClickListener(v -> finish()).addActions(actions).setSubTitle(groupsName);
        // Tab order fixes the kind codes: position 0 means no filter, and positions 1 to 6 are
        // sent as "1" to "6", so inserting or reordering tabs changes which filter each tab
        // requests.
        mTabSegment.addTab(new TabSegment.Tab("全部"));
        mTabSegment.addTab(new TabSegment.Tab("成功"));
        mTabSegment.addTab(new TabSegment.Tab("失败"));
        mTabSegment.addTab(new TabSegment.Tab("已读"));
        mTabSegment.addTab(new TabSegment.Tab("短信"));
        mTabSegment.addTab(new TabSegment.Tab("未缴"));
        mTabSegment.addTab(new TabSegment.Tab("已缴"));
        int space = DensityUtils.dp2px(this, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.notifyDataChanged();
        // The click listener is attached after this call, so the initial selection does not
        // trigger a load, and the first load comes from onResume.
        mTabSegment.selectTab(0);
        mTabSegment.setOnTabClickListener(index -> {
            // The field is set before the load, so later reloads from actions and from onResume
            // reuse this tab.
            currTabSelectedIndex = index;
            findList(currTabSelectedIndex);
        });
    }

    private void findList(int index) {
        // Example: the third tab is index 2, so kind becomes "2"; index 0 sends an empty kind.
        String kind = "";
        if (index != 0) {
            kind = String.valueOf(index);
        }
        MiniLoadingDialog dialog = LoadingUtil.getInstance()
                .show(this);
        // On a non-success result, the previous list and count stay on screen and only the server
        // message is shown.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/findPushReport"))
                .addParams("groupsId", groupsId)
                .addParams("kind", kind)
                .build()
                .execute(new ResponseCallback<ResultList<CuiPaymentPushLogEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<CuiPaymentPushLogEntity> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            loadDataAdapter(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询数据 渲染查询结果
     */
    private void loadDataAdapter(List<CuiPaymentPushLogEntity> dataList) {
        // mDataList is the list the adapter was built on, so it is cleared and refilled in place
        // rather than replaced; a null or empty result leaves it empty.
        mDataList.clear();
        if (null == dataList || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
            layStudQty.setVisibility(View.GONE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
            layStudQty.setVisibility(View.VISIBLE);
        }
        // The grid manager and adapter are made only on the first load; later loads reuse them and
        // rely on notifyDataSetChanged.
        if (null == mAdapter) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CuiPaymentReportAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // The count shows whatever the adapter reports after the refresh, for example 12 for 12
        // rows; the count row is hidden when the list is empty.
        txtStudQty.setText(String.valueOf(mAdapter.getItemCount()));
    }

    @Override
    public int getTabSelectedIndex() {
        return this.currTabSelectedIndex;
    }

    @Override
    public void showOperateMenu(final CuiPaymentPushLogEntity entity, int position) {
        //权限判断
        if (!RoleMenuUtils.hasAuth("CuiPayment", 2)) {
            XToastUtils.toast(getString(R.string.L20002));
            return;
        }
        boolean isPayed = false;
        // Only a kind of exactly 1 marks the student as paid; null or any other value counts as
        // unpaid, and then the last item opens the entry form instead of cancelling.
        if (null != entity.getKind() && entity.getKind().intValue() == 1) {
            isPayed = true;
        }
        final String operateLable = isPayed ? "取消缴费" : "录入缴费";
        // One Intent and one Bundle serve the whole menu; each selection runs a single case, so
        // extras from different items never mix.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        final boolean finalIsPayed = isPayed;
        // The dialog's which index follows this array order, so cases 0 to 5 below must stay in
        // step with it.
        String[] items = new String[]{
                "查看学生"
                , "查看催缴明细"
                , "查看缴费单"
                , "公众号推送催缴费"
                , "短信推送催缴费"
                , operateLable
        };
        DialogLoader.getInstance().showContextMenuDialog(this, entity.getStudName(), items, (dialog, which) -> {
            switch (which) {
                case 0:
                    //查看学生
                    bundle.putString("id", String.valueOf(entity.getStudId()));
                    intent.putExtras(bundle);
                    intent.setClass(this, StudentManageViewActivity.class);
                    navigateToNewPage(intent);
                    break;
                case 1:
                    //查看推送日志
                    bundle.putString("groupsId", groupsId);
                    bundle.putString("studId", String.valueOf(entity.getStudId()));
                    intent.putExtras(bundle);
                    intent.setClass(this, CuiPaymentPushLogActivity.class);
                    navigateToNewPage(intent);
                    break;
                case 2:
                    //查看缴费单
                    if (null == entity.getAddPayId()) {
                        XToastUtils.info("没有缴费单");
                    } else {
                        bundle.putString("id", String.valueOf(entity.getAddPayId()));
                        bundle.putString("studId", String.valueOf(entity.getStudId()));
                        intent.putExtras(bundle);
                        intent.setClass(this, CuiPaymentExpViewActivity.class);
                        navigateToNewPage(intent);
                    }
                    break;
                case 3:
                    //公众号推送催缴费
                    if (null != entity.getKind() && entity.getKind().intValue() == 1) {
                        XToastUtils.info("已缴费不能推送了");
                        return;
                    }
                    DialogLoader.getInstance().showConfirmDialog(
                            this,
                            "确定要使用公众号推送催缴费单给家长吗？",
                            "确定",
                            (dialog1, whichButton) -> {
                                dialog1.cancel();
                                pushWxBillStudParent(entity);
                            },
                            "取消"
                    );
                    break;
                case 4:
                    //短信推送催缴费
                    if (null != entity.getKind() && entity.getKind().intValue() == 1) {
                        XToastUtils.info("已缴费不能推送了");
                        return;
                    }
                    DialogLoader.getInstance().showConfirmDialog(
                            this,
                            "确定要使用短信推送催缴费单给家长吗？需要当前手机收发短信正常.",
                            "确定",
                            (dialog1, whichButton) -> {
                                dialog1.cancel();
                                // 接口获取手机号码
                                pushSmsBillStudParent(entity);
                            },
                            "取消"
                    );
                    break;
                case 5:
                    //录入缴费或者取消缴费
                    if (finalIsPayed) {
                        // For a paid student, cancelling needs confirmation, and only the confirm
                        // button calls cancelAddPayLog.
                        DialogLoader.getInstance().showConfirmDialog(
                                this,
                                "确定要[" + operateLable + "]吗？",
                                "确定",
                                (confirmDialog, whichButton) -> {
                                    confirmDialog.cancel();
                                    cancelAddPayLog(entity);
                                },
                                "取消"
                        );
                    } else {
                        //录入缴费单
                        bundle.putString("id", "");//缴费单ID
                        bundle.putString("cuiGroupsId", groupsId);//催缴费对象ID
                        bundle.putString("payName", entity.getGroupsName());//缴费名称
                        bundle.putString("payMoney", String.valueOf(entity.getPayMoney()));//金额
                        bundle.putString("studId", String.valueOf(entity.getStudId()));//学生id
                        bundle.putString("studName", String.valueOf(entity.getStudName()));//学生姓名
                        bundle.putString("studImageUrl", String.valueOf(entity.getStudImageUrl()));//学生头像
                        intent.putExtras(bundle);
                        intent.setClass(this, CuiPaymentExpFormActivity.class);
                        navigateToNewPage(intent);
                    }
                    break;
                default:
            }
        });
    }

    private void pushWxBillStudParent(final CuiPaymentPushLogEntity entity) {
        MiniLoadingDialog dialog = LoadingUtil.getInstance()
                .show(this);
        // Sends kind "1" with the group id, student id and name; on success the list reloads on
        // the current tab, otherwise the server message is shown tagged with the student name.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/pushWxBillStudParent"))
                .addParams("groupsId", String.valueOf(entity.getGroupsId()))
                .addParams("studId", String.valueOf(entity.getStudId()))
                .addParams("studName", entity.getStudName())
                .addParams("kind", "1")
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
                        if ("success".equals(result.getResult())) {
                            XToastUtils.success("推送成功[" + entity.getStudName() + "]");
                            findList(getTabSelectedIndex());
                        } else {
                            XToastUtils.error(result.getMsg() + "[" + entity.getStudName() + "]");
                        }
                    }
                });
    }

    public void pushSmsBillStudParent(final CuiPaymentPushLogEntity entity) {
        MiniLoadingDialog dialog = LoadingUtil.getInstance()
                .show(this);
        // The server returns the student's parents, and the SMS itself goes out from this phone:
        // one message with entity.getContents() for each parent whose phone is not empty.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/pushSmsBillStudParent"))
                .addParams("groupsId", String.valueOf(entity.getGroupsId()))
                .addParams("studId", String.valueOf(entity.getStudId()))
                .build()
                .execute(new ResponseCallback<ResultList<StudentParentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudentParentEntity> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            // A success with no parents shows nothing and skips the reload.
                            if ((null != result.getContent() && result.getContent().size() > 0)) {
                                //短信推送
                                boolean sent = true;
                                for (StudentParentEntity item : result.getContent()) {
                                    // Parents with an empty phone are skipped without counting as
                                    // a failure; sending stops at the first failure, so parents
                                    // before it were already messaged and those after it get
                                    // nothing.
                                    if (!StrUtil.isEmpty(item.getPhone()) && !sendSms(item.getPhone(), entity.getContents())) {
                                        sent = false;
                                        break;
                                    }
                                }
                                // The success toast needs every attempted send to return true;
                                // sendSms shows its own error when it fails, and the list reloads
                                // either way.
                                if (sent) {
                                    XToastUtils.success("推送成功[" + entity.getStudName() + "]");
                                }
                                findList(getTabSelectedIndex());
                            }
                        } else {
                            XToastUtils.error(result.getMsg() + "[" + entity.getStudName() + "]");
                        }
                    }
                });
    }

    /**
     * A true result only means the text was handed to SmsManager; with null sent and delivery
     * intents, neither outcome is reported back, and only a SecurityException gives false.
     */
    public boolean sendSms(String phoneNo, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        try {
            // A text longer than one SMS goes out in parts, or it would not be sent at all.
            if (SmsMessage.calculateLength(message, false)[0] > 1) {
                // calculateLength's first element is the number of messages the text needs; 2 or
                // more takes this branch, which sends the pieces produced by divideMessage.
                smsManager.sendMultipartTextMessage(phoneNo, null, smsManager.divideMessage(message), null, null);
            } else {
                smsManager.sendTextMessage(phoneNo, null, message, null, null);
            }
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            XToastUtils.error("没有发送短信权限");
            return false;
        }
    }

    private void cancelAddPayLog(CuiPaymentPushLogEntity entity) {
        MiniLoadingDialog dialog = LoadingUtil.getInstance()
                .show(this);
        // addPayId is sent as an empty string when the entity has none, along with kind "0"; on
        // success the list reloads on the current tab.
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/cancelAddPayLog"))
                .addParams("groupsId", String.valueOf(entity.getGroupsId()))
                .addParams("studId", String.valueOf(entity.getStudId()))
                .addParams("addPayId", (null == entity.getAddPayId() ? "" : String.valueOf(entity.getAddPayId())))
                .addParams("kind", "0")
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
                        if ("success".equals(result.getResult())) {
                            XToastUtils.success("操作成功");
                            findList(getTabSelectedIndex());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }
}
