/*
 * Displays one attend shift order, fetched from the server by the id passed in the launching
 * intent. onCreate binds the views and calls initViews, which starts the asynchronous getById
 * request and at once shows an empty student grid. When a successful response arrives, setForm
 * fills the course fields and appends a single student entry to mStudentList. It then rebuilds the
 * grid from that list. mStudentList is the state shared by setForm, setFormStudList and
 * countSelectStudQty: the adapter and the count always read it, whatever list is passed in.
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

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.AttendShiftOrderFormOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftOrderEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.AttendShiftOrderFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AttendShiftOrderViewActivity extends BaseActivity implements AttendShiftOrderFormOperateCallback {

    /**
     * Backing list for the grid adapter and the count; setForm appends to it and nothing here
     * clears it.
     */
    private List<AttendShiftOrderEntity> mStudentList = new ArrayList<>();
    /**
     * Order id read from the intent extra "id" and sent as the only request parameter; a missing
     * extra leaves it null.
     */
    private String id = "";

    private LinearLayoutManager mLayoutManager;
    private AttendShiftOrderFormAdapter mStudListAdapter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtCourseName)
    ValidatorEditText edtCourseName;
    @BindView(R.id.edtCourseTotalQty)
    ValidatorEditText edtCourseTotalQty;
    @BindView(R.id.edtCourseMoney)
    ValidatorEditText edtCourseMoney;
    @BindView(R.id.chbPush)
    CheckBox chbPush;
    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;

    @BindView(R.id.txtSelectStudQty)
    TextView txtSelectStudQty;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_order_view);
        // Binding must follow setContentView so the layout's views exist, and must precede
        // initViews, which uses titleBar and the other bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
            // getById returns before the response arrives, so the next line runs first and the
            // screen shows the empty view and a count of "0" until setForm replaces them.
            this.getById();
            this.setFormStudList(new ArrayList<>());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The title bar's left (back) action just closes this screen.
        titleBar.setLeftClickListener(leftView -> finish());
    }

    private void getById() {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShiftOrder/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<AttendShiftOrderEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<AttendShiftOrderEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" fills the form; any other result,
                        // including null, shows the server's message instead.
                        if ("success".equals(response.getResult())) {
                            AttendShiftOrderEntity form = response.getContent();
                            if (form != null && form != null) {
                                setForm(form);
                            }
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void setForm(AttendShiftOrderEntity form) {
        if (form == null) return;

        edtCourseName.setText(form.getAttendName());
        // Null quantity or money is shown as empty text rather than the string "null".
        edtCourseTotalQty.setText(form.getOrderCourseQty() == null ? "" : String.valueOf(form.getOrderCourseQty()));
        edtCourseMoney.setText(form.getOrderCourseMoney() == null ? "" : String.valueOf(form.getOrderCourseMoney()));

        // A missing push flag is treated as false, so the checkbox is left unchecked.
        Boolean isPush = form == null ? false : (form.getPush() == null ? false : form.getPush());

        chbPush.setChecked(isPush);
        edtContents.setContentText(form.getRemark());

        // Only the student name and image URL are copied into a fresh entity, giving the grid one
        // cell for the order's student.
        mStudentList.add(new AttendShiftOrderEntity().setStudName(form.getStudName()).setStudImageUrl(form.getStudImageUrl()));
        this.setFormStudList(mStudentList);
    }

    /**
     * 设置学生列表
     */
    private void setFormStudList(List<AttendShiftOrderEntity> studList) {
        // The argument decides only whether the empty view is shown; the adapter and the count
        // below both use mStudentList.
        if (studList == null || studList.size() <= 0)
            this.v_empty_view.setVisibility(View.VISIBLE);
        else
            this.v_empty_view.setVisibility(View.GONE);
        //用作item的一些效果性能优化
        this.mRecyclerView.setHasFixedSize(true);
        //每行显示三列
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        mStudListAdapter = new AttendShiftOrderFormAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mStudListAdapter);
        this.countSelectStudQty();
    }

    /**
     * 统计学生数量
     */
    private void countSelectStudQty() {
        // The count reflects mStudentList, for example "1" after one successful setForm.
        this.txtSelectStudQty.setText(this.mStudentList == null ? "" : String.valueOf(this.mStudentList.size()));
    }

    @Override
    public void deleteStudent(AttendShiftOrderEntity entity, int index) {

    }
}
