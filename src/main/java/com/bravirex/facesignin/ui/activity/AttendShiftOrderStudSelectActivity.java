/*
 * Lets the user pick students for a course order. It reads the comma-joined ids already on the
 * order from the intent, and asks the server for students matching a name keyword along with those
 * ids. Results are listed one per row with selection state kept on each StudentEntity. Select-all
 * and item changes update a selected count, and confirming passes the selected entities to
 * ActivityOnStudentSelectHandler before closing. Each search replaces mStudentList and the adapter
 * and unticks select-all.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.handler.ActivityOnStudentSelectHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.AttendShiftOrderStudSelectAdapter;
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

/**
 * 课单选学生
 */
public class AttendShiftOrderStudSelectActivity extends BaseActivity implements StudSelectOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.txtSelectedStudQty)
    TextView txtSelectedStudQty;
    @BindView(R.id.txtStudQty)
    TextView txtStudQty;

    private RecyclerView mRecyclerView;
    private AttendShiftOrderStudSelectAdapter mAdapter;
    private List<StudentEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Comma-joined ids from the form, sent unchanged with every search.
     */
    String studIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_order_stud_select);
        ButterKnife.bind(this);

        // The list has no @BindView, so it is looked up here once the layout is set.
        mRecyclerView = super.findViewById(R.id.recyclerView);

        // initViews must run first because it sets studIds, which findList sends.
        initViews();
        findList();
    }

    public void initViews() {
        try {
            // getStringExtra returns null when the extra is absent, replacing the empty-string
            // default.
            studIds = getIntent().getStringExtra("studIds");
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleBar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction("确定") {
                    @Override
                    public void performAction(View view) {
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });
    }

    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        findList();
    }

    /**
     * Applies the checkbox state to every student, then redraws and recounts. With no students the
     * list is left untouched.
     */
    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll() {
        if (mStudentList == null || mStudentList.size() == 0) {
            return;
        }

        boolean select = cbSelectAll.isChecked();
        for (StudentEntity item : mStudentList) {
            item.setmSelected(select);
        }

        mAdapter.notifyDataSetChanged();

        countSelectedStudQty();
    }

    /**
     * 查找多选
     */
    private void findList() {
        // On error or a non-success result the current list stays and only a toast is shown.
        String keyword = edtKeyword.getInputValue();

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attendShiftOrder/findSelectStudList"))
                .addParams("studName", keyword)
                .addParams("studIds", studIds)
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

    private void loadDataAdapter(List<StudentEntity> list) {
        // Replaces the list and the adapter on every search result. Select-all is then unticked
        // and the selected count recomputed for the new list.
        mStudentList = list;

        if (mStudentList == null || mStudentList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);

        // One column, so each student gets a full row.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new AttendShiftOrderStudSelectAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mAdapter);

        txtStudQty.setText(String.valueOf(mAdapter.getItemCount()));

        cbSelectAll.setChecked(false);
        countSelectedStudQty();
    }

    private void saveBill() {
        // With no results, confirming just closes without calling the handler.
        if (mStudentList == null || mStudentList.size() <= 0) {
            finish();
            return;
        }

        // Keeps students whose mSelected is true, treating null as unselected; for example, four
        // results with two ticked pass a list of two. An empty list can be passed, which the
        // form's onSelectCallback ignores.
        List<StudentEntity> studList = new ArrayList<>();
        for (StudentEntity stud : mStudentList) {
            if (stud.getmSelected() != null && stud.getmSelected()) {
                studList.add(stud);
            }
        }

        ActivityOnStudentSelectHandler.getInstance().onSelectCallback(studList);
        finish();
    }

    /**
     * 统计选中
     */
    @Override
    public void countSelectedStudQty() {
        // Counts entries whose mSelected is true, treating null as false, and shows 0 for a null
        // or empty list. It is public through StudSelectOperateCallback, and this activity is
        // handed to the adapter as that callback.
        int qty = 0;

        if (mStudentList != null && mStudentList.size() > 0) {
            for (StudentEntity stud : mStudentList) {
                if (stud.getmSelected() != null && stud.getmSelected()) {
                    qty++;
                }
            }
        }

        txtSelectedStudQty.setText(String.valueOf(qty));
    }

}
