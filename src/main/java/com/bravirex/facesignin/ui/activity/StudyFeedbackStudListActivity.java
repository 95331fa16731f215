/*
 * Lists the students of one class group with their feedback for a chosen date, and routes each
 * row's actions to other screens or to a score post. The date lives in btnBillDate's text. The
 * intent seeds it, the previous, next and picker controls change it, and every request and
 * outgoing intent reads it back. findList posts the date and class group, then refills the rows
 * and the three kind counters. Score items loaded by findStudyScoreList feed a multi-choice
 * dialog. Each item chosen there posts one feedback record and then reloads the list. The adapter
 * calls back here through StudyFeedbackStudListOperateCallback.
 */
package com.bravirex.facesignin.ui.activity;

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
import com.bravirex.facesignin.callback.StudyFeedbackStudListOperateCallback;
import com.bravirex.facesignin.entity.StudyScoreEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudyFeedbackStudListAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudyFeedbackStudListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFeedbackStudListActivity extends BaseActivity implements StudyFeedbackStudListOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;

    @BindView(R.id.txtKind0)
    TextView txtKind0;
    @BindView(R.id.txtKind1)
    TextView txtKind1;
    @BindView(R.id.txtKind2)
    TextView txtKind2;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;


    private StudyFeedbackStudListAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private List<StudyFeedbackStudListVo> mDataList = new ArrayList<>();

    private TimePickerView mDatePicker;

    /**
     * Filled only by a successful findStudyScoreList. While it is empty, showStudyScoreItemList
     * shows a toast and opens no dialog.
     */
    private List<StudyScoreEntity> mStudyScoreDataList = new ArrayList<>();

    private String classGroupsId;
    private String groupsName;
    private String superUserName;
    /**
     * This field only seeds btnBillDate's text; later date changes update the button, not this
     * field.
     */
    private String billDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback_stud_list);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        // initView calls findList, and the lifecycle then calls onResume, which calls it again, so
        // opening the screen sends two list requests.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        findList();
    }

    private void initView() {
        classGroupsId = getIntent().getStringExtra("classGroupsId");
        groupsName = getIntent().getStringExtra("groupsName");
        superUserName = getIntent().getStringExtra("superUserName");
        billDate = getIntent().getStringExtra("billDate");

        // 设置页面选择的搜索日期
        btnBillDate.setText(billDate);

        // 右侧实体
        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(new TitleBar.TextAction("查询") {
            @Override
            public void performAction(View view) {
                // findList runs only when SingleClickUtil.isSingleClick returns true.
                if (SingleClickUtil.isSingleClick()) {
                    findList();
                }
            }
        });
        titleBar.setTitle(groupsName)
                .setSubTitle(superUserName);
        titleBar.setLeftClickListener(view -> finish())
                .addActions(actionList);

        // Both requests here open their own loading dialog, so two can be showing at once.
        findList();
        findStudyScoreList();
    }

    @OnClick(R.id.btnPrevDay)
    public void btnPrevDay() {
        // The shown text is the only date state: it is stepped back one day, written back to the
        // button, and the list is reloaded with the new value.
        String billDate = btnBillDate.getText().toString();
        btnBillDate.setText(DateUtil.getPrevDateToYmd(billDate));

        findList();
    }

    @OnClick(R.id.btnNextDay)
    public void btnNextDay() {
        String billDate = btnBillDate.getText().toString();
        btnBillDate.setText(DateUtil.getNextDateToYmd(billDate));

        findList();
    }

    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        // The picker is built on first use and reused afterwards. A chosen date is formatted with
        // the xutil DateUtils yyyyMMdd format, written to the button, and the list is reloaded.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));

                findList();
            }).setTitleText("日期选择").build();
        }

        mDatePicker.show();
    }

    private void findList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The date is read from the button at request time, so the rows always match the date
        // shown.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/findStudyFeedbackByClassGroupsId"))
                .addParams("billDate", btnBillDate.getText().toString())
                .addParams("classGroupsId",classGroupsId)
                .build()
                .execute(new ResponseCallback<ResultList<StudyFeedbackStudListVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudyFeedbackStudListVo> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<StudyFeedbackStudListVo> dataList) {
        mDataList.clear();
        if (dataList == null || dataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);

        if (mAdapter == null) {
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new StudyFeedbackStudListAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Notify runs on every load, including the first, so the adapter reflects the refilled
        // list.
        mAdapter.notifyDataSetChanged();

        // 统计 数量
        int kind0Count = 0;
        int kind1Count = 0;
        int kind2Count = 0;

        // Each row increments the counter for its kind, and kinds other than 0, 1 or 2 are
        // ignored. For example, kinds [0, 2, 2, 5] give kind0 = 1, kind1 = 0 and kind2 = 2.
        if (mDataList != null && mDataList.size() > 0) {
            int kind = 0;
            for (StudyFeedbackStudListVo vo : mDataList) {
                kind = vo.getKind();

                switch (kind) {
                    case 2: {
                        kind2Count++;
                        break;
                    }
                    case 1: {
                        kind1Count++;
                        break;
                    }
                    case 0: {
                        kind0Count++;
                        break;
                    }
                }
            }
        }

        txtKind2.setText(String.valueOf(kind2Count));
        txtKind1.setText(String.valueOf(kind1Count));
        txtKind0.setText(String.valueOf(kind0Count));
    }

    // 查询积分数据
    private void findStudyScoreList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyScore/findList"))
                .build()
                .execute(new ResponseCallback<ResultList<StudyScoreEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudyScoreEntity> response, int id) {
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            // The list is replaced only on success; on an error or failure
                            // message, any earlier items stay.
                            mStudyScoreDataList.clear();
                            if (response.getContent() != null)
                                mStudyScoreDataList.addAll(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }




    // 学生列表回调接口
    @Override
    public void openStudFeedback(StudyFeedbackStudListVo vo) {
        // The date is taken from the button rather than the billDate field, so the form opens for
        // the date the list currently shows.
        Intent intent = new Intent(this, StudyFeedbackFormActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("classGroupsId", classGroupsId);
        bundle.putString("groupsName", groupsName);
        bundle.putString("studId", String.valueOf(vo.getStudId()));
        bundle.putString("studName", vo.getStudName());
        bundle.putString("billDate", btnBillDate.getText().toString());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openViewReadLog(StudyFeedbackStudListVo vo) {
        Intent intent = new Intent(this, StudyFeedbackParentViewLogActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("billDate", btnBillDate.getText().toString());
        bundle.putString("classGroupsId", classGroupsId);
        bundle.putString("studId", String.valueOf(vo.getStudId()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openConvertScore(StudyFeedbackStudListVo vo) {
        // The score is passed as text via String.valueOf, like studId; the receiving screen gets
        // strings only.
        Intent intent = new Intent(this, StudyScoreConvertActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("classGroupsId", classGroupsId); // 班级Id
        bundle.putString("billDate", btnBillDate.getText().toString());
        bundle.putString("imageUrl", vo.getImageUrl());
        bundle.putString("studId", String.valueOf(vo.getStudId()));
        bundle.putString("studName", vo.getStudName());
        bundle.putString("score", String.valueOf(vo.getScore()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /// 选择积分项目，记录，添加积分
    @Override
    public void showStudyScoreItemList(StudyFeedbackStudListVo vo) {
        if (mStudyScoreDataList == null || mStudyScoreDataList.size() <= 0) {
            XToastUtils.info("没有积分项目数据");
            return;
        }

        // An empty index array means the dialog opens with no items preselected.
        Integer[] indexArray = new ArrayList<Integer>().toArray(new Integer[]{});
        new MaterialDialog.Builder(this)
                .title("积分奖罚")
                .items(mStudyScoreDataList)
                .itemsCallbackMultiChoice(indexArray, (dialog, which, text) -> {
                    // Each checked index produces a new entity that copies the id, contents and
                    // score, and is saved separately. Picking two items therefore sends two save
                    // requests, and each reloads the list when it succeeds.
                    for (int i=0; i<which.length; i++) {
                        saveTxt(vo,
                                new StudyScoreEntity(mStudyScoreDataList.get(which[i]).getId())
                                        .setContents(mStudyScoreDataList.get(which[i]).getContents())
                                        .setScore(mStudyScoreDataList.get(which[i]).getScore())
                        );
                    }

                    return true;
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    private void saveTxt(StudyFeedbackStudListVo vo, StudyScoreEntity entity) {
        // An entry with empty contents shows a toast and is not sent.
        if (StrUtil.isEmpty(entity.getContents())) {
            XToastUtils.info("请输入内容");
            return;
        }

        String score = "";
        // The score is parsed with Integer.valueOf, and only a positive score gets a plus sign.
        // For example, contents "A" with score 3 gives "A，+3积分", score -2 gives "A，-2积分", and
        // score 0 gives "A，0积分".
        if (Integer.valueOf(entity.getScore())>0) {
            score = "，+";
        } else {
            score = "，";
        }
        String contents = entity.getContents() + score + entity.getScore()+"积分";

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // These records are sent with the fixed kind 5, which the three kind counters in
        // loadDataAdapter do not tally.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/save"))
                .addParams("kind", "5")
                .addParams("contents", contents)
                .addParams("studId", String.valueOf(vo.getStudId()))
                .addParams("classGroupsId", classGroupsId)
                .addParams("billDate", btnBillDate.getText().toString())
                .addParams("score", String.valueOf(entity.getScore()))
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
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("提交成功");
                            // The list is reloaded after each successful save so the row reflects
                            // the new record.
                            findList();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
}
