/*
 * Displays one student's record and, below it, the list of that student's parents. The student id
 * arrives as the "id" intent extra. initViews first fills the form with defaults through setForm.
 * It then starts two server requests one after the other, without either waiting on the other, and
 * each shows its own loading dialog. getById refills the fields, the shift summary and the group
 * spinner, while findStudentParentList loads the parents into a RecyclerView. The imageUrl and
 * gender fields keep what setForm last applied, and parent rows report phone taps back through the
 * callback interface.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentParentViewOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftStudEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.StudentParentViewAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.GradeUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.StudentFormVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the parent-row callback so the adapter built in loadDataAdapter can hand a tapped
 * parent back to btnPhone(StudentParentEntity).
 */
public class StudentManageViewActivity extends BaseActivity implements StudentParentViewOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.edtStudName)
    ValidatorEditText edtStudName;
    @BindView(R.id.chbGender1)
    CheckBox chbGender1;
    @BindView(R.id.chbGender0)
    CheckBox chbGender0;
    @BindView(R.id.chbWuTuo)
    CheckBox chbWuTuo;
    @BindView(R.id.chbWanTuo)
    CheckBox chbWanTuo;
    @BindView(R.id.chbWanFu)
    CheckBox chbWanFu;
    @BindView(R.id.chbZhouTuo)
    CheckBox chbZhouTuo;
    @BindView(R.id.chbYueTuo)
    CheckBox chbYueTuo;
    @BindView(R.id.chbOther)
    CheckBox chbOther;
    @BindView(R.id.spinnerGroups)
    MaterialSpinner spinnerGroups;
    @BindView(R.id.edtStudClass)
    ValidatorEditText edtStudClass;
    @BindView(R.id.btnEnrollmentDate)
    RoundButton btnEnrollmentDate;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.btnShiftSelect)
    RoundButton btnShiftSelect;
    @BindView(R.id.btnPhone)
    ImageView btnPhone;
    @BindView(R.id.edtRemark)
    ValidatorEditText edtRemark;

    /**
     * Student id replaced in initViews by the "id" extra; it keys the getById request, the parent
     * list query, the report page and the edit form.
     */
    private String id = "";

    /**
     * Photo URL as last applied by setForm; viewImg previews it only when it is non-empty.
     */
    private String imageUrl = "";
    /**
     * Gender code kept in step with the two gender checkboxes by chbGender.
     */
    private Integer gender = 1;

    private RecyclerView mRecyclerView;
    private StudentParentViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced wholesale by each loadDataAdapter call with the list returned by the server.
     */
    private List<StudentParentEntity> mDataList = new ArrayList<>();

    /**
     * Shift and group lists from the last successful getById response.
     */
    private List<AttendShiftStudEntity> studShiftList;
    private List<StudGroupsEntity> studGroupsList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_view);
        //注册 ButterKnife
        ButterKnife.bind(this);
        // The RecyclerView has no @BindView field, so it is looked up by hand after binding.
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    public void initViews() {
        try {
            this.id =  this.getIntent().getStringExtra("id");
            // Fills the form with defaults before any server data arrives: gender 1, today's date
            // as the enrollment date and all shift boxes unchecked. An exception here, including
            // one from reading the extra, is only printed, so the title bar and the requests are
            // still set up.
            setForm(new StudentEntity().setGender(1));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Title-bar text action that opens this student's sign-in summary page.
        TitleBar.Action action = new TitleBar.TextAction("签到汇总") {
            @Override
            public void performAction(View view) {
                txtMoreReportLog();
            }
        };
        titleBar
                .setLeftClickListener(v -> finish())
                .addAction(action);


        // Seeds the spinner with the names from GradeUtil; a successful getById later swaps in a
        // group adapter through setStudGroupsInfo.
        spinnerGroups.setItems(GradeUtil.getInstance().getDataNames());

        getById(id);
        findStudentParentList();
    }





    /**
     * Opens the summary page and passes the current id under the key "studId".
     */
    public void txtMoreReportLog() {
        Intent intent = new Intent(this, FaceSignInReportLogStudTotalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("studId", id);
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }


    /**
     * Copies a student's fields into the form widgets; a null student leaves the form untouched.
     */
    private void setForm(StudentEntity student) {
        if (student == null) {
            return;
        }
        this.imageUrl = student.getImageUrl();
        if (!StrUtil.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
        chbGender(student.getGender());
        edtStudName.setText(student.getStudName());
        // A null enrollment date is shown as today's date, formatted with the yyyyMMdd pattern
        // from DateUtils.
        btnEnrollmentDate.setText(StrUtil.ifNull(student.getEnrollmentDate(), DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get())));
        // The shift flags are nullable Booleans; null is shown as unchecked.
        chbWuTuo.setChecked(student.getShiftWuTuo() == null ? false : student.getShiftWuTuo());
        chbWanTuo.setChecked(student.getShiftWanTuo() == null ? false : student.getShiftWanTuo());
        chbWanFu.setChecked(student.getShiftWanFu() == null ? false : student.getShiftWanFu());
        chbZhouTuo.setChecked(student.getShiftZhouTuo() == null ? false : student.getShiftZhouTuo());
        chbYueTuo.setChecked(student.getShiftYueTuo() == null ? false : student.getShiftYueTuo());
        chbOther.setChecked(student.getShiftOther() == null ? false : student.getShiftOther());
        // Without phone-viewing permission, the phone on the passed entity itself is overwritten
        // with "***" before display, so the real number never reaches edtPhone.
        if(!CacheUtil.getHasViewPhone()){
            student.setPhone("***");
        }
        edtPhone.setText(student.getPhone());
        edtStudClass.setText(student.getStudClass());
        edtRemark.setText(student.getRemark());
    }

    /**
     * Checks exactly one of the two gender boxes and records the code. For example, gender 1
     * checks chbGender1, while 0 or 2 both check chbGender0, and this.gender is set to the given
     * value either way.
     */
    private void chbGender(int gender) {
        if (gender == 1) {
            chbGender1.setChecked(true);
            chbGender0.setChecked(false);
        } else {
            chbGender1.setChecked(false);
            chbGender0.setChecked(true);
        }
        this.gender = gender;
    }



    /**
     * Fetches the student form for the id; an empty id returns at once, with no request and no
     * loading dialog.
     */
    private void getById(String id) {
        if (StrUtil.isEmpty(id)) {
            return;
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/student/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudentFormVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultEntity<StudentFormVo> response, int id) {
                        // The dialog is dismissed before the result is examined, so it closes on
                        // both success and a server-side failure.
                        dialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            // Refills the form, then the shift summary, then the group spinner,
                            // which needs the student for its groups id.
                            setForm(response.getContent().getStudent());
                            studShiftList = response.getContent().getStudShiftList();
                            setStudShiftInfo(studShiftList);
                            studGroupsList = response.getContent().getStudGroupsList();
                            setStudGroupsInfo(response.getContent().getStudent(), studGroupsList);
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
    /**
     * Installs the groups as the spinner adapter, then selects the first group whose id equals the
     * student's groups id. With no list, no student, no groups id or no matching id, no index is
     * selected here.
     */
    private void setStudGroupsInfo(StudentEntity student, List<StudGroupsEntity> list) {
        spinnerGroups.setAdapter(new MaterialSpinnerAdapter<StudGroupsEntity>(this, list));
        if(list == null || list.size() <= 0 || student == null || student.getGroupsId() == null) {
            return;
        }
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getId().equals(student.getGroupsId())){
                spinnerGroups.setSelectedIndex(i);
                break;
            }
        }
    }
    /**
     * Joins the attend names with commas into the button text. For example, names A, B and C give
     * "A,B,C", and a single name gives just that name. A null or empty list sets empty text.
     */
    private void setStudShiftInfo(List<AttendShiftStudEntity> studShiftList) {
        this.studShiftList = studShiftList;
        StringBuilder names = new StringBuilder(20);
        if(studShiftList != null && studShiftList.size() > 0){
            for(int i = 0; i < studShiftList.size(); i++){
                // Only items before the last one get a trailing comma.
                if(i < (studShiftList.size() - 1)){
                    names.append(studShiftList.get(i).getAttendName() + ",");
                }else{
                    names.append(studShiftList.get(i).getAttendName());
                }
            }
        }
        btnShiftSelect.setText(names.toString());
    }
    /**
     * Loads the current student's parents and hands them to loadDataAdapter when the result is
     * "success".
     */
    private void findStudentParentList() {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/studentParent/findList"))
                .addParams("studId", id)
                .build()
                .execute(new ResponseCallback<ResultList<StudentParentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultList<StudentParentEntity> response, int id) {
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
     * Builds a fresh layout manager and adapter over the new list on every call. A
     * GridLayoutManager with span 1 lays the rows out as a single column. The activity is passed
     * twice, as context and as the row callback.
     */
    private void loadDataAdapter(List<StudentParentEntity> studentParentList) {
        this.mDataList = studentParentList;
        mRecyclerView.setHasFixedSize(true);
        //创建布局管理器
        mLayoutManager = new GridLayoutManager(this, 1);
        //为RecyclerView指定它的布局管理器，以及设置Adapter
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StudentParentViewAdapter(mDataList, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @OnClick(R.id.imageView)
    public void viewImg() {
        // Tapping the photo opens Utils.previewPicture only when an image URL has been set.
        if(!StrUtil.isEmpty(imageUrl)){
            Utils.previewPicture(this, imageUrl);
        }
    }

    @OnClick(R.id.btnOpenStudForm)
    public void btnOpenStudForm() {
        // Editing needs both the FaceManage permission at level 2 and phone-viewing permission;
        // failing either one shows the same no-permission toast.
        if(RoleMenuUtils.hasAuth("FaceManage", 2)){
            if(CacheUtil.getHasViewPhone()){
                Intent intent = new Intent(StudentManageViewActivity.this, StudentManageFormActivity.class);
                Bundle bundle=new Bundle();
                // A null id is sent to the edit form as an empty string.
                bundle.putString("id", id == null ? "" : id);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                XToastUtils.info("没有修改权限");
            }
        }else {
            XToastUtils.info("没有修改权限");
        }

    }

    @Override
    public void btnPhone(StudentParentEntity item) {
        callPhone(item.getPhone());
    }

    @OnClick(R.id.btnPhone)
    public void btnPhone() {
        callPhone(edtPhone.getInputValue());
    }

}
