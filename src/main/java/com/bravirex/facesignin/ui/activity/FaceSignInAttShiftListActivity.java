/*
 * Shows the attendance shifts for one day as loaded from the server, plus a count of local sign-in
 * records for that day, and routes row actions to report or face sign-in screens. The text on
 * btnBillDate is the shared state. findList sends it as billDate, findLocalSignInData turns it
 * into a day range, and the single-day, gender and grade reports receive it as an extra. Stepping
 * to the previous or next day, picking a date, using the title bar query action and each return to
 * the screen all call findList. findList reloads the server list into the adapter and re-counts
 * local records. The adapter is given this activity as its FaceSignInAttShiftListOperateCallback,
 * and the callback's open methods start the next screen.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.bravirex.facesignin.callback.FaceSignInAttShiftListOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.sqlite.util.FaceSignInUtils;
import com.bravirex.facesignin.ui.adapter.FaceSignInShiftListAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.vo.AttShiftSignInListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FaceSignInAttShiftListActivity extends BaseActivity  implements FaceSignInAttShiftListOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btnBillDate)
    RoundButton btnBillDate;
    @BindView(R.id.layNotUploadInfo)
    LinearLayout layNotUploadInfo;
    @BindView(R.id.txtNotUploadQty)
    TextView txtNotUploadQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * The adapter holds this same list, so loadDataAdapter clears and refills it rather than
     * replacing it; otherwise the adapter would keep showing the old rows.
     */
    private List<AttShiftSignInListVo> mDataList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private FaceSignInShiftListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Built on the first tap of the date button and reused on every later tap.
     */
    private TimePickerView mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_sign_in_att_shift_list);
        // Binding must follow setContentView so the annotated views exist; the recycler view has
        // no binding and is looked up by hand below.
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first server load happens here. It runs
        // again each time the user comes back from a report or sign-in screen.
        super.onResume();
        //刷新数据
        findList();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // The button text is the selected date for every query, so it is set before any load can
        // read it.
        btnBillDate.setText(DateUtil.getDateToYmd());

        titleBar.setLeftClickListener(v -> {
            finish();
        })
        .addAction(new TitleBar.TextAction("查询") {
            @Override
            public void performAction(View view) {
                if (SingleClickUtil.isSingleClick()) {
                    findList();
                }
            }
        });

        // Shows the unsent count for the initial date at once; the server list only arrives after
        // onResume calls findList.
        findLocalSignInData();
    }

    /**
     * 日期上一天
     */
    @OnClick(R.id.btnPrevDay)
    public void btnPrevDay() {
        // The new date is computed from the text currently shown, so repeated taps keep stepping
        // from whatever date is displayed.
        btnBillDate.setText(DateUtil.getPrevDateToYmd(btnBillDate.getText().toString()));
        findList();
    }

    /**
     * 日期下一天
     */
    @OnClick(R.id.btnNextDay)
    public void btnNextDay() {
        btnBillDate.setText(DateUtil.getNextDateToYmd(btnBillDate.getText().toString()));
        findList();
    }

    /**
     * 日期选择器
     */
    @OnClick(R.id.btnBillDate)
    public void btnBillDate() {
        if (mDatePicker == null) {
            // The picker callback writes the chosen date back into the button and reloads, keeping
            // the button text the single source of the date.
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                btnBillDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();
        }

        mDatePicker.show();
    }

    /**
     * 查询列表
     */
    private void findList() {
        // The dialog is dismissed in both onError and onResponse, so it closes whichever way the
        // request ends.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attShiftSignInReport/findList"))
                .addParams("billDate", btnBillDate.getText().toString())
                .build().execute(new ResponseCallback<ResultList<AttShiftSignInListVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<AttShiftSignInListVo> resp, int i) {
                dialog.dismiss();
                // Only a result equal to "success" loads rows. Any other value, including null,
                // shows the server message and leaves the current list untouched.
                if ("success".equals(resp.getResult())) {
                    loadDataAdapter(resp.getContent());
                } else {
                    Log.i("YYL", resp.getMsg());
                    XToastUtils.error(resp.getMsg());
                }
            }
        });

        //更新本地数据
        findLocalSignInData();
    }

    /**
     * 创建适配器和加载数据
     */
    private void loadDataAdapter(List<AttShiftSignInListVo> list) {
        //加载台账数据
        mDataList.clear();

        // A null or empty list leaves mDataList empty and shows the empty view. The adapter is
        // still created or notified, so rows from an earlier date disappear.
        if (list != null && list.size() != 0) {
            mDataList.addAll(list);
            v_empty_view.setVisibility(View.GONE);
        }else {
            v_empty_view.setVisibility(View.VISIBLE);
        }

        //如果没有创建Adapter，先创建Adapter
        if (mAdapter == null) {
            // The fixed-size setting, layout manager and adapter are created only on the first
            // load; later loads just refresh the existing adapter.
            mRecyclerView.setHasFixedSize(true);

            //网格布局
            mLayoutManager = new GridLayoutManager(this, 1);
            // A GridLayoutManager with one column lays the rows out as a single vertical list.
            mRecyclerView.setLayoutManager(mLayoutManager);

            // This activity is passed twice: once as context and once as the callback for row
            // actions.
            mAdapter = new FaceSignInShiftListAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查询本地表中未上传数据
     */
    private void findLocalSignInData(){
        String billDate = btnBillDate.getText().toString();
        // The bare date serves as the start bound and the same date ending 23:59:59 as the end
        // bound, so the query spans that whole day.
        String billDate2 = billDate + " 23:59:59";

        // The size of the returned list is the number shown as not yet uploaded.
        List<FaceSignInEntity> list = FaceSignInUtils.getData(billDate, billDate2, "1,2,3,4", "", "");
        // Both a null and an empty result hide the panel.
        if (list != null && list.size() > 0) {
            layNotUploadInfo.setVisibility(View.VISIBLE);
            txtNotUploadQty.setText(String.valueOf(list.size()));
        } else {
            layNotUploadInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 签到报表
     */
    @Override
    public void openAttShiftSignInReport(AttShiftSignInListVo attShiftSignInListVo) {
        Intent intent = null;

        // Kind types 1 and 2 open the course report, and null or any other value opens the general
        // report. The null check comes first because comparing a null Integer with == 1 would
        // throw while unboxing.
        if (attShiftSignInListVo.getKindType() != null &&
           (attShiftSignInListVo.getKindType() == 1 || attShiftSignInListVo.getKindType() == 2)) {
            intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInCourseReportActivity.class);
        } else {
            intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInReportActivity.class);
        }

        Bundle bundle = new Bundle();
        // Every extra is stored as a string. A null kind type is therefore passed on as the text
        // "null".
        bundle.putString("attendId", String.valueOf(attShiftSignInListVo.getId()));
        bundle.putString("attendName", attShiftSignInListVo.getAttendName());
        bundle.putString("billDate", btnBillDate.getText().toString());

        bundle.putString("kindType", String.valueOf(attShiftSignInListVo.getKindType()));
        // From this screen groupsId and gender are always sent as empty strings.
        bundle.putString("groupsId", "");
        bundle.putString("gender", "");

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 多日签到报表
     */
    @Override
    public void openAttShiftSignInReportMoreDay(AttShiftSignInListVo attShiftSignInListVo) {
        // Unlike the single-day, gender and grade reports, the multi-day report receives no
        // billDate.
        Intent intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInReportMoreDayActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("attendId", String.valueOf(attShiftSignInListVo.getId()));
        bundle.putString("attendName", attShiftSignInListVo.getAttendName());
        bundle.putString("kindType", String.valueOf(attShiftSignInListVo.getKindType()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 性别统计
     */
    @Override
    public void openAttShiftSignInReportGender(AttShiftSignInListVo attShiftSignInListVo) {
        Intent intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInReportGenderActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("attendId", String.valueOf(attShiftSignInListVo.getId()));
        bundle.putString("billDate", btnBillDate.getText().toString());

        bundle.putString("attendName", attShiftSignInListVo.getAttendName());
        bundle.putString("kindType", String.valueOf(attShiftSignInListVo.getKindType()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 年级统计
     */
    @Override
    public void openAttShiftSignInReportGrade(AttShiftSignInListVo attShiftSignInListVo) {
        // The grade statistics open FaceSignInReportGradeMoreDayActivity, starting from the date
        // currently shown.
        Intent intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInReportGradeMoreDayActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("attendId", String.valueOf(attShiftSignInListVo.getId()));
        bundle.putString("billDate", btnBillDate.getText().toString());

        bundle.putString("attendName", attShiftSignInListVo.getAttendName());
        bundle.putString("kindType", String.valueOf(attShiftSignInListVo.getKindType()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 面部签到
     */
    @Override
    public void openFaceSignIn(AttShiftSignInListVo attShiftSignInListVo) {
        // Face sign-in receives only the attendance id, not the selected date.
        Intent intent = new Intent(FaceSignInAttShiftListActivity.this, FaceSignInActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("attendId", String.valueOf(attShiftSignInListVo.getId()));

        intent.putExtras(bundle);
        startActivity(intent);
    }

}
