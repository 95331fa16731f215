/*
 * Shows one face sign-in record. It reads the record id, the student id and an optional list of
 * sign-in image URLs from the launching intent, fetches the record from the server, and fills the
 * panel. From this screen the user can open the student's details, a per-student sign-in summary,
 * the push log for this record, or a full-size image preview. The user can also cancel the record
 * after a confirm dialog, and a successful cancel closes the screen. The preview click only works
 * once a fetched record has supplied an image URL.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.FaceSignInLogEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.squareup.picasso.Picasso;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FaceSignInReportViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtStudName)
    TextView txtStudName;
    @BindView(R.id.txtKind)
    TextView txtKind;
    @BindView(R.id.txtBillDate)
    TextView txtBillDate;
    @BindView(R.id.txtCreateDate)
    TextView txtCreateDate;
    @BindView(R.id.txtTempTitle)
    TextView txtTempTitle;
    @BindView(R.id.txtAiTemp)
    TextView txtAiTemp;
    @BindView(R.id.txtCreateUserName)
    TextView txtCreateUserName;
    @BindView(R.id.imageLogView)
    RadiusImageView imageLogView;
    @BindView(R.id.txtAppVer)
    TextView txtAppVer;

    /**
     * Record id. It is sent to both the fetch and the delete calls, and passed on to the push log
     * screen as signInId.
     */
    private String id = "";
    private String studId = "";
    /**
     * Set only by setPanelVal when the record carries an image URL. Otherwise it stays empty, and
     * the image click then does nothing.
     */
    private String imageUrl = "";
    /**
     * Optional extra. When it is non-empty, the preview opens with these URLs alongside the record
     * image.
     */
    private List<String> signInImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report_view);
        // Binding must happen before initViews, which uses titleBar.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        try {
            // getStringExtra returns null for an absent extra, which replaces the empty default.
            // That null is what later requests and bundles receive.
            id = getIntent().getStringExtra("id");
            studId = getIntent().getStringExtra("studId");
            signInImageUrls = getIntent().getStringArrayListExtra("signInImageUrls");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        TitleBar.Action textAction = new TitleBar.TextAction("签到汇总") {
            @Override
            public void performAction(View view) {
                txtMoreReportLog();
            }
        };

        // The back arrow closes the screen, and the text action opens the per-student summary.
        titleBar.setLeftClickListener(view -> finish()
        ).addAction(textAction);

        // The record is loaded as the last setup step, after the title bar is wired.
        getById();
    }

    private void getById() {
        // The loading dialog is shown before the request and dismissed in both callbacks, so every
        // outcome closes it.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(FaceSignInReportViewActivity.this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/getById"))
                .addParams("id", this.id)
                .build()
                .execute(new ResponseCallback<ResultEntity<FaceSignInLogEntity>>() {
                    // Inside these callbacks, id is the int callback argument, which hides the
                    // record id field.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<FaceSignInLogEntity> response, int id) {
                        dialog.dismiss();
                        // Only a result of exactly "success" fills the panel. Any other result
                        // shows the server message and leaves the views as laid out.
                        if ("success".equals(response.getResult())) {
                            setPanelVal(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void setPanelVal(FaceSignInLogEntity mEntity) {
        // A success with no content leaves the panel untouched.
        if (null == mEntity) {
            return;
        }
        Glide.with(this).load(mEntity.getStudImageUrl()).into(imageView);//加载图片
        txtStudName.setText(mEntity.getStudName());
        // With no temperature, the placeholder text is set, but both the value and its title are
        // then hidden, so no temperature row shows.
        if (!StrUtil.isEmpty(mEntity.getAiTemp())) {
            txtAiTemp.setText(mEntity.getAiTemp());
        } else {
            txtAiTemp.setText("未测温");
            txtAiTemp.setVisibility(View.GONE);
            txtTempTitle.setVisibility(View.GONE);
        }
        if (!StrUtil.isEmpty(mEntity.getAppVer())) {
            txtAppVer.setText("V" + mEntity.getAppVer());
        }

        // A missing kind is treated as 0 and written back into the entity, so the unboxing below
        // never meets null.
        if (mEntity.getKind() == null) {
            mEntity.setKind(0);
        }
        int kind = mEntity.getKind();
        // Kinds 1 to 5 set the status text and give the status and the bill date the same colour.
        // Kind 0 colours only the status. Any other value leaves both as laid out.
        switch (kind) {
            case 1:
                this.txtKind.setText("已签到");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_green));
                this.txtBillDate.setTextColor(getResources().getColor(R.color.color_green));
                break;
            case 2:
                //请假
                this.txtKind.setText("请假");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_yellow));
                this.txtBillDate.setTextColor(getResources().getColor(R.color.color_yellow));
                break;
            case 3:
                //手签
                this.txtKind.setText("手签");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_bg_success));
                this.txtBillDate.setTextColor(getResources().getColor(R.color.color_bg_success));
                break;
            case 4:
                //回家
                this.txtKind.setText("回家");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_blue));
                this.txtBillDate.setTextColor(getResources().getColor(R.color.color_blue));
                break;
            case 5:
                //留校
                this.txtKind.setText("留校");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_purple));
                this.txtBillDate.setTextColor(getResources().getColor(R.color.color_purple));
                break;
            case 0:
                //未签到
                this.txtKind.setText("未签到");
                this.txtKind.setTextColor(getResources().getColor(R.color.color_red));
                break;
        }
        this.txtBillDate.setText(mEntity.getBillDate());
        // createDate holds a numeric timestamp, which DateUtil turns into display text.
        this.txtCreateDate.setText(DateUtil.timestampToStr(mEntity.getCreateDate().longValue()));
        this.txtCreateUserName.setText(mEntity.getCreateUserName());
        // Without an image URL, the log image keeps its layout content and imageUrl stays empty.
        if (!StrUtil.isEmpty(mEntity.getImageUrl())) {

            Picasso.get().load(mEntity.getImageUrl()).into(imageLogView);
            imageUrl = mEntity.getImageUrl();
        }

    }

    /**
     * Clicking the student photo and clicking the info layout both lead to the same student
     * details screen.
     */
    @OnClick({R.id.imageView})
    public void imageView() {
        viewStudInfo();
    }

    @OnClick({R.id.layoutInfo})
    public void layoutInfo() {
        viewStudInfo();
    }

    private void viewStudInfo() {
        Intent step = new Intent();
        Bundle bundle = new Bundle();
        // String.valueOf turns a null studId into the text "null".
        bundle.putString("id", String.valueOf(studId));
        step.putExtras(bundle);
        step.setClass(FaceSignInReportViewActivity.this, StudentManageViewActivity.class);
        navigateToNewPage(step);
    }

    /**
     * 更多计算日志
     */
    public void txtMoreReportLog() {
        Intent step = new Intent(this, FaceSignInReportLogStudTotalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("studId", studId);
        step.putExtras(bundle);
        navigateToNewPage(step);
    }

    //查看图片
    @OnClick({R.id.imageLogView})
    public void btnViewImageLog() {
        // Until a record with an image has loaded, clicks here do nothing.
        if (!StrUtil.isEmpty(imageUrl)) {
            if (signInImageUrls != null && signInImageUrls.size() > 0) {
                Utils.previewPicture(this, imageUrl, signInImageUrls);
            } else {
                Utils.previewPicture(this, imageUrl);
            }
        }
    }

    @OnClick({R.id.btnViewPushLog})
    public void btnViewPushLog() {
        Intent step = new Intent(this, FaceSignInViewPushLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("signInId", id);
        bundle.putString("studId", studId);
        step.putExtras(bundle);
        navigateToNewPage(step);
    }

    //取消/作废
    @OnClick({R.id.btnCancel})
    public void btnCancel() {
        // The cancel request only runs when the confirm button is pressed. The other button just
        // closes the dialog.
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定取消吗?",
                "确定",
                (dialog, which) -> {
                    cancelOperation(id);
                    dialog.dismiss();
                },
                "取消"
        );
    }

    /**
     * Posts the record id to the delete endpoint. On success the screen finishes; on failure it
     * stays open and shows an error toast.
     */
    private void cancelOperation(String id) {
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/delete"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> r, int id) {
                        dialog.dismiss();
                        if ("success".equals(r.getResult())) {
                            finish();
                        } else {
                            XToastUtils.error(r.getMsg());
                        }
                    }
                });
    }

}
