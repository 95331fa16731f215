/*
 * Builds one course order for several students at once. It loads the course list into a spinner,
 * keeps the chosen students in mStudentList shown as a three-column grid, and posts the whole form
 * in one request. Students are added by opening AttendShiftOrderStudSelectActivity with the
 * current ids and receiving its choice in onSelectCallback. For that, this activity registers with
 * ActivityOnStudentSelectHandler on every resume. Additions and deletions both end in
 * refreshStudList, which keeps the empty view, grid and count in step, and a successful submit
 * closes the screen.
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
import com.bravirex.facesignin.callback.AttendShiftOrderFormOperateCallback;
import com.bravirex.facesignin.callback.BaseStudSelectOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.entity.AttendShiftOrderEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.handler.ActivityOnStudentSelectHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.AttendShiftOrderFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选课单
 */
public class AttendShiftOrderFormActivity extends BaseActivity implements BaseStudSelectOperateCallback, AttendShiftOrderFormOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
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
    @BindView(R.id.spinnerCourseList)
    MaterialSpinner spinnerCourseList;

    /**
     * Created by setFormStudList, which initViews runs before any user action. refreshStudList
     * only notifies it, so it must already exist.
     */
    private AttendShiftOrderFormAdapter mStudListAdapter;
    /**
     * Students on the order; it starts empty and is only ever replaced by a non-empty list. Its
     * order is the order of the comma-joined ids sent to the server.
     */
    private List<AttendShiftOrderEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift_order_form);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-registered each time the screen resumes, including on return from the selection
        // screen, which hands its chosen students to this same handler.
        ActivityOnStudentSelectHandler.getInstance().setCallback(this);
    }

    public void initViews() {
        // findCourseList only starts an asynchronous request, so setFormStudList runs at once and
        // shows the empty grid before courses arrive. An exception from either is printed, and the
        // title bar is still set up.
        try {
            findCourseList();
            setFormStudList(new ArrayList<>());

        } catch (Exception e) {
            e.printStackTrace();
        }

        TitleBar.ActionList actionList = new TitleBar.ActionList();
        actionList.add(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // Submit runs only when isSingleClick returns true, which throttles repeated
                // taps on the action.
                if (SingleClickUtil.isSingleClick()) {
                    saveBill();
                }
            }
        });

        // The back arrow closes without saving; the submit action sits on the right of the title
        // bar.
        titleBar.setLeftClickListener(view -> finish()).addActions(actionList);
    }

    /**
     * 查询课程列表
     */
    private void findCourseList() {
        // Dismissed in both the error and the response callback.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/attendShift/findCourseList"))
                .build()
                .execute(new ResponseCallback<ResultList<AttendShiftEntity>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();

                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<AttendShiftEntity> response, int id) {
                        dialog.dismiss();

                        // On a non-success result the server message is shown and the spinner
                        // keeps no items, so saveBill refuses to submit.
                        if (!"success".equals(response.getResult())) {
                            XToastUtils.error(response.getMsg());
                            return;
                        }

                        if (response.getContent() == null) {
                            return;
                        }

                        List<AttendShiftEntity> list = response.getContent();
                        if (list != null) {
                            setForm(response.getContent());
                        }
                    }
                });

    }

    private void setForm(List<AttendShiftEntity> list) {
        if (list == null) {
            return;
        }

        // saveBill reads these entities back with getItems() and takes the id at the selected
        // index.
        spinnerCourseList.setItems(list);
    }

    /**
     * A null or empty argument keeps the current list and just shows the empty view. Layout
     * manager and adapter are rebuilt from scratch, while later changes go through refreshStudList
     * instead.
     */
    private void setFormStudList(List<AttendShiftOrderEntity> list) {
        if (list != null && list.size() > 0) {
            mStudentList = list;

            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mStudListAdapter = new AttendShiftOrderFormAdapter(mStudentList, this, this);

        mRecyclerView.setAdapter(mStudListAdapter);

        countSelectStudQty();
    }

    /**
     * 保存
     */
    private void saveBill() {

        //校验
        if (spinnerCourseList.getItems() == null || spinnerCourseList.getItems().size() <= 0) {
            XToastUtils.error("课程名称不能为空");
            return;
        }

        // Checks run in order: course, hours, money, students. The first failure shows a toast and
        // stops; the remark is sent as entered, even when empty.
        String courseTotalQty = edtCourseTotalQty.getInputValue();
        if (StrUtil.isEmpty(courseTotalQty)) {
            XToastUtils.error("课程时长不能为空");
            return;
        }

        String courseMoney = edtCourseMoney.getInputValue();
        if (StrUtil.isEmpty(courseMoney)) {
            XToastUtils.error("课程金额不能为空");
            return;
        }

        String content = edtContents.getContentText();

        if (mStudentList == null || mStudentList.size() == 0) {
            XToastUtils.error("请添加学生");
            return;
        }

        // Joins the student ids with commas and no trailing separator; isFirst skips the comma
        // before the first id. For example, ids 5, 8 and 13 give "5,8,13".
        boolean isFirst = true;
        StringBuilder studIds = new StringBuilder();
        for (AttendShiftOrderEntity stud : mStudentList) {
            if (!isFirst) {
                studIds.append(",");
            }
            studIds.append(stud.getStudId());
            isFirst = false;
        }

        // attendId is the id of the course at the spinner's selected index. push is "1" when the
        // checkbox is ticked and "0" otherwise.
        List<AttendShiftEntity> courses = spinnerCourseList.getItems();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShiftOrder/bathSave"))
                .addParams("attendId", String.valueOf(courses.get(spinnerCourseList.getSelectedIndex()).getId()))
                .addParams("orderCourseQty", courseTotalQty)
                .addParams("orderCourseMoney", courseMoney)
                .addParams("push", chbPush.isChecked() ? "1" : "0")
                .addParams("remark", content)
                .addParams("studIds", studIds.toString());

        // Shown only after validation passes, and dismissed in both callbacks.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        postFormBuilder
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

                        // On failure the form stays open with its input for another try; only
                        // success closes the screen.
                        if (!"success".equals(response.getResult())) {
                            XToastUtils.error(response.getMsg());
                            return;
                        }

                        XToastUtils.success("提交成功");
                        finish();
                    }
                });

    }

    /**
     * Opens the selection screen with the ids already on the order, joined as in saveBill, under
     * the key "studIds". With no students yet the string is empty, and taps are throttled by
     * SingleClickUtil.
     */
    @OnClick(R.id.btnAddStudent)
    public void btnAddStudent() {
        if (SingleClickUtil.isSingleClick()) {
            boolean isFirst = true;
            StringBuilder studIds = new StringBuilder();
            for (AttendShiftOrderEntity stud : mStudentList) {
                if (!isFirst) {
                    studIds.append(",");
                }
                studIds.append(stud.getStudId());
                isFirst = false;
            }

            Intent intent = new Intent(this, AttendShiftOrderStudSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("studIds", studIds.toString());
            intent.putExtras(bundle);
            navigateToNewPage(intent);
        }
    }

    /**
     * Confirms through a one-option context menu titled with the student's name. Choosing it
     * removes the entry at position and refreshes the grid, empty view and count.
     */
    @Override
    public void deleteStudent(AttendShiftOrderEntity item, int position) {

        DialogLoader.getInstance().showContextMenuDialog(this, item.getStudName(), new String[]{"删除"}, (dialog, which) -> {
            mStudentList.remove(position);
            refreshStudList();
        });

    }

    /**
     * Merges the returned students into mStudentList, skipping any whose id is already present; a
     * null or empty list changes nothing. For example, with ids 1 and 2 on the order and 2 and 3
     * chosen, only 3 is added.
     */
    @Override
    public void onSelectCallback(List<StudentEntity> items) {
        if (items != null && items.size() > 0) {

            for (StudentEntity stud : items) {
                boolean isHaveStud = false;
                for (int i = 0; i < mStudentList.size(); i++) {
                    if (mStudentList.get(i).getStudId().equals(stud.getId())) {
                        isHaveStud = true;
                        break;
                    }
                }

                //原来不存在就添加进来
                if (!isHaveStud) {
                    mStudentList.add(new AttendShiftOrderEntity()
                            .setStudId(stud.getId())
                            .setStudName(stud.getStudName())
                            .setStudImageUrl(stud.getImageUrl()));
                }
            }

            refreshStudList();
        }
    }

    /**
     * Called after mStudentList changes in place. It toggles the empty view, notifies the existing
     * adapter and updates the count.
     */
    private void refreshStudList() {
        if (mStudentList != null && mStudentList.size() > 0) {
            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }

        mStudListAdapter.notifyDataSetChanged();

        countSelectStudQty();
    }

    private void countSelectStudQty() {
        // Shows the student count, or an empty string if the list is null.
        txtSelectStudQty.setText(mStudentList == null ? "" : String.valueOf(mStudentList.size()));
    }

}
