/*
 * Lists the students attached to one attend shift, identified by the attendId extra, and lets the
 * user filter them by keyword, add students and delete them. onCreate binds the views, looks up
 * the RecyclerView directly and then calls findList. onResume calls findList again, so the list
 * reloads whenever the screen comes back, for example after returning from the add screen.
 * findList posts attendId and the current keyword, and loadDataAdapter refills mStudentList in
 * place and rebuilds the adapter and the count. A confirmed delete posts to the server, and on
 * success it calls findList again.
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
import com.bravirex.facesignin.callback.AttendShiftStudOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.AttendShiftStudAdapter;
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

public class AttendShiftStudActivity extends BaseActivity implements AttendShiftStudOperateCallback {
    /**
     * Cleared and refilled by loadDataAdapter on each query; every new adapter wraps this same
     * instance.
     */
    private List<StudentEntity> mStudentList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private AttendShiftStudAdapter mAdapter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;

    @BindView(R.id.txtStudCount)
    TextView txtStudCount;

    /**
     * Not annotated for binding; onCreate assigns it with findViewById after setContentView.
     */
    private RecyclerView mRecyclerView;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Shift id from the intent; sent with every list query and handed to the add screen.
     */
    String attendId = "";
    /**
     * Shown as the title bar text; null if the extra is absent.
     */
    String attendName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_stud);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate on first start and runs again on every return to this screen,
        // and each run issues another list request.
        findList();
    }

    public void initViews() {
        try {
            attendId = getIntent().getStringExtra("attendId");
            attendName = getIntent().getStringExtra("attendName");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        titleBar.setLeftClickListener(leftView -> {
            finish();
        })
                .setTitle(attendName)
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        //防止双击
                        if (SingleClickUtil.isSingleClick()) {
                            Intent intent = new Intent(AttendShiftStudActivity.this, AttendShiftStudSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("attendId", attendId);
                            intent.putExtras(bundle);
                            navigateToNewPage(intent);
                        }
                    }
                });
    }

    @OnClick({R.id.btnSearch})
    public void btnSearch() {
        this.findList();
    }

    /**
     * 查询学生列表
     */
    private void findList() {
        // The keyword is read at call time, so the search button and each reload use whatever text
        // the field holds then.
        String keyword = edtKeyword.getInputValue();
        // Dismissed in both onError and onResponse, so the dialog does not stay up after a failed
        // request.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        //查询人员列表
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShiftStud/findStudList"))
                .addParams("attendId", attendId)
                .addParams("keyword", keyword)
                .build()
                .execute(new ResponseCallback<ResultList<StudentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudentEntity> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载数据适配器
     *
     * @param resultList，返回的查询结果列表
     */
    private void loadDataAdapter(List<StudentEntity> resultList) {
        //清空
        this.mStudentList.clear();
        // A null or empty result leaves the cleared list empty, so rows from the previous query
        // disappear and the empty view is shown.
        if (resultList == null || resultList.size() == 0) {
            this.v_empty_view.setVisibility(View.VISIBLE);
        } else {
            this.mStudentList.addAll(resultList);
            this.v_empty_view.setVisibility(View.GONE);
        }
        //用作item的一些效果性能优化
        mRecyclerView.setHasFixedSize(true);
        //设置显示一行
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        mAdapter = new AttendShiftStudAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mAdapter);
        countStudTypeQty(mStudentList);
    }

    /**
     * 统计列表数量
     */
    private void countStudTypeQty(List<StudentEntity> tmpList) {
        int totalQty = 0;
        // Null or empty gives 0; otherwise the size, for example 3 rows shows "3".
        if (tmpList != null && tmpList.size() > 0) totalQty = tmpList.size();
        txtStudCount.setText(String.valueOf(totalQty));
    }

    /**
     * 确认后删除学生
     */
    @Override
    public void btnDeleteStudent(StudentEntity entity) {
        // Only the confirm button's listener sends a request; the cancel button just closes the
        // dialog.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + entity.getStudName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行操作
                        LoadingUtil.getInstance().show(AttendShiftStudActivity.this);
                        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShiftStud/delete"))
                                .addParams("id", String.valueOf(entity.getAttendId()))//主键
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
                                        if ("success".equals(response.getResult())) {
                                            XToastUtils.success("删除成功.");
                                            // Reloading after a successful delete refreshes the
                                            // rows, the count and the empty view together.
                                            findList();
                                        } else {
                                            XToastUtils.error(response.getMsg());
                                        }
                                    }
                                });
                        // The confirm dialog closes as soon as the request is queued, without
                        // waiting for the response.
                        dialog.cancel();
                    }
                }, "取消");
    }
}
