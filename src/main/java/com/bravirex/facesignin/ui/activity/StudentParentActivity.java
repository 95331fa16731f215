/*
 * Lists the parents of one student and lets the user add, edit, delete or call them. The student
 * id comes from the "studId" extra. findList posts that id to the server, and loadDataAdapter
 * shows the result in a RecyclerView or in an empty-state view. findList runs in onResume, so the
 * list reloads whenever the page returns to the front, including after the form page closes. A
 * successful delete also reloads it directly. The adapter reports row actions back through the
 * three callback methods.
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
import com.bravirex.facesignin.callback.StudentParentOperateCallback;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentParentAdapter;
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

public class StudentParentActivity extends BaseActivity implements StudentParentOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private RecyclerView mRecyclerView;
    private StudentParentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<StudentParentEntity> mDataList = new ArrayList<>();

    /**
     * Student whose parents are listed; set from the intent in initViews and sent with every list
     * query and with the add form.
     */
    private String studId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_parent);
        //注册 ButterKnife
        ButterKnife.bind(this);
        // The RecyclerView has no bound field, so it is looked up by hand.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    /**
     * Loading here rather than in onCreate covers both the first display and every return from the
     * form page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //查询数据
        findList();
    }
    public void initViews() {
        try {
            // getStringExtra returns null when the extra is absent; any exception is only printed,
            // so the title bar is still set up.
            this.studId =  this.getIntent().getStringExtra("studId");
        }catch (Exception e){
            e.printStackTrace();
        }
        titleBar
                .setLeftClickListener(v -> {finish();})
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        // Navigation happens only when SingleClickUtil.isSingleClick() returns
                        // true.
                        if(SingleClickUtil.isSingleClick()) {
                            // Opens the form with an empty id and the current studId, whereas
                            // openStudentParentForm passes an existing row's own id.
                            Intent intent = new Intent(StudentParentActivity.this, StudentParentFormActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("id", "");
                            bundle.putString("studId", studId);
                            intent.putExtras(bundle);
                            navigateToNewPage(intent);
                        }
                    }
                });
    }
    /**
     * 查询家长列表
     */
    private void findList() {
        // Each findList call shows its own loading dialog and closes that same instance in both
        // callbacks.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/studentParent/findList"))
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultList<StudentParentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<StudentParentEntity> response, int id) {
                        dialog.dismiss();
                        // Only a "success" result replaces the list; otherwise the server message
                        // is shown and the current rows stay.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the empty-state view for a null or empty list and hides it otherwise. It then builds a
     * new single-column layout manager and adapter, so the RecyclerView is rebound even when the
     * list is empty.
     */
    private void loadDataAdapter(List<StudentParentEntity> studentParentList) {
        this.mDataList = studentParentList;
        if(mDataList == null || mDataList.size() == 0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);
        //创建布局管理器
        mLayoutManager = new GridLayoutManager(this, 1);
        //为RecyclerView指定它的布局管理器，以及设置Adapter
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The activity serves as both context and the StudentParentOperateCallback that the rows
        // call back into.
        mAdapter = new StudentParentAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Asks for confirmation, showing the parent's phone, before posting the delete by the row's
     * id.
     */
    @Override
    public void btnDeleteStudentParent(StudentParentEntity item) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + item.getPhone() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //开启进度框
                        LoadingUtil.getInstance().show(StudentParentActivity.this);
                        // The loading dialog shown just above is not kept in a variable; both
                        // callbacks close it through LoadingUtil's shared instance instead.
                        OkHttpUtils
                                .post()
                                .url(NetUtil.joinUrl("fac/studentParent/delete"))
                                .addParams("id", String.valueOf(item.getId()))
                                .build()
                                .execute(new ResponseCallback<ResultEntity<String>>() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        e.printStackTrace();
                                        LoadingUtil.getInstance().dismiss();
                                        XToastUtils.error(R.string.net_error);
                                    }
                                    @Override
                                    public void onResponse(ResultEntity<String> response, int id) {
                                        LoadingUtil.getInstance().dismiss();
                                        // On success the whole list is fetched again rather than
                                        // the row being removed locally.
                                        if ("success".equals(response.getResult())) {
                                            XToastUtils.success("删除成功.");
                                            //查询数据
                                            findList();
                                        } else {
                                            XToastUtils.error(response.getMsg());
                                        }
                                    }
                                });
                        // The confirmation dialog closes as soon as the request is sent, without
                        // waiting for the reply.
                        dialogInterface.cancel();
                    }
                },
                "取消");

    }

    @Override
    public void btnPhone(StudentParentEntity item) {
        callPhone(item.getPhone());
    }

    @Override
    public void openStudentParentForm(StudentParentEntity item) {
        Intent intent = new Intent(StudentParentActivity.this, StudentParentFormActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("id", String.valueOf(item.getId()));
        bundle.putString("studId", String.valueOf(item.getStudId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

}
