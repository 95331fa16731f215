/*
 * Shows the parent read records for one student's study feedback on a given date and class group,
 * along with how many there are. onCreate binds the views, reads the three intent extras and posts
 * them to the read-list endpoint. onResume posts again, so the first display of the screen sends
 * the request twice. A success result refills the shared list, toggles the empty view and updates
 * the count. An error keeps the old rows and shows a toast.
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
import com.bravirex.facesignin.ui.adapter.StudyFeedbackParentViewLogAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.vo.StudyFeedbackViewLogVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFeedbackParentViewLogActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.txtReadQty)
    TextView txtReadQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private StudyFeedbackParentViewLogAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<StudyFeedbackViewLogVo> mDataList = new ArrayList<>();


    /**
     * These empty defaults are overwritten by getStringExtra, which yields null when the intent
     * lacks that extra; the request then carries whatever value results.
     */
    private String billDate = "";
    private String classGroupsId = "";
    private String studId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback_parent_view_log);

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
            billDate = getIntent().getStringExtra("billDate");
            classGroupsId = getIntent().getStringExtra("classGroupsId");
            studId = getIntent().getStringExtra("studId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title bar's back arrow simply closes the screen.
        titleBar.setLeftClickListener(view -> finish());
    }

    private void findList() {
        // The loading dialog is dismissed in both callbacks, so it closes on failure as well as on
        // success.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/findStudParentReadList"))
                .addParams("billDate", billDate)
                .addParams("classGroupsId",classGroupsId)
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultList<StudyFeedbackViewLogVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudyFeedbackViewLogVo> response, int id) {
                        dialog.dismiss();
                        // Only the exact result "success" loads rows; any other result leaves the
                        // current list untouched and shows the server message.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<StudyFeedbackViewLogVo> dataList) {
        mDataList.clear();
        // Null or empty content leaves the list cleared, shows the empty view, and makes the count
        // read 0.
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }

        // The layout manager and adapter are created on the first loaded response only; later
        // loads just notify the existing adapter. A one-span GridLayoutManager gives a single
        // column.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);

            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new StudyFeedbackParentViewLogAdapter(mDataList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();

        // 统计人数
        countReadQty(mDataList);
    }



    // 统计
    private void countReadQty(List<StudyFeedbackViewLogVo> mDataList) {
        // The count is simply the list size: for example, three read records show "3", and a null
        // or empty list shows "0".
        int qty = 0;
        if (mDataList != null && mDataList.size() > 0) {
            qty = mDataList.size();
        }
        txtReadQty.setText(String.valueOf(qty));
    }

}
