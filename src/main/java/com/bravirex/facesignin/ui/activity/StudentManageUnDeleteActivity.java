/*
 * Lists soft-deleted students that match a keyword and lets the user restore or permanently delete
 * each one. findList posts the keyword to the deleted-list endpoint each time the screen resumes
 * and each time the search button is clicked. loadDataAdapter copies the result into mDataList,
 * which the adapter shares, then toggles the empty view and updates the count. btnDeleteStudent
 * and btnUnDeleteStudent each ask for confirmation and then post the student id. A permanent
 * delete reloads the list, while a restore closes the screen.
 */
package com.bravirex.facesignin.ui.activity;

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
import com.bravirex.facesignin.callback.StudentManageUnDeleteOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentManageUnDeleteAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 已删除学生的恢复与永久删除
 *
 */
public class StudentManageUnDeleteActivity extends BaseActivity implements StudentManageUnDeleteOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.txtStudCount)
    TextView txtStudCount;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private StudentManageUnDeleteAdapter mAdapter;
    /**
     * This is the one list handed to the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    private List<StudentEntity> mDataList = new ArrayList<StudentEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_un_delete);
        ButterKnife.bind(this);
        // recyclerView has no @BindView, so it is looked up by hand. It must be set before the
        // first loadDataAdapter call.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    /**
     * Loading in onResume rather than onCreate refreshes the list on the first show and every time
     * the screen comes back to the foreground.
     */
    @Override
    protected void onResume(){
        super.onResume();
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish());
    }

    @OnClick(R.id.btnSearch)
    public void btnSearch(){
        findList();
    }

    /**
     * 查询列表
     */
    final  void findList(){
        // The current keyword text is sent with every query, so a reload after a delete keeps the
        // active filter.
        String keyword = edtKeyword.getInputValue();
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/student/deletedList");
        OkHttpUtils.post().url(url)
                .addParams("keyword",keyword)
                .build().execute(new ResponseCallback<ResultList<StudentEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudentEntity> response, int id) {
                dialog.dismiss();
                if("success".equals(response.getResult())){
                    loadDataAdapter(response.getContent());
                }else{
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 加载适配器
     * @param data
     */
    private void loadDataAdapter(List<StudentEntity>data){
        // Clearing first means a null or empty response leaves no stale rows and shows
        // v_empty_view instead.
        mDataList.clear();
        if(data == null || data.size() == 0 ){
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            mDataList.addAll(data);
            v_empty_view.setVisibility(View.GONE);
        }
        // The RecyclerView is set up only on the first load; later loads just notify the existing
        // adapter. A GridLayoutManager with span 1 lays the rows out as a single column. The
        // activity is passed to the adapter twice and implements
        // StudentManageUnDeleteOperateCallback.
        if(mAdapter == null){
            mRecyclerView.setHasFixedSize(true);
            GridLayoutManager glm=new GridLayoutManager(this, 1);
            mLayoutManager = glm;
            mRecyclerView.setLayoutManager(glm);
            mAdapter = new StudentManageUnDeleteAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // mDataList is never null here, so the count is always its size; for example, three
        // returned students show "3".
        txtStudCount.setText(mDataList == null ? "0" : String.valueOf(mDataList.size()));
    }

    /**
     * Called through StudentManageUnDeleteOperateCallback for a single row's student.
     */
    @Override
    public void btnDeleteStudent(StudentEntity entity) {
        // The request is sent only from the confirm button's handler, so nothing happens unless
        // the user confirms.
        DialogLoader.getInstance().showConfirmDialog(this,
                "确定要永久删除[" + entity.getStudName() + "]吗?", "确定",
                (dialog, which) -> {
                    // This uses LoadingUtil's shared dialog and dismisses it through LoadingUtil
                    // in both callbacks, whereas findList keeps its own dialog reference.
                    LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/deleteForever"))
                            .addParams("id", String.valueOf(entity.getId()))
                            .build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                                // Requesting the list again removes the deleted student from view,
                                // with the same keyword filter applied.
                                findList();
                            } else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });
                    // The confirm dialog is cancelled as soon as the request is queued, without
                    // waiting for the response.
                    dialog.cancel();
                }, "取消");
    }

    @Override
    public void btnUnDeleteStudent(StudentEntity entity) {
        DialogLoader.getInstance().showConfirmDialog(this,
                "确定要恢复删除[" + entity.getStudName() + "]吗?", "确定",
                (dialog, which) -> {
                    LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/unDelete"))
                            .addParams("id", String.valueOf(entity.getId()))
                            .build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                                XToastUtils.success("恢复成功.");
                                // A successful restore closes the screen instead of reloading the
                                // list.
                                finish();
                            } else {
                                XToastUtils.error(response.getMsg());
                            }
                        }
                    });
                    dialog.cancel();
                }, "取消");
 }

}
