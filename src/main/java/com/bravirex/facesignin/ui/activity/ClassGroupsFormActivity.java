/*
 * Form for adding or editing one class group: its name, a required lead teacher and an optional
 * second teacher. The incoming "id" extra picks the mode, with empty meaning add, and getById runs
 * in either case. setForm fills the name and both teacher spinners from the response and selects
 * the saved teachers. Submitting runs saveBill, which checks the inputs, posts them and closes the
 * page on success. saveBill depends on setForm having received a non-empty user list, since
 * superUserList stays null otherwise.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.ClassGroupsVo;
import com.bravirex.facesignin.vo.ShortUserVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class ClassGroupsFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtGroupsName)
    ValidatorEditText edtGroupsName;

    @BindView(R.id.spinnerSuperUser)
    MaterialSpinner spinnerSuperUser;
    @BindView(R.id.spinnerSuperUser2)
    MaterialSpinner spinnerSuperUser2;

    /**
     * Set only by setForm when the server sends at least one user; saveBill treats null as no
     * teacher being available.
     */
    private List<ShortUserVo> superUserList;
    /** The second teacher's choices: an empty one (no second teacher) first, then superUserList. */
    private List<ShortUserVo> superUserList2;

    /**
     * Sent back unchanged in the save request, so the same empty value that picks the add title
     * also goes to the server.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_groups_form);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        //有id表示修改，否则表示添加

        try {
            // If this lookup throws, id keeps its empty default and the page behaves as add mode.
            id = this.getIntent().getStringExtra("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String title = StrUtil.isEmpty(id) ? "添加班组" : "修改班组";

        titleBar.setLeftClickListener(view -> finish())
                .setTitle(title)
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        // The keyboard is hidden before the click check, so even a rejected repeat
                        // tap closes it.
                        hideSoftKeyboard(view);

                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });

        // Runs in add mode too, with an empty id; this response is the only place the spinners'
        // user list comes from.
        getById(id);
    }

    private void getById(String id) {
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/classGroups/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<ClassGroupsVo>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<ClassGroupsVo> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            setForm(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    private void setForm(ClassGroupsVo vo) {
        // Null content leaves the name blank and the spinners without adapters.
        if (vo == null) {
            return;
        }

        if (vo.getGroupsEntity() != null) {
            edtGroupsName.setText(vo.getGroupsEntity().getGroupsName());
        }

        // With no users, neither spinner is set up and superUserList stays null, so saving is
        // refused with the choose-teacher message.
        if (vo.getUserList() != null && vo.getUserList().size() > 0) {
            superUserList = vo.getUserList();
            // A copy, so inserting the blank entry at index 0 does not shift the indexes in
            // superUserList.
            superUserList2 = new ArrayList<>(superUserList);
            superUserList2.add(0, new ShortUserVo());
            spinnerSuperUser.setAdapter(new MaterialSpinnerAdapter(this, superUserList));
            spinnerSuperUser2.setAdapter(new MaterialSpinnerAdapter(this, superUserList2));

            if (vo.getGroupsEntity() != null && vo.getGroupsEntity().getSuperUserId() != null) {
                //循环，找到对应的item
                for (int i = 0; i < superUserList.size(); i++) {
                    // Matches the saved id against each user's id with equals; with no match, the
                    // spinner keeps whatever index it already had.
                    if (superUserList.get(i).getId().equals(vo.getGroupsEntity().getSuperUserId())) {
                        spinnerSuperUser.setSelectedIndex(i);
                        break;
                    }
                }
            }
            if (vo.getGroupsEntity() != null && vo.getGroupsEntity().getSuperUserId2() != null) {
                //循环，找到对应的item
                for (int i = 0; i < superUserList.size(); i++) {
                    if (superUserList.get(i).getId().equals(vo.getGroupsEntity().getSuperUserId2())) {
                        // superUserList2 holds the blank entry at index 0, so user i sits at i +
                        // 1. For example, with users [A, B, C] and B saved as the second teacher,
                        // i is 1 and index 2 is selected.
                        spinnerSuperUser2.setSelectedIndex(i + 1);
                        break;
                    }
                }
            }
        }
    }

    private void saveBill() {
        String groupsName = edtGroupsName.getInputValue();
        if (StrUtil.isEmpty(groupsName)) {
            XToastUtils.error("班组名称不能为空");
            return;
        }
        // Only the lead teacher is checked here; the second spinner needs no check because its
        // index 0 is the blank entry.
        if (superUserList == null || spinnerSuperUser.getSelectedIndex() < 0) {
            XToastUtils.error("请选择负责老师");
            return;
        }

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/classGroups/save"))
                .addParams("id", id)
                .addParams("groupsName", groupsName)
                //负责老师信息
                .addParams("superUserId", String.valueOf(superUserList.get(spinnerSuperUser.getSelectedIndex()).getId()))
                .addParams("superUserId2", Objects.toString(superUserList2.get(spinnerSuperUser2.getSelectedIndex()).getId(), ""))
                .addParams("kind", "0")
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error) ;
                    }

                    @Override
                    public void onResponse(ResultEntity<String> result, int id) {
                        dialog.dismiss();

                        if ("success".equals(result.getResult())) {
                            // Closing returns to the page that opened the form; the group list
                            // reloads in its onResume.
                            finish();
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

}
