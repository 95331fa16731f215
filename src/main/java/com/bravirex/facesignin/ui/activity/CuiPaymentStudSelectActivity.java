/*
 * Lets the user search students by a begin day, an end day and a name keyword, tick some of them,
 * and hand the ticked ones back before closing. findList posts the filters together with the
 * studIds extra and passes a successful result to loadDataAdapter, which swaps in the list and
 * builds a fresh adapter. The select-all box, countSelectedStudQty (the StudSelectOperateCallback
 * method the adapter receives through `this`) and saveBill all read or write the selected flag on
 * the shared mStudentList. saveBill gives the ticked students to the
 * ActivityOnStudentSelectHandler singleton and finishes. onCreate must bind the views before
 * initViews and findList use them.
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
import com.bravirex.facesignin.ui.adapter.CuiPaymentStudSelectAdapter;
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
 * 崔费修改学生选择
 *
 */
public class CuiPaymentStudSelectActivity extends BaseActivity implements StudSelectOperateCallback {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtBegDay)
    ValidatorEditText edtBegDay;
    @BindView(R.id.edtEndDay)
    ValidatorEditText edtEndDay;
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
    private CuiPaymentStudSelectAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts as an empty list so cbSelectAll and saveBill have a non-null list before the first
     * response arrives; loadDataAdapter later replaces it with the response content, which may be
     * null.
     */
    private List<StudentEntity> mStudentList = new ArrayList<>();

    /**
     * Read from the "studIds" intent extra and sent unchanged with every search. It stays "" if
     * reading throws, and becomes null if the extra is absent, since getStringExtra returns null
     * in that case.
     */
    String studIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_stud_select);
        ButterKnife.bind(this);

        // The recycler view is not one of the bound fields, so it is looked up by hand; this only
        // works after setContentView.
        mRecyclerView = this.findViewById(R.id.recyclerView);

        // initViews runs first so that studIds is set before the first request sends it.
        initViews();
        findList();
    }

    public void initViews() {
        try {
            studIds = getIntent().getStringExtra("studIds");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The back arrow closes the page without reporting any selection. The text action calls
        // saveBill only when SingleClickUtil.isSingleClick() returns true.
        titleBar.setLeftClickListener(view -> finish()).addAction(new TitleBar.TextAction("确定") {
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
     * Copies the box's new state onto every row; for example, checking it with 12 rows marks all
     * 12 and the selected count shows 12. With no rows the method returns early and only the box
     * itself changes.
     */
    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll() {
        if (mStudentList == null || mStudentList.size() == 0) return;

        boolean isChecked = cbSelectAll.isChecked();
        for (StudentEntity item : mStudentList) {
            item.setmSelected(isChecked);
        }
        // A whole-list refresh is used because every row may have changed.
        mAdapter.notifyDataSetChanged();

        this.countSelectedStudQty();
    }


    /**
     * The date and keyword fields are sent as typed, with no check here. Both callbacks dismiss
     * the loading dialog.
     */
    private void findList() {
        String studName = edtKeyword.getInputValue();

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/student/findExpSelectStudList"))
                .addParams("begDay", edtBegDay.getInputValue())
                .addParams("endDay", edtEndDay.getInputValue())
                .addParams("studName", studName)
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

                    public void onResponse(ResultList<StudentEntity> result, int id) {
                        dialog.dismiss();
                        // Only the exact result string "success" loads data. Any other result
                        // shows the server message and leaves the current list and adapter as they
                        // are.
                        if ("success".equals(result.getResult())) {
                            loadDataAdapter(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });


    }

    /**
     * 绑定数据
     */
    private void loadDataAdapter(List<StudentEntity> list) {
        // Replaces the list outright, so earlier ticks are lost after each search. The content may
        // be null; the other methods guard against that. The select-all box is reset with them.
        mStudentList = list;
        cbSelectAll.setChecked(false);
        if (mStudentList == null || mStudentList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the rows out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is built on each load and bound to the new list object, with this activity
        // passed as its callback.
        mAdapter = new CuiPaymentStudSelectAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mAdapter);

        // The total is taken from the adapter. The selected count is then recomputed, and it is 0
        // right after a search because the new rows arrive from the server.
        txtStudQty.setText(String.valueOf(mAdapter.getItemCount()));
        countSelectedStudQty();
    }

    //返回所选学生并关闭页面
    private void saveBill() {
        // With no rows, the page closes without calling the handler, so the receiver gets no
        // callback at all. With rows but none ticked, the handler is called with an empty list.
        if (mStudentList != null && mStudentList.size() > 0) {
            List<StudentEntity> list = new ArrayList<>();

            for (StudentEntity item : mStudentList) {
                // getmSelected returns a Boolean that can be null, and null counts as not ticked.
                if (item.getmSelected() != null && item.getmSelected()) {
                    list.add(item);
                }
            }

            ActivityOnStudentSelectHandler.getInstance().onSelectCallback(list);
            finish();
        } else {
            finish();
        }
    }


    /**
     * Counts the ticked rows. For example, five rows whose flags are true, null, false, true and
     * true give 3.
     */
    @Override
    public void countSelectedStudQty() {
        int qty = 0;
        if (mStudentList != null && mStudentList.size() > 0) {
            for (StudentEntity item : mStudentList) {
                if (item.getmSelected() != null && item.getmSelected()) {
                    qty += 1;
                }
            }
        }

        txtSelectedStudQty.setText(String.valueOf(qty));
    }
}
