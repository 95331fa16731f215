/*
 * Lists the push log entries for one sign-in record and shows how many there are. The record id
 * and student id come from the launching intent. findList posts both to the server. On success,
 * loadDataAdapter replaces the contents of the shared mDataList, toggles the empty view and
 * refreshes the adapter, and countReadQty then writes the entry count. The list is requested in
 * onCreate and again in every onResume.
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
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.FaceSignInViewPushLogAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.vo.FaceSignInViewPushLogVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FaceSignInViewPushLogActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtReadQty)
    TextView txtReadQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;


    private LinearLayoutManager mLayoutManager;
    /**
     * Looked up directly with findViewById in onCreate, not through the bound fields.
     */
    private RecyclerView mRecyclerView;
    private FaceSignInViewPushLogAdapter mAdapter;
    /**
     * A single list instance handed to the adapter. It is cleared and refilled rather than
     * replaced, so the adapter always sees the current data.
     */
    private List<FaceSignInViewPushLogVo> mDataList = new ArrayList<FaceSignInViewPushLogVo>();
    private String signInId = "";
    private String studId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_view_push_log);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        // initViews must run before findList, so that signInId and studId are read from the intent
        // before the request is sent.
        initViews();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list again each time the screen comes to the foreground, for example when
        // returning from another screen.
        findList();
    }

    public void initViews() {
        try {
            signInId = getIntent().getStringExtra("signInId");
            studId = getIntent().getStringExtra("studId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        titleBar.setLeftClickListener(view -> finish());
    }


    //根据签到记录查找推送日志列表
    private void findList() {
        // The dialog is dismissed in both callbacks. On an error or a non-success result, the
        // previous list stays as it was.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/findListPushLogBySignInId"))
                .addParams("signInId", signInId)
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultList<FaceSignInViewPushLogVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<FaceSignInViewPushLogVo> response, int i) {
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
     * 加载列表
     */
    private void loadDataAdapter(List<FaceSignInViewPushLogVo> result) {
        // Clearing first means a null or empty result shows the empty view with no rows.
        mDataList.clear();
        if (null == result || result.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(result);
            v_empty_view.setVisibility(View.GONE);
        }
        // The adapter and a single-column GridLayoutManager are created on the first load only.
        // Later loads just notify the adapter.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new FaceSignInViewPushLogAdapter(mDataList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        countReadQty(mDataList);
    }

    /**
     * Shows 0 for a null or empty list, and the size otherwise. For example, three entries show
     * "3".
     */
    private void countReadQty(List<FaceSignInViewPushLogVo> mDataList) {
        int i = 0;
        if (mDataList != null && mDataList.size() > 0) {
            i = mDataList.size();
        }
        txtReadQty.setText(String.valueOf(i));
    }
}
