/*
 * Shows a keyword-filtered list of registered users fetched from the server and lets an operator
 * dial, copy details of, or approve each one. findList posts the text from edtKeyword. On a
 * "success" result, loadDataAdapter refills mDataList, which the adapter shares. Both onResume and
 * the search button call findList, so the list reloads whenever the screen comes back.
 * RegUserManageAdapter calls back into the four RegUserManageOperateCallback methods; btnCheck
 * posts a tenant registration after confirmation and reloads the list on success. Each request
 * shows a loading dialog that both of its callbacks dismiss.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.RegUserManageOperateCallback;
import com.bravirex.facesignin.entity.RegUserEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.RegUserManageAdapter;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 注册
 **/
public class RegUserManagerActivity extends BaseActivity implements RegUserManageOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RegUserManageAdapter mAdapter;
    /**
     * Handed to the adapter once by reference, so loadDataAdapter must clear and refill this same
     * instance rather than replace it, or the adapter would keep showing the old rows.
     */
    private List<RegUserEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_user_manager);
        // Binding must happen before initViews, which uses titleBar, and before onResume reads
        // edtKeyword.
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on the first start and every time the activity returns
        // to the foreground.
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());
    }


    @OnClick(R.id.btnSearch)
    public void btnSearch(){
        findList();
    }

    private void findList(){
        // The current text is sent as is, even when it is empty.
        String keyword = edtKeyword.getInputValue();

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/customer/findRegUserList"))
                .addParams("keyword",keyword)
                .build().execute(new ResponseCallback<ResultList<RegUserEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<RegUserEntity> response, int id) {
                // The dialog is dismissed before the result check, so it closes on both success
                // and a server-reported failure.
                dialog.dismiss();
                // Only the exact string "success" counts; any other result, including null, shows
                // the server message instead.
                if("success".equals(response.getResult())){
                    loadDataAdapter(response.getContent());
                }else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<RegUserEntity> dataList) {
        // A null or empty response leaves the list empty, so stale rows from an earlier search
        // disappear.
        mDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        // The RecyclerView is set up only on the first load; later calls reuse the adapter and
        // just notify it. A GridLayoutManager with span count 1 lays rows out as a single column.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new RegUserManageAdapter(mDataList,this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnPhone(RegUserEntity regUserEntity) {
        // Dialing is delegated to callPhone from BaseActivity with the user's phone exactly as
        // returned by the list request.
        callPhone(regUserEntity.getPhone());
    }

    @Override
    public void btnCheck(RegUserEntity regUserEntity) {
        DialogLoader.getInstance().showConfirmDialog(
                RegUserManagerActivity.this,
                "确定要审核["+regUserEntity.getTenName()+"]吗?",
                "确定",
                (dialog, which) -> {

                    // Named dialog1 so it does not clash with the lambda's confirm-dialog
                    // parameter, which is cancelled below.
                    MiniLoadingDialog dialog1 = LoadingUtil.getInstance().show(RegUserManagerActivity.this);

                    OkHttpUtils
                            .post()
                            .url(NetUtil.joinUrl("fac/tenant/regTenant"))
                            .addParams("tenName",regUserEntity.getTenName())
                            .addParams("phone",regUserEntity.getPhone())
                            .addParams("contacts",regUserEntity.getContacts())
                            .addParams("expireDate", DateUtil.addDateDays(new Date(),3))
                            .addParams("kind","2")
                            .build().execute(new ResponseCallback<ResultEntity<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            dialog1.dismiss();
                            XToastUtils.error(R.string.net_error);
                        }

                        @Override
                        public void onResponse(ResultEntity<String> response, int id) {
                            dialog1.dismiss();
                            if("success".equals(response.getResult())){
                                XToastUtils.success("审核成功!");
                                // A successful approval reloads the list from the server.
                                findList();
                            }else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });

                    // The confirm dialog closes as soon as the request is queued, without waiting
                    // for its result.
                    dialog.cancel();
                },
                "取消"
        );
    }

    @Override
    public void btnCopy(RegUserEntity regUserEntity) {
        // Copies the phone number as text; btnPhone dials it instead.
        ClipboardUtils.copyTextToClipboard(
                RegUserManagerActivity.this,
                regUserEntity.getPhone());
    }

    @Override
    public void txtCopyPwd(RegUserEntity regUserEntity) {
        // Copies the password field exactly as it came back in the list response.
        ClipboardUtils.copyTextToClipboard(
                RegUserManagerActivity.this,
                regUserEntity.getPassword());
    }
}
