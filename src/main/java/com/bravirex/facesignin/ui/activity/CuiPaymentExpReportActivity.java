/*
 * Shows a list of students returned by fac/student/findExpStudList for a start day, end day and
 * optional name keyword. Launch extras set the page title and the two day fields, and onCreate
 * runs one search straight away; the search button repeats it with whatever is in the inputs. Each
 * successful response replaces the contents of mStudentList, which the single-column adapter
 * wraps, and the count label shows the adapter's item count.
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
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.CuiPaymentExpReportAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CuiPaymentExpReportActivity extends BaseActivity {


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
    @BindView(R.id.txtStudQty)
    TextView txtStudQty;

    /**
     * Found with findViewById in onCreate rather than by annotation, so it must be set before the
     * first findList response arrives.
     */
    private RecyclerView mRecyclerView;
    /**
     * 数据列表
     */
    private List<StudentEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private CuiPaymentExpReportAdapter mAdapter;
    String kind = "";
    String kindName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_exp_report);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        // Runs after initViews so the first query uses the begDay and endDay passed in the intent.
        findList();
    }


    public void initViews() {
        try {
            kind = getIntent().getStringExtra("kind");
            kindName = getIntent().getStringExtra("kindName");
            edtBegDay.setText(getIntent().getStringExtra("begDay"));
            edtEndDay.setText(getIntent().getStringExtra("endDay"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setLeftClickListener(view -> {
            finish();
        }).setTitle(kindName);
    }


    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        this.findList();
    }

    /**
     * 查询学生列表
     */
    private void findList() {
        String keyword = edtKeyword.getInputValue();
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // An empty keyword is sent as is, and the endpoint decides how it filters.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findExpStudList"))
                .addParams("studName", keyword)
                .addParams("begDay", edtBegDay.getInputValue())
                .addParams("endDay", edtEndDay.getInputValue())
                .build().execute(new ResponseCallback<ResultList<StudentEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudentEntity> resList, int id) {
                dialog.dismiss();
                if ("success".equals(resList.getResult())) {
                    loadDataAdapter(resList.getContent());
                } else {
                    XToastUtils.error(resList.getMsg());
                }
            }
        });
    }

    private void loadDataAdapter(List<StudentEntity> studList) {
        mStudentList.clear();
        // A null or empty result clears the list and shows the empty view; otherwise the new rows
        // replace the old ones.
        if (studList == null || studList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mStudentList.addAll(studList);
            v_empty_view.setVisibility(View.GONE);
        }
        // 数据列表
        if (mAdapter == null) {
            this.mRecyclerView.setHasFixedSize(true);
            // A GridLayoutManager with one column, which lays the rows out one per line, created
            // only on the first load.
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CuiPaymentExpReportAdapter(mStudentList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Uses the adapter's item count, so an empty result shows "0".
        this.txtStudQty.setText(String.valueOf(mAdapter.getItemCount()));
    }
}
