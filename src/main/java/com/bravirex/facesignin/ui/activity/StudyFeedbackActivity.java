/*
 * Lists the class groups returned for one date and lets the user change that date or open a
 * group's student feedback. The date exists only as the text of btnBillDate. The previous, next
 * and picker handlers rewrite that text and call findList, which posts it and rebuilds the list
 * through loadDataAdapter. The list loads in onCreate and again in every onResume.
 * openStudListFeedback, the StudyFeedbackOperateCallback handed to the adapter, starts
 * StudyFeedbackStudListActivity with the chosen group and the same date.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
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
import com.bravirex.facesignin.callback.StudyFeedbackOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.StudyFeedbackAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.StudyFeedbackListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFeedbackActivity extends BaseActivity implements StudyFeedbackOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Looked up with findViewById in onCreate, after ButterKnife.bind, instead of being bound.
     */
    private RecyclerView mRecyclerView;
    private StudyFeedbackAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * loadDataAdapter replaces this with each list from the server rather than adding to it.
     */
    private List<StudyFeedbackListVo> mDataList = new ArrayList<>(); //首先定义list 存储全部数据
    private XUISimplePopup mListPopup;
    /**
     * Built on the first tap of the date button and reused after that.
     */
    private TimePickerView mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initView();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        findList();
    }

    private void initView() {

        // Starts on today's date as DateUtil formats it. The previous and next handlers parse this
        // same text, so it must stay in a format DateUtil can read.
        btnBillDate.setText(DateUtil.getDateToYmd());

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        // The "操作" action is added only when RoleMenuUtils.hasAuth returns true for
        // StudStudyFeedback with 2; the query action is always added.
        if(RoleMenuUtils.hasAuth("StudStudyFeedback", 2)){
            actionList.add(new TitleBar.TextAction("操作") {
                @Override
                public void performAction(View view) {
                    // mListPopup is assigned later in initView, but this runs only on a tap, when
                    // the field is already set.
                    mListPopup.showDown(view);
                }
            });
        }
        actionList.add(new TitleBar.TextAction("查询") {
                    @Override
                    public void performAction(View view) {
                        if(SingleClickUtil.isSingleClick()){
                            findList();
                        }
                    }
                });

        titleBar.setLeftClickListener(v -> {
            finish();
        })
        .addActions(actionList);

        // Position 0 opens ClassGroupsActivity and position 1 opens StudyScoreActivity, so the
        // label order in the array must match the switch.
        mListPopup =
                new XUISimplePopup<>(this, new String[]{"班组管理", "积分项目"})
                        .create(DensityUtils.dip2px(this, 200),
                        (adapter, item, position) -> {
                            switch (position){
                                case 0:
                                    navigateToNewPage(ClassGroupsActivity.class);
                                    break;
                                case 1:
                                    navigateToNewPage(StudyScoreActivity.class);
                                    break;
                            }
                        })
                        .setHasDivider(true);
    }

    @OnClick(R.id.btnPrevDay)
    public void btnPrevDay(){
        // Each day button computes the new date from the current button text, then reloads the
        // list for that date.
        btnBillDate.setText(DateUtil.getPrevDateToYmd(btnBillDate.getText().toString()));
        findList();
    }

    @OnClick(R.id.btnNextDay)
    public void btnNextDay(){
        btnBillDate.setText(DateUtil.getNextDateToYmd(btnBillDate.getText().toString()));
        findList();
    }

    /**
     * 账单日期
     */
    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(StudyFeedbackActivity.this, (date, v) -> {
                // The picked date is written with the xutil yyyyMMdd formatter, and findList sends
                // this text as billDate.
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择")
                    .build();
        }
        mDatePicker.show();
    }

    /**
     * Posts the date shown on btnBillDate as billDate. Both callbacks dismiss the dialog, and a
     * result other than "success" shows the server message and keeps the current list.
     */
    private void findList(){
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedback/findClassGroupsByUser"))
                .addParams("billDate", btnBillDate.getText().toString())
                .build().execute(new ResponseCallback<ResultList<StudyFeedbackListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                //加载完毕隐藏dialog
                dialog.dismiss();

                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<StudyFeedbackListVo> response, int id) {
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
     * Builds a new layout manager and adapter on each load instead of updating the old adapter;
     * the empty view shows for a null or empty list.
     */
    private void loadDataAdapter(List<StudyFeedbackListVo> list){
        mDataList = list;
        if(list==null||list.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this,1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new StudyFeedbackAdapter(mDataList,this,this);
        mRecyclerView.setAdapter(mAdapter);

        // Scrolls to the last item; for example, five groups give position 4.
        int lastPosition = mRecyclerView.getAdapter().getItemCount() - 1;
        mRecyclerView.scrollToPosition(lastPosition);
    }

    @Override
    public void openStudListFeedback(StudyFeedbackListVo item){
        // Passes the group id as text (id 12 becomes "12") together with the date on display, so
        // the student list opens on the same day.
        Intent intent = new Intent(StudyFeedbackActivity.this,StudyFeedbackStudListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classGroupsId",String.valueOf(item.getId()));
        bundle.putString("groupsName",item.getGroupsName());
        bundle.putString("superUserName",item.getSuperUserName());
        bundle.putString("billDate",btnBillDate.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
