/*
 * Shows who has viewed one school notification. The notification id arrives as the intent extra
 * "notifyId", and findList() posts it to the findListByNotifyId endpoint behind a loading dialog.
 * A successful reply flows into loadDataAdapter(), which swaps in a new adapter, toggles the empty
 * view and writes the entry count into txtReadQty. ButterKnife binds the title bar, count label
 * and empty view, while the RecyclerView is looked up by hand in onCreate. The list is fetched in
 * onCreate and again on every onResume.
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

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.SchoolNotifyViewLogEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.SchoolNotifyViewLogAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 学校通知查看记录界面.
 */
public class SchoolNotifyViewLogActivity extends BaseActivity {
    private LinearLayoutManager mLayoutManager; // 线性布局管理器
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private RecyclerView mRecyclerView;
    private SchoolNotifyViewLogAdapter mAdapter;
    private List<SchoolNotifyViewLogEntity> mDataList = new ArrayList<>();
    @BindView(R.id.txtReadQty)
    TextView txtReadQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    /**
     * Starts empty and is replaced by the intent extra in initViews(). initViews() must run before
     * findList() so the request carries the id.
     */
    private String notifyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notify_view_log);
        ButterKnife.bind(this);
        // Looked up directly because the binding class covers only the title bar, count label and
        // empty view.
        mRecyclerView = this.findViewById(R.id.recyclerView);
        initViews();
        findList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        findList();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        try {
            notifyId = getIntent().getStringExtra("notifyId");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        titleBar.setLeftClickListener(view -> finish());
    }

    /**
     * 查询列表
     */
    private void findList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(
            NetUtil.joinUrl("fac/schoolNotify/findListByNotifyId")
        ).addParams(
            "notifyId", notifyId
        ).build().execute(new ResponseCallback<ResultList<SchoolNotifyViewLogEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<SchoolNotifyViewLogEntity> response, int id) {
                dialog.dismiss();
                // Only a result of exactly "success" loads data. Any other result shows the
                // server's message, and the list keeps what it had.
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
     * @param dataList
     */
    private void loadDataAdapter(List<SchoolNotifyViewLogEntity> dataList) {
        // The reply list itself becomes the adapter's data. A new adapter and layout manager are
        // built on every load, so earlier rows are replaced wholesale.
        mDataList = dataList;
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }
        mRecyclerView.setHasFixedSize(true);
        // A grid with one column lays the rows out as a single vertical list.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SchoolNotifyViewLogAdapter(mDataList, this);
        mRecyclerView.setAdapter(mAdapter);
        countReadQty(mDataList);
    }

    private void countReadQty(List<SchoolNotifyViewLogEntity> dataList) {
        int readQty = 0;
        // A null or empty list counts as 0; for example, a reply with 5 entries shows "5".
        if (dataList != null && dataList.size() > 0) {
            readQty = dataList.size();
        }
        txtReadQty.setText(String.valueOf(readQty));
    }
}
