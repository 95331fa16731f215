/*
 * Shows the list of school notifications fetched from the server, lets a user with the needed
 * permission open a blank form to add one, and deletes a notification after confirmation. Loading
 * starts in onCreate and runs again after each successful delete and whenever onSaveCallback is
 * invoked. The activity registers itself for that callback in onResume through the shared
 * ActivityOnSaveHandler instance. Each load replaces the list, toggles the empty view and rebuilds
 * the adapter, which receives this activity as its delete callback.
 */
package com.bravirex.facesignin.ui.activity;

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
import com.bravirex.facesignin.callback.SchoolNotifyOperateCallback;
import com.bravirex.facesignin.entity.SchoolNotifyEntity;
import com.bravirex.facesignin.handler.ActivityOnSaveHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.SchoolNotifyAdapter;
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
 * 通知
 */
public class SchoolNotifyActivity extends BaseActivity implements SchoolNotifyOperateCallback, BaseSubmitOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Looked up by id in onCreate rather than bound with the other views.
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SchoolNotifyAdapter mAdapter;//适配器
    /**
     * Replaced wholesale by each successful load; it can become null when the response carries no
     * content.
     */
    private List<SchoolNotifyEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notify);
        ButterKnife.bind(this);
        mRecyclerView= findViewById(R.id.recyclerView);//获取id
        initViews();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume so the handler's callback points at this instance while it
        // is in front; the form screen calls the handler after a successful save.
        ActivityOnSaveHandler.getInstance().setCallback(this);
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());
        // The add action appears only when RoleMenuUtils.hasAuth returns true for this menu key
        // and level; otherwise the title bar keeps just the back action.
        if(RoleMenuUtils.hasAuth("SchoolNotify",2)) {
            TitleBar.TextAction addAction = new TitleBar.TextAction("添加") {
                @Override
                public void performAction(View view) {
                    // SingleClickUtil keeps a double tap from opening the form twice.
                    if (SingleClickUtil.isSingleClick()) {
                        Intent intent = new Intent(SchoolNotifyActivity.this, SchoolNotifyFormActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "");
                        intent.putExtras(bundle);
                        navigateToNewPage(intent);
                    }
                }
            };
            titleBar.addAction(addAction);
        }
    }

    private void findList() {
        // The loading dialog is dismissed in both the error and the response callback.
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()//
                .url(NetUtil.joinUrl("fac/schoolNotify/findList"))
                .build()//
                .execute(new ResponseCallback<ResultList<SchoolNotifyEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<SchoolNotifyEntity> response, int id) {
                        loadingDialog.dismiss();
                        // Comparing from the constant side sends a null result to the error branch
                        // instead of throwing.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Rebuilds the layout manager and adapter on every call rather than updating the existing
     * adapter; a one-column GridLayoutManager lays items out as a single vertical list. Example:
     * an empty or null list shows v_empty_view, while three items hide it and produce three rows.
     */
    private void loadDataAdapter(List<SchoolNotifyEntity> list) {
        mDataList = list;
        if (mDataList == null || mDataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);//防止RecyclerView内部重复请求layout方法
        //布局
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SchoolNotifyAdapter(mDataList, this,this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void btnDelete(SchoolNotifyEntity entity) {
        // The delete request is sent only after the user confirms.
        DialogLoader.getInstance().showConfirmDialog(
                SchoolNotifyActivity.this,
                "确定要删除吗?",
                "确定",
                (dialogInterface, i) -> {
                    // Inside the lambda, this is the activity, so the loading dialog attaches to
                    // it.
                    MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post()//
                            .url(NetUtil.joinUrl("fac/schoolNotify/delete"))
                            .addParams("id",String.valueOf(entity.getId()))
                            .build()//
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    loadingDialog.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> response, int id) {
                                    loadingDialog.dismiss();
                                    if ("success".equals(response.getResult())) {
                                        XToastUtils.success("删除成功.");
                                        // Reloads the whole list from the server instead of
                                        // removing the row locally.
                                        findList();
                                    } else {
                                        XToastUtils.error(response.getMsg());
                                    }
                                }
                            });
                    // The dialog closes right after the request is started, without waiting for
                    // the server's answer.
                    dialogInterface.cancel();
                },
                "取消");
    }


    @Override
    public void onSaveCallback() {
        findList();
    }

}
