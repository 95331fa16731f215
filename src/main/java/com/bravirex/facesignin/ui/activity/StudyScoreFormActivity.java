/*
 * Adds or edits one score item, chosen by the "id" extra; an empty id means a new item. initViews
 * sets the title, adds the 提交 action, and calls getById, which loads an existing item into the
 * fields through setForm. saveBill checks the name and score, posts all fields to
 * fac/studyScore/save and closes the screen on success. The list in StudyScoreActivity then
 * reloads in its onResume.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudyScoreEntity;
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
 * description: 积分表单
 */

public class StudyScoreFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtContents)
    ValidatorEditText edtContents;
    @BindView(R.id.edtScore)
    ValidatorEditText edtScore;
    @BindView(R.id.edtOrderBy)
    ValidatorEditText edtOrderBy;

    /**
     * Kept for saveBill, which posts this same value as id, or "" for a new item.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_score_form);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = "添加积分";
        // For example, an id of "7" gives the title 修改积分, and an empty id keeps 添加积分.
        if(!StrUtil.isEmpty(id)) title = "修改积分";

        // Without RoleMenuUtils.hasAuth("FaceManage",2), the title bar gets no title change and no
        // 提交 action. The form can then be viewed but not saved.
        titleBar.setLeftClickListener(v -> finish());
        if(RoleMenuUtils.hasAuth("FaceManage",2)){
            // Setting the left click again returns the TitleBar, so setTitle and addAction can be
            // chained.
            titleBar.setLeftClickListener(v -> finish())
                    .setTitle(title)
                    .addAction(new TitleBar.TextAction("提交") {
                        @Override
                        public void performAction(View view) {
                            // Hides the soft keyboard before the double-tap check and the save.
                            hideSoftKeyboard(view);
                            if (SingleClickUtil.isSingleClick()) {
                                saveBill();
                            }
                        }
                    });
        }

        // Runs after the title bar is set up and does nothing for a new item.
        getById(id);

    }

    private void setForm(StudyScoreEntity entity) {
        // A null content in a success reply leaves the fields as they are.
        if(entity==null) return;
        edtContents.setText(entity.getContents());
        // A null score is shown as "0" and a null orderBy as empty text. For example, an orderBy
        // of 3 shows "3".
        edtScore.setText(entity.getScore()==null?"0":String.valueOf(entity.getScore()));
        edtOrderBy.setText(entity.getOrderBy()==null?"":String.valueOf(entity.getOrderBy()));
    }

    private void getById(String id) {
        // A new item has nothing to load, so no request and no loading dialog are started.
        if(StrUtil.isEmpty(id)) return;

        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        String url = NetUtil.joinUrl("fac/studyScore/getById");
        OkHttpUtils.post()
                .url(url)
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudyScoreEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudyScoreEntity> resultEntity, int i) {
                        loadingDialog.dismiss();
                        if ("success".equals(resultEntity.getResult())) {
                            setForm(resultEntity.getContent());
                        } else {
                            XToastUtils.error(resultEntity.getMsg());
                        }
                    }
                });
    }


    private void saveBill() {
        String contents = edtContents.getInputValue();
        String score = edtScore.getInputValue();
        // orderBy is optional: it is not checked and may be posted empty.
        String orderBy = edtOrderBy.getInputValue();
        if (StrUtil.isEmpty(contents)) {
            XToastUtils.error("名称不能为空");
            return;
        }

        if (StrUtil.isEmpty(score)) {
            XToastUtils.error("积分不能为空");
            return;
        }

        //显示提示框
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        String url = NetUtil.joinUrl("fac/studyScore/save");
        OkHttpUtils.post()
                .url(url)
                .addParams("id", id)
                .addParams("contents", contents)
                .addParams("score", score)
                .addParams("orderBy", orderBy)
                .addParams("kind", "1")
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> resultEntity, int i) {
                        loadingDialog.dismiss();
                        if ("success".equals(resultEntity.getResult())) {
                            // Success closes the form without a toast. Any other result keeps the
                            // form open and shows the server's msg, so the input can be corrected.
                            finish();
                        } else {
                            XToastUtils.error(resultEntity.getMsg());
                        }
                    }
                });
    }
}
