/*
 * Adds or edits one student group. initViews() reads the "id" extra, titles the screen for add or
 * edit, and adds a submit action only for users RoleMenuUtils allows. For an existing id it calls
 * getById(), whose reply setForm() copies into the two inputs. Submitting runs saveBill(), which
 * checks the name, posts the id, name and order to the save endpoint, and closes the screen on
 * success. The id field is shared by loading and saving, so an empty id both skips the load and is
 * sent to save as it is.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 学生班组表单界面.
 */
public class StudGroupsFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtGroupsName)
    ValidatorEditText edtGroupsName;
    @BindView(R.id.edtOrderBy)
    ValidatorEditText edtOrderBy;
    /**
     * Set once in initViews() and then reused by getById() and saveBill().
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_groups_form);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String title = "";
        // 判断新增还是修改
        if (StrUtil.isEmpty(id)) {
            title = "添加班组";
        } else {
            title = "修改班组";
        }
        titleBar.setLeftClickListener(view -> finish()).setTitle(title);
        // Without this action the screen has no way to call saveBill(), so users who fail this
        // check cannot save.
        if (RoleMenuUtils.hasAuth("FaceManage", 2)) {
            titleBar.addAction(new TitleBar.TextAction("提交") {
                @Override
                public void performAction(View view) {
                    // The keyboard is hidden on every tap, even on one that isSingleClick()
                    // rejects.
                    hideSoftKeyboard(view);
                    if (SingleClickUtil.isSingleClick()) {
                        saveBill();
                    }
                }
            });
        }
        getById(id);
    }

    /**
     * 设置数据到页面
     */
    private void setForm(StudGroupsEntity entity) {
        if (entity == null) {
            return;
        }
        edtGroupsName.setText(entity.getGroupsName());
        // A null order shows as an empty field; otherwise its value is printed, for example 3 as
        // "3".
        edtOrderBy.setText(entity.getOrderBy() == null ? "" : String.valueOf(entity.getOrderBy()));
    }

    /**
     * 查询一个学生班组
     */
    private void getById(String id) {
        // In add mode there is nothing to load, so no request is made and no loading dialog
        // appears.
        if (StrUtil.isEmpty(id)) {
            return;
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(
            NetUtil.joinUrl("fac/studGroups/getById")
        ).addParams("id", id).build().execute(new ResponseCallback<ResultEntity<StudGroupsEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<StudGroupsEntity> response, int id) {
                dialog.dismiss();
                if ("success".equals(response.getResult())) {
                    setForm(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 保存一个学生班组
     */
    private void saveBill() {
        String groupsName = edtGroupsName.getInputValue();
        // The order value is not checked and is posted exactly as entered.
        String orderBy = edtOrderBy.getInputValue();
        // The check uses the trimmed name, so "  " is rejected, but the untrimmed text is what
        // gets posted.
        if (StrUtil.isEmpty(groupsName.trim())) {
            XToastUtils.error("班组名称不能为空");
            return;
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(
            NetUtil.joinUrl("fac/studGroups/save")
        ).addParams("id", id
        ).addParams("groupsName", groupsName
        ).addParams("orderBy", orderBy
        ).build().execute(new ResponseCallback<ResultEntity<String>>() {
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
                    // Closing returns to the activity that opened this one; StudGroupsActivity
                    // reloads its list in onResume.
                    finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }
}
