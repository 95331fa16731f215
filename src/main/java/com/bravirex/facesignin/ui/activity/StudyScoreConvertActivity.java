/*
 * Converts a student's score points into a recorded exchange, showing the student's photo and
 * current score. initViews reads the student and class context from Intent extras. onResume then
 * calls getById, which fetches the current score from fac/studyFeedback/getStudScoreByStudId and
 * fills the form through setForm. saveBill checks the two inputs, and saveConvertScore asks for
 * confirmation before posting to fac/studyFeedback/saveConvertScore, closing the screen on
 * success. txtMoreScoreLog opens StudyScoreViewActivity for the same studId.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudyFeedbackStudListVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/***
 *  积分兑换
 */
public class StudyScoreConvertActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtStudName)
    TextView txtStudName;
    @BindView(R.id.txtScore)
    TextView txtScore;
    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;
    @BindView(R.id.edtConvertScore)
    ValidatorEditText edtConvertScore;

    /**
     * These fields are filled from Intent extras in initViews. studId, classGroupsId and billDate
     * are sent with the requests, while the displayed name, photo and score come from the server
     * response.
     */
    String studName = "";
    String studId = "";
    String score = "";
    String imageUrl = "";
    String classGroupsId = "";
    String billDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_score_convert);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first start and on each return, for example after viewing the score log, so
        // the displayed score is always re-read from the server.
        getById();
    }

    public void initViews() {
        try {
            // getStringExtra returns null for a missing extra, so after this block a field can
            // hold null instead of "".
            classGroupsId = getIntent().getStringExtra("classGroupsId");
            billDate = getIntent().getStringExtra("billDate");
            imageUrl = getIntent().getStringExtra("imageUrl");
            studId = getIntent().getStringExtra("studId");
            studName = getIntent().getStringExtra("studName");
            score = getIntent().getStringExtra("score");

        } catch (Exception e) {
            e.printStackTrace();
        }

        titleBar.setLeftClickListener(v -> finish());
    }

    @OnClick(R.id.txtMoreScoreLog)
    public void txtMoreScoreLog(){
        Intent intent = new Intent(this, StudyScoreViewActivity.class);
        Bundle bundle = new Bundle();
        // Only studId is handed on; the log screen gets no class or date context.
        bundle.putString("studId", studId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 查询
     */
    private void getById() {
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);

        String url = NetUtil.joinUrl("fac/studyFeedback/getStudScoreByStudId");
        OkHttpUtils.post()
                .url(url)
                .addParams("studId", studId)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudyFeedbackStudListVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudyFeedbackStudListVo> resultEntity, int i) {
                        // The loading dialog is dismissed before the result is checked, so it
                        // closes on both success and server error.
                        loadingDialog.dismiss();
                        if ("success".equals(resultEntity.getResult())) {
                            setForm(resultEntity.getContent());
                        } else {
                            XToastUtils.error(resultEntity.getMsg());
                        }
                    }
                });
    }


    private void setForm(StudyFeedbackStudListVo vo) {
        // An empty photo URL falls back to the bundled default_img drawable.
        if(StrUtil.isEmpty(vo.getImageUrl())){
            Glide.with(this).load(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }else{
            Glide.with(this).load(vo.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        txtStudName.setText(vo.getStudName());
        // A null score is shown as "0". For example, a score of 12 shows "12" in both txtScore and
        // edtConvertScore.
        String currentScore = vo.getScore()==null?"0":String.valueOf(vo.getScore());
        txtScore.setText(currentScore);
        // Prefills the amount with the whole current score, so submitting without changes converts
        // all of it.
        edtConvertScore.setText(currentScore);
    }

    @OnClick(R.id.btnSubmit)
    public void saveBill(){
        // Only emptiness is checked here. The amount is sent as typed and is not compared with the
        // current score.
        String contents = edtContents.getContentText();
        String convertScore = edtConvertScore.getInputValue();
        if(StrUtil.isEmpty(contents)){
            XToastUtils.error("兑换原因不能为空");
            return;
        }

        if(StrUtil.isEmpty(convertScore)){
            XToastUtils.error("兑换积分不能为空");
            return;
        }

        saveConvertScore(contents, convertScore);
    }

    private void saveConvertScore(String contents, String convertScore) {
        //二次确认
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要提交兑换吗?",
                "确定",
                (dialog,which) -> {
                    MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(this);
                    // Appends the amount to the reason. For example, contents "借书" with
                    // convertScore "10" becomes "借书，兑换10积分".
                    String lastContents = contents + "，兑换"+ convertScore + "积分";
                    String url = NetUtil.joinUrl("fac/studyFeedback/saveConvertScore");
                    // kind is always sent as "5" from this screen, and score carries the typed
                    // amount, not the displayed balance.
                    OkHttpUtils.post().url(url)
                            .addParams("kind", "5")
                            .addParams("contents", lastContents)
                            .addParams("studId", studId)
                            .addParams("classGroupsId", classGroupsId)
                            .addParams("billDate", billDate)
                            .addParams("score", convertScore)
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    e.printStackTrace();
                                    miniLoadingDialog.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> resultEntity, int i) {
                                    miniLoadingDialog.dismiss();
                                    if("success".equals(resultEntity.getResult())){
                                        XToastUtils.success("提交成功");
                                        // On success the screen closes, so no refresh happens
                                        // here.
                                        finish();
                                    }else{
                                        XToastUtils.error(resultEntity.getMsg());
                                    }
                                }
                            });
                    // Closes the confirm dialog right after the request is queued. The loading
                    // dialog covers the wait.
                    dialog.cancel();
                }, "取消");
    }

}
