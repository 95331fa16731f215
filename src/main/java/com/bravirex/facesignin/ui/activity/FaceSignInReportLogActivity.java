/*
 * Shows one student's face sign-in records for a date range, optionally limited to one shift, and
 * counts them by kind. initViews reads the student, shift, kind and dates from the intent.
 * findList reads the two date buttons and the checkbox, posts a form request, and on success
 * passes the rows to loadDataAdapter. That method refills the shared row list, refreshes the list
 * view and then recomputes the three totals in calcSignInQty. findList runs on every onResume and
 * again after the query action, a date pick or a checkbox click, while row taps come back through
 * viewSignInImage and openStudAttDetail.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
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
import com.bravirex.facesignin.callback.SignInReportLogOperateCallback;
import com.bravirex.facesignin.entity.FaceSignInLogEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentReportLogAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能:签到记录查询
 *
 */
public class FaceSignInReportLogActivity extends BaseActivity implements SignInReportLogOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.btnBegDate)
    RoundButton btnBegDate;

    @BindView(R.id.btnEndDate)
    RoundButton btnEndDate;

    @BindView(R.id.txtSignIn)
    TextView txtSignIn;

    @BindView(R.id.txtSignInQty)
    TextView txtSignInQty;

    @BindView(R.id.txtLeaveQty)
    TextView txtLeaveQty;

    @BindView(R.id.txtKind4Qty)
    TextView txtKind4Qty;

    @BindView(R.id.chbAllAttendShift)
    CheckBox chbAllAttendShift;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Looked up by id in onCreate instead of being bound, and configured only when the first
     * response arrives in loadDataAdapter.
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private StudentReportLogAdapter mAdapter;

    /**
     * Each picker is built on the first tap of its button and reused on later taps, so its
     * callback is attached only once.
     */
    private TimePickerView mBegDatePicker;
    private TimePickerView mEndDatePicker;

    /**
     * studId, kind and attendId are read from intent extras in initViews and are sent with every
     * request; kind "2" switches the screen to leave-only mode.
     */
    private String studId = "";
    private String kind = "";
    private  String attendId = "";
    /**
     * Row list handed to the adapter when it is created; later loads clear and refill this same
     * list before calling notifyDataSetChanged.
     */
    private List<FaceSignInLogEntity> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_sign_in_report_log);
        // Binding has to come before initViews, which writes to the bound buttons and title bar.
        ButterKnife.bind(this);
        mRecyclerView = findViewById( R.id.recyclerView);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first load after onCreate happens here too, and each return from the detail page
        // refetches with the current filters.
        findList();
    }

    public void initViews() {
        // Default range runs from the first day of the current month to today; the intent dates
        // read below then overwrite these texts.
        btnBegDate.setText( DateUtil.getCurrMonFirstDay());
        btnEndDate.setText( DateUtil.getDateToYmd());
        try{
            // FaceSignInReportLogStudTotalActivity supplies attendId, studId, begTime and endTime
            // but no kind, so screens opened from there run in normal mode.
            attendId 	= getIntent().getStringExtra( "attendId");
            studId 	= getIntent().getStringExtra( "studId");
            kind 	= getIntent().getStringExtra( "kind");
            String begTime 	= getIntent().getStringExtra( "begTime");
            btnBegDate.setText( begTime);
            String endTime 	= getIntent().getStringExtra( "endTime");
            btnEndDate.setText( endTime);
            // In leave mode the sign-in total and its label are hidden and the title is replaced,
            // because findList then requests only that kind.
            if ("2".equals(kind)){
                txtSignIn.setVisibility( View.GONE);
                txtSignInQty.setVisibility( View.GONE);
                titleBar.setTitle("请假明细");
            }else{
                txtSignIn.setVisibility( View.VISIBLE);
                txtSignInQty.setVisibility( View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The back arrow closes the screen, and the text action reruns the query with whatever
        // dates the buttons currently show.
        titleBar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction("查询") {
                    @Override
                    public void performAction(View view) {
                        findList();
                    }
                });
    }

    @OnClick(R.id.btnBegDate)
    public void btnBegDate() {
        if (mBegDatePicker == null) {

            mBegDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // The picked date is written as button text in the DateUtils yyyyMMdd pattern, and
                // that text becomes begTime in the reload that follows at once.
                btnBegDate.setText( DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();

        }
        mBegDatePicker.show();
    }

    @OnClick(R.id.btnEndDate)
    public void btnEndDate() {
        if (mEndDatePicker == null) {
            mEndDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // Same as the begin picker, except the text becomes the end bound of the reload.
                btnEndDate.setText( DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                findList();
            }).setTitleText("日期选择").build();

        }
        mEndDatePicker.show();
    }

    @OnClick(R.id.chbAllAttendShift)
    public void chbCurrAttendShift() {
        // A CheckBox flips its checked state before the click listener runs, so findList sees the
        // new value.
        findList();
    }


    /**
     * Each call shows a loading dialog, which both callbacks dismiss. The range bounds are taken
     * from the button texts at call time, not from the pickers.
     */
    private void findList(){
        final String begTime = btnBegDate.getText().toString();
        final String endTime = btnEndDate.getText().toString();
        //加载条显示
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // The end date gets " 23:59:59" appended so the bound is the last second of the chosen
        // day; for example, end text D is sent as "D 23:59:59", which includes records from all of
        // day D.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/findListLogByStudId"))
                .addParams( "begTime", begTime)
                .addParams( "endTime", String.format( "%s %s", endTime, "23:59:59"))
                .addParams( "studId", studId);
        // kind is sent only in leave mode, so in normal mode the request carries no kind filter.
        if ("2".equals(kind)){
            builder.addParams( "kind", kind );
        }
        // Checked means all shifts: attendId is left out and the query covers every shift of the
        // student.
        if (!chbAllAttendShift.isChecked()){
            builder.addParams( "attendId", attendId);
        }
        builder.build().execute(new ResponseCallback<ResultList<FaceSignInLogEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<FaceSignInLogEntity> response, int id) {
                dialog.dismiss();
                // Only the result "success" loads rows; any other result shows the server message
                // and keeps the rows already on screen.
                if ("success".equals(response.getResult())) {
                    loadDataAdapter(response.getContent());
                } else{
                    XToastUtils.error( response.getMsg());
                }
            }
        });
    }

    /**
     * A null or empty list leaves mDataList cleared and shows the empty view over the list.
     */
    private void loadDataAdapter(List<FaceSignInLogEntity> list ){
        mDataList.clear();
        if (list == null || list.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            mDataList.addAll( list);
            v_empty_view.setVisibility(View.GONE);
        }
        // The first successful response creates the adapter with a one-column grid, and later
        // responses only notify it of the refilled list.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentReportLogAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Totals are taken from the raw response list, so a null response list gives zero for all
        // three.
        calcSignInQty( list);
    }

    /**
     * Kinds 1 and 3 both count as sign-ins, kind 2 as leave and kind 4 in its own total; null and
     * any other kind are skipped. For kinds 1, 3, 2, 4, null, 5 the totals are 2, 1 and 1.
     */
    private void calcSignInQty( List<FaceSignInLogEntity> list ){
        int sign_in_qty=0, leave_qty=0, kind4_qty=0;
        if (list != null && list.size() > 0) {
            for (FaceSignInLogEntity entity : list) {
                if (entity.getKind() == null) {
                    continue;
                }
                switch (entity.getKind()) {
                    case 1:
                        sign_in_qty += 1;
                        break;
                    case 2:
                        leave_qty += 1;
                        break;
                    case 3:
                        sign_in_qty += 1;
                        break;
                    case 4:
                        kind4_qty += 1;
                        break;
                }
            }
        }
        txtSignInQty.setText( String.valueOf( sign_in_qty));
        txtLeaveQty.setText( String.valueOf( leave_qty));
        txtKind4Qty.setText( String.valueOf( kind4_qty));
    }

    @Override
    public void viewSignInImage(String imgUrl) {
        // Called back by the adapter with a row's image address to show a picture preview.
        Utils.previewPicture(this, imgUrl);
    }

    @Override
    public void openStudAttDetail(FaceSignInLogEntity entity) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The detail page receives the record id, the student id and a one-element list with that
        // record's image address.
        mBundle.putString("id", String.valueOf( entity.getId()));
        mBundle.putString("studId", String.valueOf( studId));
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add( entity.getImageUrl());
        mBundle.putStringArrayList( "signInImageUrls", imgUrlList );
        intent.putExtras(mBundle);
        intent.setClass( this, FaceSignInReportViewActivity.class);
        navigateToNewPage(intent);
    }
}
