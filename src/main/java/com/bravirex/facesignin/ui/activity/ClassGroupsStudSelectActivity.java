/*
 * Lets the user pick students for a class group and submit them in one batch. On creation it binds
 * views, reads classGroupsId from the intent and loads the students not yet in the group, filtered
 * by the keyword box; the search button runs the same query again. Each load replaces mStudentList
 * and the adapter. The 提交 action later reads the selection flags from that same list, builds a
 * comma-joined id string for the batch-save request and closes the screen once the server reports
 * success.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ClassGroupsStudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.ClassGroupsStudSelectAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassGroupsStudSelectActivity extends BaseActivity implements ClassGroupsStudSelectOperateCallback{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ClassGroupsStudSelectAdapter mAdapter;
    /**
     * Holds the list last shown. It starts empty and each load replaces it rather than refilling
     * it, so saveBill on an empty or null list just closes the screen.
     */
    private List<StudentEntity> mStudentList = new ArrayList<>();

    /**
     * Sent with both requests. initViews overwrites it with the intent extra, which Android
     * returns as null when absent; the initial value is kept only if that read throws.
     */
    String classGroupsId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_groups_stud_select);

        // Views must be bound before initViews and findList run, because both use titleBar and
        // edtKeyword.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        findList();
    }

    public void initViews() {
        try{
            classGroupsId=getIntent().getStringExtra("classGroupsId");
        }
        catch(Exception e){
            e.printStackTrace();
        }
        titleBar.setLeftClickListener(view ->finish()).addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                hideSoftKeyboard(view);
                // saveBill runs only when SingleClickUtil.isSingleClick() returns true, so
                // quick repeated taps on 提交 do not send the batch twice.
                if(SingleClickUtil.isSingleClick()){
                    saveBill();
                }
            }
        });
    }

    @OnClick({R.id.btnSearch})
    public void btnSearch(){
        findList();
    }
    /**
     * 查询未选学员列表
     */
    private void findList(){
        String studName=edtKeyword.getInputValue();
        // The loading dialog is dismissed in both callbacks, so it closes on a network failure as
        // well as on any server reply.
        MiniLoadingDialog dialog=LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/classGroupsStud/findNoSelectStudList"))
                .addParams("classGroupsId",classGroupsId)
                .addParams("studName",studName)
                .build()
                .execute(new ResponseCallback<ResultList<StudentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<StudentEntity> result, int id) {
                        dialog.dismiss();
                        // Only the exact result "success" counts. Any other result shows the
                        // server's msg and leaves the current list on screen.
                        if("success".equals(result.getResult())){
                            loadDataAdapter(result.getContent());
                        }
                        else {
                            XToastUtils.error(result.getMsg());
                        }
                    }

                });
    }

    private void loadDataAdapter(List<StudentEntity> studentList){
        // The list is kept by reference, so the flags saveBill reads later are the ones on the
        // objects handed to the adapter.
        mStudentList=studentList;
        // A null or empty result shows the empty view, but the adapter is still rebuilt around
        // that list.
        if(mStudentList==null || mStudentList.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }
        else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);
        // A one-column grid lays the rows out as a vertical list. A new layout manager and adapter
        // are made on every load, replacing the old ones.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ClassGroupsStudSelectAdapter(mStudentList,this,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void saveBill(){
        // With nothing loaded there is nothing to submit, so the screen closes without sending a
        // request.
        if(mStudentList==null || mStudentList.size()<=0){
            finish();
            return;
        }
        MiniLoadingDialog dialog=LoadingUtil.getInstance().show(this);
        StringBuilder sb=new StringBuilder(100);
        // Only students whose flag is Boolean true are included; a null flag counts as unselected.
        // Each id is followed by a comma, so ids 3 and 7 give "3,7,", and no selection gives an
        // empty string, which is still sent.
        for(StudentEntity stud:mStudentList){
            if(stud.getmSelected()==null || !stud.getmSelected()){
                continue;
            }
            sb.append(stud.getId()+",");
        }
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/classGroupsStud/bathSave"))
                .addParams("classGroupsId",classGroupsId)
                .addParams("studIds",sb.toString())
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
                        // On success the screen closes. On a server error it stays open with the
                        // selections intact, so the user can submit again.
                        if("success".equals(result.getResult())){
                            finish();
                        }
                        else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

}
