/*
 * Form for creating or editing one template's text and share flag. initViews reads the id extra,
 * sets up the submit action and calls getById, whose result fills the fields through setForm.
 * Submit runs saveBill, which posts the id, kind 1, the share flag and the contents, and closes
 * the screen on success. The id field links the load and the save; for a new template it is the
 * empty string.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudyFeedbackTplEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class StudyFeedbackTplFormActivity extends BaseActivity{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtContents)
    EditText edtContents;
    @BindView(R.id.cbShare)
    CheckBox cbShare;
    /**
     * Replaced in initViews by the id extra that the list screen puts in, which is empty for a new
     * template.
     */
    private String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback_tpl_form);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews(){
        try {
            id=getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setLeftClickListener(v -> finish()).addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // The keyboard is hidden on every tap, even one that the single-click check then
                // ignores.
                hideSoftKeyboard(view);
                if(SingleClickUtil.isSingleClick()) {
                    saveBill();
                }
            }
        });
        // The load also runs for a new template with an empty id; a null content is then skipped
        // by setForm.
        getById();
    }

    private void getById(){
        MiniLoadingDialog dialog= LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedbackTpl/getById"))
                .addParams("id",id)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudyFeedbackTplEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudyFeedbackTplEntity> response, int id) {
                        dialog.dismiss();
                        if("success".equals(response.getResult())){
                            setForm(response.getContent());
                        }else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void setForm(StudyFeedbackTplEntity rowData){
        // Null content leaves the fields at their layout defaults.
        if(rowData==null){
            return;
        }
        edtContents.setText(rowData.getContents());
        // A share value of 1 checks the box; null or any other value unchecks it.
        if(rowData.getShare()!=null&&rowData.getShare()==1){
            cbShare.setChecked(true);
        }else{
            cbShare.setChecked(false);
        }
    }

    private void saveBill() {
        String contents=edtContents.getText().toString();
        // Contents that StrUtil.isEmpty rejects stop the save before any request is sent.
        if(StrUtil.isEmpty(contents)){
            XToastUtils.error("内容不能为空");
            return;
        }
        MiniLoadingDialog dialog= LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedbackTpl/save"))
                .addParams("id",id)
                .addParams("kind","1")
                .addParams("share",cbShare.isChecked()?"1":"0")
                .addParams("contents",contents)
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
                        if("success".equals(response.getResult())) {
                            XToastUtils.success("提交成功.");
                            // Finishing returns to the list, whose onResume reloads the current
                            // tab.
                            finish();
                        }else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
}
