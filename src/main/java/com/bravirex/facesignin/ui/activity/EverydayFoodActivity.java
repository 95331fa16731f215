/*
 * Shows the EverydayFoodEntity list fetched from fac/everydayFood/findList, with an empty-state
 * view when no rows come back. Users passing the RoleMenuUtils check get an add action that opens
 * EverydayFoodFormActivity. Deletes go through a confirm dialog and then a post to
 * fac/everydayFood/delete. The list is reloaded at creation, after a successful delete, and
 * whenever ActivityOnSaveHandler invokes onSaveCallback; it can reach this activity because
 * onResume registers it. Every reload rebuilds the adapter from the new list.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.BaseSubmitOperateCallback;
import com.bravirex.facesignin.callback.EverydayFoodOperateCallback;
import com.bravirex.facesignin.entity.EverydayFoodEntity;
import com.bravirex.facesignin.handler.ActivityOnSaveHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.EverydayFoodAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements EverydayFoodOperateCallback for btnDelete and btnEdit, and BaseSubmitOperateCallback
 * for onSaveCallback. The activity itself is handed to EverydayFoodAdapter.
 */
public class EverydayFoodActivity extends BaseActivity implements EverydayFoodOperateCallback, BaseSubmitOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;  //  列表为空时的视图
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;     //  mRecyclerView的布局管理器
    /**
     * Holds whatever list the last successful load returned, which may be null.
     */
    private List<EverydayFoodEntity> mDataList = new ArrayList<>();
    private EverydayFoodAdapter mAdapter;    //  mRecyclerView的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_food);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        // The first load runs here once. Later loads come from delete and onSaveCallback, not from
        // onResume.
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to the shared handler on each resume. After returning from another
        // screen, such as the form, it is again the most recently set callback.
        ActivityOnSaveHandler.getInstance().setCallback(this);
    }

    public void initViews() {
        titleBar.setLeftClickListener(view1 -> finish());
        // The add action exists only when hasAuth("Cookbook", 2) is true. Without it, the title
        // bar offers only the back click.
        if(RoleMenuUtils.hasAuth("Cookbook",2)) {
            titleBar.addAction(new TitleBar.TextAction("添加") {
                @Override
                public void performAction(View view) {
                    // The form opens only when SingleClickUtil.isSingleClick returns true.
                    if(SingleClickUtil.isSingleClick()){
                        Intent intent = new Intent(EverydayFoodActivity.this, EverydayFoodFormActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "");
                        intent.putExtras(bundle);
                        navigateToNewPage(intent);
                    }
                }
            });
        }

    }

    private void findList() {
        // Shown before the request and dismissed in both onError and onResponse.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/everydayFood/findList"))
                .build()
                .execute(new ResponseCallback<ResultList<EverydayFoodEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<EverydayFoodEntity> response, int id) {
                        dialog.dismiss();
                        // On a result other than "success", the previous rows and empty-view state
                        // stay as they were.
                        if("success".equals(response.getResult())){
                            loadDataAdapter(response.getContent());
                        }
                        else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<EverydayFoodEntity> dataList) {
        mDataList = dataList;
        // A null list and an empty list both show v_empty_view, and the adapter is still built
        // with that list. For example, a reply whose content is null shows the empty view and
        // passes null to EverydayFoodAdapter.
        if(mDataList == null || mDataList.size() == 0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are made on each load. mLayoutManager is declared as
        // LinearLayoutManager, which GridLayoutManager extends, so the cast below holds.
        mLayoutManager = new GridLayoutManager(this, 1);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new EverydayFoodAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void btnDelete(EverydayFoodEntity entity) {
        // Nothing is sent unless the user presses 确定. The 取消 button is passed without a listener.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MiniLoadingDialog dialog1 = LoadingUtil.getInstance().show(EverydayFoodActivity.this);
                        OkHttpUtils
                                .post()
                                .url(NetUtil.joinUrl("fac/everydayFood/delete"))
                                .addParams("id", String.valueOf(entity.getId()))
                                .build()
                                .execute(new ResponseCallback<ResultEntity<String>>() {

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
                                            XToastUtils.success("删除成功.");
                                            // A successful delete reloads the whole list from the
                                            // server instead of removing the row locally.
                                            findList();
                                        }
                                        else {
                                            XToastUtils.error(response.getMsg());
                                        }
                                    }
                                });
                        // cancel runs right after execute is called, not after the reply arrives.
                        // The confirm dialog closes while the loading dialog tracks the request.
                        dialog.cancel();
                    }
                },
                "取消");
    }

    @Override
    public void btnEdit(EverydayFoodEntity entity) {

    }

    @Override
    public void onSaveCallback() {
            // Reloads the list whenever the shared ActivityOnSaveHandler reports a save to this
            // registered callback.
            findList();

    }


}
