/*
 * Loads DeviceActiveKeyEntity records from the server and lets the user pick one to return to the
 * screen that started this one. Each load posts flag and kind to fac/deviceActiveKey/findList
 * while a loading dialog is shown. A successful reply replaces the list and rebuilds the
 * RecyclerView adapter. The three search buttons differ only in the flag and kind values they
 * send. When btnSelectActiveKey is invoked through DeviceActiveKeyOperateCallback (this activity
 * is handed to the adapter), the chosen record's key, version and date are returned as result
 * extras and the screen closes.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.DeviceActiveKeyOperateCallback;
import com.bravirex.facesignin.entity.DeviceActiveKeyEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.DeviceActiveKeyAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DeviceActiveKeyActivity extends BaseActivity implements  DeviceActiveKeyOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private RecyclerView mRecyclerView;
    /**
     * Declared as LinearLayoutManager but assigned a GridLayoutManager in loadDataAdapter.
     * GridLayoutManager extends LinearLayoutManager, so the cast there holds.
     */
    private LinearLayoutManager mLayoutManager;     //  mRecyclerView的布局管理器
    /**
     * Starts empty, then points to the server's list after each successful load.
     */
    private List<DeviceActiveKeyEntity> mDataList = new ArrayList<>();
    private DeviceActiveKeyAdapter mAdapter;    //  mRecyclerView的适配器

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, because both look up
        // views in it. Through DeviceActiveKeyActivity_ViewBinding, bind fills titleBar and wires
        // the three search buttons.
        setContentView(R.layout.activity_device_active_key);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());
        // The first load sends flag 0 and kind 0, the same request btnSearch0 sends.
        findList(0,0);
    }

    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        // Sends flag 1, kind 0. By contrast, btnSearch0 sends 0/0 and btnSearch1 sends 0/1.
        findList(1,0);
    }

    @OnClick(R.id.btnSearch0)
    public void btnSearch0() {
        findList(0,0);
    }

    @OnClick(R.id.btnSearch1)
    public void btnSearch1() {
        findList(0,1);
    }
    private void findList(int flag,int kind) {
        // The dialog is dismissed in both onError and onResponse, so it closes however the request
        // ends.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/deviceActiveKey/findList"))
                .addParams("flag",String.valueOf(flag))
                .addParams("kind",String.valueOf(kind))
                .build()
                .execute(new ResponseCallback<ResultList<DeviceActiveKeyEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<DeviceActiveKeyEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" refreshes the list. Any other result
                        // keeps the current rows and toasts the server's message.
                        if("success".equals(response.getResult())){
                            loadDataAdapter(response.getContent());
                        }
                        else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
    @Override
    public void btnSelectActiveKey(DeviceActiveKeyEntity entity) {
        Intent intent = new Intent();
        // The caller reads these three extras from the returned Intent by these exact key names.
        intent.putExtra("deviceActiveKey", entity.getActiveKey());
        intent.putExtra("deviceActiveVersion", entity.getActiveVersion());
        intent.putExtra("deviceActiveDate", entity.getActiveDate());
        setResult(RESULT_OK,intent);//点击的记录
        // finish hands RESULT_OK and this intent back to the activity that started this one for a
        // result.
        finish();
    }

    private void loadDataAdapter(List<DeviceActiveKeyEntity> dataList) {
        mDataList = dataList;
        // A new one-span GridLayoutManager and a new adapter are created on every load. Each
        // search therefore replaces the previous adapter rather than notifying it of changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new DeviceActiveKeyAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);

    }


}
