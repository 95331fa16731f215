/*
 * Edits one role's name and its per-menu permissions, then posts them back. initViews reads the
 * "id" and "kind" extras, decides whether the form is editable, and calls getById. getById's
 * result fills the name field and hands the menu list to loadDataAdapter. Each RoleMenuVo carries
 * three flags, auth1 to auth3. hasEditAuth2 and hasEditAuth3 decide which menus may take the
 * second and third flags in cbSelectAll, and they are also exposed to RoleFormAdapter through the
 * callback it receives. saveBill checks the name, gathers the menus with any flag set, and posts
 * them as JSON.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.RoleFormOperateCallback;
import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.RoleFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.RoleFormVo;
import com.bravirex.facesignin.vo.RoleMenuVo;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 角色管理-表单
 **/
public class RoleFormActivity extends BaseActivity implements RoleFormOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtRoleName)
    ValidatorEditText edtRoleName;

    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RoleFormAdapter mAdapter;
    private List<RoleMenuVo> mDataList = new ArrayList<>();

    /**
     * Both default to empty strings but are overwritten from the intent extras in initViews.
     */
    private String id = "";
    private String kind = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_form);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    /**
     * Select-all sets auth1 on every menu but auth2 and auth3 only where hasEditAuth2 or
     * hasEditAuth3 allow, so a menu outside those lists never gains the higher flags this way.
     */
    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll(){
        // Also avoids touching mAdapter, which stays null until the first successful getById.
        if(mDataList == null || mDataList.size() == 0){
            return;
        }

        boolean isChecked = cbSelectAll.isChecked();

        for (RoleMenuVo vo : mDataList) {
            vo.setAuth1(isChecked);

            if(hasEditAuth2(vo)){
                vo.setAuth2(isChecked);
            }

            if(hasEditAuth3(vo)){
                vo.setAuth3(isChecked);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
            kind = getIntent().getStringExtra("kind");

        } catch (Exception e) {
            e.printStackTrace();
        }

        titleBar.setLeftClickListener(view -> finish());

        // Kind "0" locks the form: the name field is disabled and no submit action is added. Any
        // other kind gets a submit action only with the Role permission at level 2.
        if(!"0".equals(kind)){
            if(RoleMenuUtils.hasAuth("Role", 2)){
                TitleBar.TextAction addAction = new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        hideSoftKeyboard(view);

                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                };
                titleBar.addAction(addAction);
            }
        }else {
            edtRoleName.setEnabled(false);
        }

        // Runs for new roles too, with whatever id the extras held.
        getById(id);
    }

    private void getById(String id){
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/role/getById"))
                .addParams("id",id)
                .build().execute(new ResponseCallback<ResultEntity<RoleFormVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<RoleFormVo> response, int id) {
                loadingDialog.dismiss();
                if("success".equals(response.getResult())){
                    // On success the content is expected to be non-null, since both getters are
                    // called on it directly.
                    setForm(response.getContent().getRole());
                    loadDataAdapter(response.getContent().getRoleMenu());
                }else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void setForm(RoleEntity role){
        if(role == null){
            return;
        }

        // A null name leaves the field's current text untouched.
        if(role.getRoleName() != null){
            edtRoleName.setText(role.getRoleName());
        }
    }

    private void saveBill(){
        String roleName = edtRoleName.getInputValue();

        if(StrUtil.isEmpty(roleName)){
            XToastUtils.error("角色名称不能为空");
            return;
        }

        // Builds the payload from menus with any flag set. A menu with auth2 or auth3 but no auth1
        // gets auth1 set to true before it is added, so a higher right always implies the first.
        // For example, auth1=false and auth2=true becomes auth1=true and auth2=true. A menu with
        // all three flags false is left out.
        List<RoleMenuVo> selectedList = new ArrayList<>();
        mDataList.forEach(v -> {
            if(v.getAuth1()){
                selectedList.add(v);
            }else {
                if(v.getAuth2() && !v.getAuth1()){
                    // This changes the shared list items, so the forced flag also persists in the
                    // adapter's data.
                    v.setAuth1(true);

                    selectedList.add(v);
                }else if(v.getAuth3() && !v.getAuth1()){
                    v.setAuth1(true);

                    selectedList.add(v);
                }
            }


        });

        // Only the selected menus are sent, as a JSON array in the roleAuths parameter.
        String jsonList = new Gson().toJson(selectedList);

        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/role/save"))
                .addParams("id",id)
                .addParams("roleName",roleName)
                .addParams("roleAuths",jsonList)
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                loadingDialog.dismiss();
                if("success".equals(response.getResult())){
                    XToastUtils.success("提交成功");
                    // Closing returns to RoleActivity, whose onResume reloads the role list.
                    finish();
                }else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * 加载适配器
     */
    private void loadDataAdapter(List<RoleMenuVo> mDataList) {
        // Replaces the field with the server's list; a new adapter is built each time getById
        // succeeds.
        this.mDataList = mDataList;

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RoleFormAdapter(this.mDataList,this,this);
        mRecyclerView.setAdapter(mAdapter);

        // Select-all starts checked only when every menu has auth1; a single unset one leaves it
        // unchecked. An empty or null list leaves the checkbox as it was.
        if(mDataList != null && mDataList.size() > 0){
            boolean isChecked = true;

            for (RoleMenuVo vo : mDataList) {
                if(!vo.getAuth1()){
                    isChecked = false;
                    break;
                }
            }

            cbSelectAll.setChecked(isChecked);
        }
    }

    @Override
    public boolean hasEditAuth2(RoleMenuVo vo) {
        // Eleven component names may take auth2; every other menu is limited to auth1 in
        // cbSelectAll.
        return "FaceManage".equals(vo.getComponent())
                || "TeacherManage".equals(vo.getComponent())
                || "AttendShift".equals(vo.getComponent())
                || "SchoolNotify".equals(vo.getComponent())
                || "Cookbook".equals(vo.getComponent())
                || "PostDesign".equals(vo.getComponent())
                || "Role".equals(vo.getComponent())
                || "StudStudyFeedback".equals(vo.getComponent())
                || "PointManage".equals(vo.getComponent())
                || "CuiPayment".equals(vo.getComponent())
                || "WeChatSettings".equals(vo.getComponent());
    }

    @Override
    public boolean hasEditAuth3(RoleMenuVo vo) {
        // Only FaceManage may take auth3, and it is also in the auth2 list.
        return "FaceManage".equals(vo.getComponent());
    }
}
