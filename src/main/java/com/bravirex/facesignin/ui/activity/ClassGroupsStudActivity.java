/*
 * Lists the students of one class group, filtered by a name keyword, and shows how many were
 * returned. It also lets the user open a page to add students or delete one. The group's id and
 * name arrive as intent extras from the group list: the id goes with every list request and with
 * the add page's intent, and the name becomes the title. findList posts the id and the keyword
 * behind a loading dialog and passes a successful result to loadDataAdapter, which rebuilds the
 * list, the empty view and the count. The list is fetched in onCreate, on every onResume, from the
 * search button and after a delete.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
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
import com.bravirex.facesignin.callback.ClassGroupsStudOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.ClassGroupsStudAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassGroupsStudActivity extends BaseActivity implements ClassGroupsStudOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.txtStudCount)
    TextView txtStudCount;

    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    private RecyclerView mRecyclerView;
    private ClassGroupsStudAdapter mAdapter;
    private List<StudentEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    /**
     * Both stay empty strings if reading the extras throws; getStringExtra gives null when a key
     * is missing.
     */
    String classGroupsId = "";
    String groupsName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_groups_stud);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();

        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        findList();
    }

    public void initViews() {
        try {
            this.classGroupsId = this.getIntent().getStringExtra("classGroupsId");
            this.groupsName = this.getIntent().getStringExtra("groupsName");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        titleBar.setLeftClickListener(view -> finish())
                .setTitle(this.groupsName)
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        if (SingleClickUtil.isSingleClick()) {
                            //添加
                            Intent intent = new Intent(ClassGroupsStudActivity.this, ClassGroupsStudSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("classGroupsId", classGroupsId);
                            intent.putExtras(bundle);
                            navigateToNewPage(intent);
                        }
                    }
                });
    }

    @OnClick({R.id.btnSearch})
    public void btnSearch() {
        findList();
    }

    private void findList() {
        // Read fresh on each request, so a reload after a resume or a delete keeps the current
        // filter.
        String StudName = edtKeyword.getInputValue();

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/classGroupsStud/findListByGroupsId"))
                .addParams("classGroupsId", classGroupsId)
                .addParams("studName", StudName)
                .build().execute(new ResponseCallback<ResultList<StudentEntity>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudentEntity> lists, int id) {
                dialog.dismiss();
                if ("success".equals(lists.getResult())) {
                    loadDataAdapter(lists.getContent());
                } else {
                    XToastUtils.error(lists.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds the layout manager and adapter on every load. The empty view shows for a null or
     * empty list, and the adapter still receives the list as it is.
     */
    private void loadDataAdapter(List<StudentEntity> dataList) {
        mStudentList = dataList;

        if (mStudentList == null || mStudentList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ClassGroupsStudAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mAdapter);

        // The count follows the list just shown, so after a filtered search it is the number of
        // matches, not the group's full size.
        countStudTypeQty(mStudentList);
    }

    private void countStudTypeQty(List<StudentEntity> studlist) {
        int total = 0;

        // A null list and an empty list both give 0.
        if (studlist != null && studlist.size() > 0) {
            total = studlist.size();
        }
        this.txtStudCount.setText(String.valueOf(total));
    }

    @Override
    public void btnDeleteStudent(StudentEntity studentEntity) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + studentEntity.getStudName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the group list page, no dialog reference is kept here; both
                        // callbacks close it through LoadingUtil.getInstance().dismiss().
                        LoadingUtil.getInstance().show(ClassGroupsStudActivity.this);
                        OkHttpUtils.post().url(NetUtil.joinUrl("fac/classGroupsStud/delete"))
                                .addParams("id", String.valueOf(studentEntity.getClassGroupsId()))
                                .build()
                                .execute(new ResponseCallback<ResultEntity<String>>() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        e.printStackTrace();
                                        LoadingUtil.getInstance().dismiss();
                                        XToastUtils.error(R.string.net_error);
                                    }

                                    @Override
                                    public void onResponse(ResultEntity<String> result, int id) {
                                        LoadingUtil.getInstance().dismiss();
                                        if ("success".equals(result.getResult())) {
                                            XToastUtils.success("删除成功.");

                                            // Reloading with the current keyword drops the deleted
                                            // student and updates the count.
                                            findList();
                                        } else {
                                            XToastUtils.error(result.getMsg());
                                        }
                                    }

                                });
                        // Runs as soon as the request is queued, not after its reply.
                        dialog.cancel();
                    }
                },
                "取消");
    }
}
