/*
 * Shows a form for adding or editing a teacher: it fills the fields from a server record, lets the
 * user pick a role, the groups they may see and one face photo, then posts everything back.
 * initViews() first fills a blank form with gender 1; getById() then fetches the user together
 * with the role and group lists and calls setForm() a second time. Groups live in two lists:
 * groupsList holds every group from the server, and selectedGroupsList holds the chosen ones,
 * which saveBill() joins into a comma-separated id string. The grid adapter, the picture picker
 * and saveBill() all share the photo list mSelectList.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.UserFormVo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 用户表单页面
 *
 */
public class UserFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {

    /**
     * Storage read and write permissions, requested with request code 1 in initViews() whenever
     * checkPermissions returns false for them.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edtUserName)
    ValidatorEditText edtUserName;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtPassword)
    PasswordEditText edtPassword;
    @BindView(R.id.chbGender1)
    CheckBox chbGender1;
    @BindView(R.id.chbGender0)
    CheckBox chbGender0;
    @BindView(R.id.spinnerRole)
    MaterialSpinner spinnerRole;
    @BindView(R.id.chbHasViewPhone)
    CheckBox chbHasViewPhone;
    @BindView(R.id.btnGroupsSelect)
    RoundButton btnGroupsSelect;
    /**
     * Chosen face images. The adapter is limited to one, and saveBill() uploads only the first
     * entry. setForm() appends to it when the record has an image URL, and onActivityResult()
     * replaces it outright.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Current gender code, kept in step with the two checkboxes by chbGender() and sent as the
     * gender parameter.
     */
    private Integer gender = 1;
    /**
     * Id of the user being edited, read from the intent. When StrUtil.isEmpty(id) is true the form
     * is treated as new: the title changes and a password becomes required.
     */
    private String id = "";
    /**
     * Intent extra. When it is "1", the phone-visibility box is forced on and locked, and saving
     * is refused unless the chosen role id is "1".
     */
    private String flag = "";
    private ImageSelectGridAdapter mAdapter;
    /**
     * Roles from the server in spinner order, so the spinner's selected index indexes this list
     * directly when saving.
     */
    private List<RoleEntity> roleList;
    // 当前关联的全部班组信息
    private List<StudGroupsEntity> groupsList = new ArrayList<>();
    // 用户选择关联班组列表
    private List<StudGroupsEntity> selectedGroupsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_form);
        // Binding must come before initViews(), which uses titleBar and the other injected views.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // 未授权，重新授权
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            // The request is asynchronous; setup continues straight away, whatever the user
            // answers.
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        // Covers reading the extras and a first setForm() with a blank entity of gender 1, so the
        // form shows defaults before the server answers; any exception is only printed.
        try {
            id = getIntent().getStringExtra("id");
            flag = getIntent().getStringExtra("flag");
            UserEntity userEntity = new UserEntity().setGender(1);
            setForm(userEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String titleStr = StrUtil.isEmpty(id) ? "添加老师" : "修改老师";
        titleBar.setLeftClickListener(view -> finish())
                .setTitle(titleStr);
        // The submit action is added only when RoleMenuUtils.hasAuth("TeacherManage", 2) returns
        // true; otherwise nothing here calls saveBill(), and the form cannot be submitted.
        if (RoleMenuUtils.hasAuth("TeacherManage", 2)) {
            titleBar.addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    hideSoftKeyboard(view);
                    // saveBill runs only when SingleClickUtil.isSingleClick() returns true.
                    if (SingleClickUtil.isSingleClick()) {
                        saveBill();
                    }
                }
            });
        }

        // Called even when id is empty, because the same response supplies the role and group
        // lists the form needs.
        getById(id);
    }

    @OnClick(R.id.chbGender1)
    public void chbGender1() {
        chbGender(1);
    }

    @OnClick(R.id.chbGender0)
    public void chbGender0() {
        chbGender(0);
    }

    /**
     * Any num other than 1 checks chbGender0, while gender keeps num exactly as passed.
     */
    private void chbGender(int num) {
        if (num == 1) {
            chbGender1.setChecked(true);
            chbGender0.setChecked(false);
        } else {
            chbGender1.setChecked(false);
            chbGender0.setChecked(true);
        }
        this.gender = num;
    }

    /**
     * 绑定表单信息
     *
     * @param userEntity
     */
    private void setForm(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }

        // A null gender becomes 0 here, unlike the default of 1 used for the blank entity in
        // initViews().
        chbGender(userEntity.getGender() == null ? 0 : userEntity.getGender());
        edtUserName.setText(userEntity.getUserName());
        edtPhone.setText(userEntity.getLoginName());
        // An unset value counts as visible: null or true checks the box, and only an explicit
        // false clears it.
        Boolean hasViewPhone = userEntity == null || userEntity.getHasViewPhone() == null || userEntity.getHasViewPhone();
        chbHasViewPhone.setChecked(hasViewPhone);

        // The flag overrides the record: the box is forced checked and then disabled, so the user
        // cannot clear it.
        if ("1".equals(flag)) {
            chbHasViewPhone.setChecked(true);
            chbHasViewPhone.setEnabled(false);
        }

        // 人脸
        if (!StrUtil.isEmpty( userEntity.getImageUrl())) {
            // The stored image URL is wrapped as a LocalMedia path so the grid can show it.
            // saveBill() uploads only a path for which File.exists() is true.
            LocalMedia localMedia = new LocalMedia(userEntity.getImageUrl(),0,0,"");
            mSelectList.add(localMedia);
        }
        // The grid gets a fresh one-column adapter on each setForm() call, and setSelectMax(1)
        // limits it to a single photo.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(1);
        // Tapping a thumbnail opens the picker's preview at that position over the current
        // mSelectList.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(UserFormActivity.this)
                .themeStyle(R.style.XUIPictureStyle)
                .openExternalPreview(position, mSelectList));


    }

    /**
     * 通过ID获取用户及角色信息
     *
     * @param id
     */
    private void getById(String id) {
        // Both callbacks dismiss this dialog as their first step, so it closes whether the request
        // fails or returns.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        String url = NetUtil.joinUrl("fac/user/getUserAndRoleById");

        OkHttpUtils.post()
                .url(url)
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<UserFormVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<UserFormVo> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            UserEntity userEntity = result.getContent().getUser();
                            // A missing user is replaced by an entity with an empty group-id
                            // string, so the calls below never receive a null entity.
                            if (userEntity == null) {
                                userEntity = new UserEntity().setAuthGroupsIds("");
                            }
                            // This second setForm() re-adds any image and builds a new adapter.
                            setForm(userEntity);

                            // 系统角色
                            roleList = result.getContent().getRoleList();
                            spinnerRole.setAdapter(new MaterialSpinnerAdapter<RoleEntity>(UserFormActivity.this, roleList));
                            // Preselects the role whose id equals the user's kind. If there is no
                            // kind, no match or an empty list, the loop leaves the spinner
                            // selection untouched.
                            if (roleList != null && roleList.size() > 0 && userEntity != null && userEntity.getKind() != null) {
                                for (int i = 0; i < roleList.size(); i++) {
                                    RoleEntity entity = roleList.get(i);
                                    if (entity.getId().equals(userEntity.getKind())) {
                                        spinnerRole.setSelectedIndex(i);
                                        break;
                                    }
                                }
                            }

                            // 自动赋值，班级名称处理
                            groupsList.clear();
                            // groupsList is refilled before the id string is matched, because
                            // strUserGroupsToList() looks groups up only in this list.
                            groupsList.addAll(result.getContent().getGroupsList());
                            strUserGroupsToList(userEntity.getAuthGroupsIds());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 将班组ID字符串转换为已选班组列表
     *
     * @param str
     */
    private void strUserGroupsToList(String str) {
        // Example: "3,7" with groups whose ids are 3, 5 and 7 selects groups 3 and 7, in the order
        // the string gives. Ids with no matching group are skipped, including the single empty
        // token that splitting an empty string yields; a repeated id adds its group twice.
        str = StrUtil.ifNull(str, "");
        selectedGroupsList.clear();
        String[] groupsId = str.split(",");
        for (String gid : groupsId) {
            for (StudGroupsEntity item : groupsList) {
                if (gid.equals(String.valueOf(item.getId()))) {
                    selectedGroupsList.add(item);
                    break;
                }
            }
        }

        //实体类转字符串
        setUserGroupsInfo(selectedGroupsList);
    }

    /**
     * 初始化全部班级信息按钮内容
     *
     * @param list
     */
    private void setUserGroupsInfo(List<StudGroupsEntity> list) {
        // Joins names with commas, e.g. groups A, B and C give "A,B,C". A null or empty list, or
        // names that join to an empty string, show the fixed fallback label instead.
        StringBuilder userGroupsInfo = new StringBuilder(20);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    userGroupsInfo.append(list.get(i).getGroupsName() + ",");
                } else {
                    userGroupsInfo.append(list.get(i).getGroupsName());
                }
            }
        }

        if (StrUtil.isEmpty(userGroupsInfo.toString())) {
            userGroupsInfo.append("全部班组");
        }
        btnGroupsSelect.setText(userGroupsInfo.toString());
    }

    /**
     * 获取全部班组名称列表
     *
     * @return
     */
    private List<String> getGroupsIdsArr() {
        // Names come out in groupsList order, so dialog item i is groupsList.get(i); the dialog
        // callback relies on this when it maps the checked positions back.
        List<String> groupsIdsArr = new ArrayList<>();
        if (groupsList != null && groupsList.size() > 0) {
            for (StudGroupsEntity entity : groupsList) {
                groupsIdsArr.add(entity.getGroupsName());
            }
        }
        return groupsIdsArr;
    }

    /**
     * 选择班级
     *
     */
    @OnClick(R.id.btnGroupsSelect)
    public void showMultiChoiceDialog() {

        // Collects the positions in groupsList whose id equals a selected group's id. Example:
        // groupsList ids [4, 9, 12] with selected ids [12, 4] gives [0, 2]. The loop stops at once
        // when nothing is selected.
        List<Integer> list = new ArrayList<>();         // 已选班组的下标
        for (int i = 0; i < groupsList.size(); i++) {
            if (selectedGroupsList != null && selectedGroupsList.size() > 0) {
                for (StudGroupsEntity entity : selectedGroupsList) {
                    if (groupsList.get(i).getId().equals(entity.getId())) {
                        list.add(i);
                    }
                }
            } else {
                break;
            }
        }

        Integer[] selectedIndex = new Integer[list.size()];
        list.toArray(selectedIndex);

        new MaterialDialog.Builder(UserFormActivity.this)
                .title("班组选择")
                .items(getGroupsIdsArr())
                .itemsCallbackMultiChoice(
                        selectedIndex,
                        (dialog, which, text) -> {
                            // Each index in which is a position in groupsList. The chosen groups
                            // are copied as new entities carrying only id and name, and they
                            // replace the whole selection.
                            List<StudGroupsEntity> chosenGroups = new ArrayList<>();
                            for (int i = 0; i < which.length; i++) {
                                chosenGroups.add(new StudGroupsEntity(groupsList.get(which[i]).getId())
                                        .setGroupsName(groupsList.get(which[i]).getGroupsName()));
                            }
                            selectedGroupsList.clear();
                            selectedGroupsList.addAll(chosenGroups);
                            setUserGroupsInfo(chosenGroups);
                            return true;
                        })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * 保存老师信息
     */
    private void saveBill() {
        // Checks run in order and stop at the first failure with a toast: name, phone (read via
        // getInputValue()), password only for a new teacher, then role.
        String userName = edtUserName.getText().toString().trim();
        if (StrUtil.isEmpty(userName)) {
            XToastUtils.error("老师姓名不能为空");
            return;
        }

        String loginName = edtPhone.getInputValue().trim();
        if (StrUtil.isEmpty(loginName)) {
            XToastUtils.error("老师电话不能为空");
            return;
        }

        String password = edtPassword.getText().toString().trim();
        if (StrUtil.isEmpty(id) && StrUtil.isEmpty(password)) {
            XToastUtils.error("登录密码不能为空");
            return;
        }

        // A non-null roleList and a non-negative index are both required before roleList.get()
        // below.
        if (roleList == null || spinnerRole.getSelectedIndex() < 0) {
            XToastUtils.error("请选择系统角色");
            return;
        }

        // 人脸
        File imageFile = null;
        if (mSelectList.size() > 0) {
            imageFile = new File(mSelectList.get(0).getPath());
        }

        String kind = String.valueOf(roleList.get(spinnerRole.getSelectedIndex()).getId());

        // For a flag "1" account, choosing any role whose id is not "1" blocks the save.
        if ("1".equals(flag) && !"1".equals(kind)) {
            XToastUtils.error("不能修改系统创建的超级管理员角色");
            return;
        }
        String hasViewPhone = chbHasViewPhone.isChecked() ? "1" : "0";

        // Example: selected groups with ids 3 and 7 produce "3,7"; no selection sends an empty
        // string.
        String authGroupsIds = "";
        for (StudGroupsEntity entity : selectedGroupsList) {
            if (StrUtil.isEmpty(authGroupsIds)) {
                authGroupsIds += entity.getId();
            } else {
                authGroupsIds += "," + entity.getId();
            }
        }

        PostFormBuilder builder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/user/save"))
                .addParams("id", id)
                .addParams("userName", userName)
                .addParams("gender", String.valueOf(gender))
                .addParams("loginName", loginName)
                .addParams("kind", kind)
                .addParams("authGroupsIds", authGroupsIds)
                .addParams("hasViewPhone", hasViewPhone)
                .addParams("password", password);

        File bitImageFile = null;
        // The picked image is scaled by ImageUtil.uriToScaledBitmap with 1920 and 1080 as
        // arguments and written to a new file through FileUtil. If scaling returns null, no image
        // part is added.
        if (imageFile != null && imageFile.exists()) {
            Uri sourceUri = Uri.fromFile(imageFile);
            Bitmap scaledBitmap = ImageUtil.uriToScaledBitmap(this, sourceUri, 1920, 1080);
            if (scaledBitmap != null) {
                bitImageFile = FileUtil.convertBitmapToFile(scaledBitmap, imageFile.getName());
                builder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // An effectively final copy, so both callbacks can delete the scaled file once the request
        // ends, on success or on failure.
        File finalBitImageFile = bitImageFile;
        builder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if(finalBitImageFile != null){
                    finalBitImageFile.delete();
                }
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> result, int id) {
                dialog.dismiss();
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                if ("success".equals(result.getResult())) {
                    XToastUtils.success("提交成功");
                    // Only a "success" result closes the form; any other result shows the server's
                    // message and keeps the entered data.
                    finish();
                } else {
                    XToastUtils.error(result.getMsg());
                }
            }
        });

    }

    @Override
    public void onAddPicClick() {
        // Opens the picker in single mode with the current list preselected; the pick arrives in
        // onActivityResult() under PictureConfig.CHOOSE_REQUEST.
        Utils.getPictureSelector(UserFormActivity.this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK pick changes the photo; a cancel keeps the previous list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter is handed the new list because mSelectList now refers to a
                    // different object than the one it held.
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
