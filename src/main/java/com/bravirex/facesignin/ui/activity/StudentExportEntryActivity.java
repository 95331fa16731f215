/*
 * Lets the user search the tenant's student entries, tick some or all of them, and submit the
 * ticked ids in one batch request. onCreate binds the views, sets up the title bar's submit action
 * and runs the first search. Each search replaces the contents of the shared mDataList and then
 * refreshes the list, the two counters and the select-all box. The adapter is built once around
 * that same list and receives this activity as its StudentExportEntryOperateCallback, whose
 * countSelectedStudQty recounts the selected flags on the entries. A successful batch save closes
 * the activity, while a failed request on either call shows a toast and leaves the screen as it
 * is.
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
import com.bravirex.facesignin.callback.StudentExportEntryOperateCallback;
import com.bravirex.facesignin.entity.StudentEntryEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentExportEntryAdapter;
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
 * 导入学员
 */
public class StudentExportEntryActivity extends BaseActivity implements StudentExportEntryOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById.
     */
    private RecyclerView mRecyclerView;
    private StudentExportEntryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Single list instance shared with the adapter; it is cleared and refilled rather than
     * reassigned so the adapter keeps seeing the current rows.
     */
    private List<StudentEntryEntity> mDataList = new ArrayList<>();
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.txtSelectedStudQty)
    TextView txtSelectedStudQty;
    @BindView(R.id.txtStudCount)
    TextView txtStudCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_export_entry);
        // Binding must happen before initViews and findList, which read titleBar and edtKeyword.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
        findList();
    }


    public void initViews() {
        titleBar.setLeftClickListener(view -> finish())
            .addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    hideSoftKeyboard(view);
                    // saveBill runs only when isSingleClick returns true.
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
     * 查询机构的学员
     */
    private void findList() {
        // The search box's current text is posted as the only filter, and the loading dialog is
        // dismissed on both the error and the response path.
        String keyword = edtKeyword.getInputValue();
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
            .post()
            .url(NetUtil.joinUrl("fac/studentEntry/findListByTenantId"))
            .addParams("keyword", keyword)
            .build()
            .execute(new ResponseCallback<ResultList<StudentEntryEntity>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    dialog.dismiss();
                    XToastUtils.error(R.string.net_error);
                }

                @Override
                public void onResponse(ResultList<StudentEntryEntity> response, int id) {
                    dialog.dismiss();
                    // Only a result of exactly "success" reloads the list; any other result shows
                    // the server's msg and leaves the current rows untouched.
                    if ("success".equals(response.getResult())) {
                        loadDataAdapter(response.getContent());
                    } else {
                        XToastUtils.error(response.getMsg());
                    }
                }
            });
    }

    private void loadDataAdapter(List<StudentEntryEntity> dataList) {
        // Clearing first means a null or empty response leaves no stale rows and shows the empty
        // view instead.
        mDataList.clear();
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }
        // The adapter and a one-column grid, which lays out as a plain vertical list, are created
        // on the first load only; later loads just notify the existing adapter.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentExportEntryAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        txtStudCount.setText(mDataList == null ? "0" : String.valueOf(mDataList.size()));
        // New data starts with the select-all box unchecked, and the selected counter is
        // recomputed from the entries' own flags, which may already be set.
        cbSelectAll.setChecked(false);
        countSelectedStudQty();
    }

    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll() {
        // With no rows there is nothing to apply, so the box keeps whatever state the click gave
        // it.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // The box has already toggled by the time this handler runs, so its new state is copied
        // onto every entry.
        boolean isSelected = cbSelectAll.isChecked();
        for (StudentEntryEntity data : mDataList) {
            data.setSelected(isSelected);
        }
        mAdapter.notifyDataSetChanged();
        countSelectedStudQty();
    }

    @Override
    public void countSelectedStudQty() {
        // A null selected flag counts as unselected; for three entries flagged true, null and
        // false, the label shows 1.
        int selectedStudQty = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (StudentEntryEntity data : mDataList) {
                if (data.getSelected() != null && data.getSelected()) {
                    selectedStudQty++;
                }
            }
        }
        txtSelectedStudQty.setText(String.valueOf(selectedStudQty));
    }

    /**
     * 批量提交
     */
    private void saveBill() {
        // Stops with an info toast when the list has no rows at all; the loop below decides which
        // ids are sent.
        if (mDataList == null || mDataList.size() <= 0) {
            XToastUtils.info("请选择要导入的学生");
            return;
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Each selected id is followed by a comma, so selected ids 3 and 7 are sent as "3,7,".
        StringBuilder studIds = new StringBuilder(100);
        for (StudentEntryEntity data : mDataList) {
            if (data.getSelected() != null && data.getSelected()) {
                studIds.append(data.getId() + ",");
            }
        }

        OkHttpUtils
            .post()
            .url(NetUtil.joinUrl("fac/studentEntry/bathSave"))
            .addParams("studIds", studIds.toString())
            .build()
            .execute(new ResponseCallback<ResultEntity<String>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    dialog.dismiss();
                    XToastUtils.error(R.string.net_error);
                }

                @Override
                public void onResponse(ResultEntity<String> response, int id) {
                    dialog.dismiss();
                    // On success the toast is shown and the screen closes; on failure it stays
                    // open with the current selection.
                    if ("success".equals(response.getResult())) {
                        XToastUtils.success("导入成功");
                        finish();
                    } else {
                        XToastUtils.error(response.getMsg());
                    }
                }
            });
    }
}
