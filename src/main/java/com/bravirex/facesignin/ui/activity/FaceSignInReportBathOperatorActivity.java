/*
 * Lists the students who have not signed in for one attendance and day under the launch filters,
 * lets the user tick them in a three-column grid, and applies leave (kind 2) or hand sign-in (kind
 * 3) to the ticked students one request at a time. The filters arrive in the launching Intent and
 * are read by initViews. findList posts them on every resume and on the title bar's query action,
 * and loadDataAdapter refills mStudentList, which the adapter shares. The adapter calls back
 * countSelectedStudQty, and the count it displays gates the three action buttons. Photo sign-in
 * picks one image, uploadPic sends a scaled copy, and the returned content becomes the imageUrl
 * for every student's request.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.SignInReportBathOperateCallback;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudentSignInReportBathOperatorAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.FaceNotSignInStudVo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FaceSignInReportBathOperatorActivity extends BaseActivity implements SignInReportBathOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.txtSelectStudQty)
    TextView txtSelectStudQty;
    @BindView(R.id.txtDiffQty)
    TextView txtDiffQty;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    /**
     * These filter strings start empty, but initViews overwrites them from Intent extras, so any
     * extra that is absent leaves the field null; both requests send them as they are.
     */
    private String attendId = "";
    private String attendName = "";
    private String studName = "";
    private String billDate = "";
    private String groupsId = "";
    private String kindType = "";
    private String gender = "";
    private RecyclerView mRecyclerView;
    private StudentSignInReportBathOperatorAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * This one instance is handed to the adapter and is never reassigned, so clear and addAll in
     * loadDataAdapter change what the grid shows.
     */
    private List<FaceNotSignInStudVo> mStudentList = new ArrayList<FaceNotSignInStudVo>();//未签到的学生
    /**
     * Filled with the ticked students just before a batch starts and read by index in
     * bathFunOperation.
     */
    private List<FaceNotSignInStudVo> mSelectStudentList = new ArrayList<FaceNotSignInStudVo>();//选择的学生

    /**
     * Holds the picker's result; onActivityResult replaces it, and uploadPic uses only its first
     * element.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    // 相机、存储权限
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_sign_in_report_bath_operator);
        // Binding must follow setContentView so the required views exist; initViews then reads the
        // filters before onResume triggers the first findList.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the image picker, so the list and its
        // ticks are reloaded from the server each time.
        findList();
    }

    public void initViews() {
        this.attendId = getIntent().getStringExtra("attendId");
        this.attendName = getIntent().getStringExtra("attendName");
        this.studName = getIntent().getStringExtra("studName");
        this.billDate = getIntent().getStringExtra("billDate");
        this.groupsId = getIntent().getStringExtra("groupsId");
        this.kindType = getIntent().getStringExtra("kindType");
        this.gender = getIntent().getStringExtra("gender");

        // Back arrow closes the screen; the text action re-runs the same query with unchanged
        // filters.
        titleBar.setLeftClickListener(v -> finish())
                .setTitle(this.attendName)
                .addAction(new TitleBar.TextAction("查询") {
                    @Override
                    public void performAction(View view) {
                        findList();
                    }
                });
    }

    private void findList() {
        // The loading dialog is dismissed in both the error and response callbacks.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        OkHttpUtils.post().url(NetUtil.joinUrl("fac/faceSignInLog/findListNotSignInLog"))
                .addParams("attendId", this.attendId)
                .addParams("studName", this.studName)
                .addParams("billDate", this.billDate)
                .addParams("groupsId", this.groupsId)
                .addParams("kindType", this.kindType)
                .addParams("gender", this.gender)
                .build()
                .execute(new ResponseCallback<ResultList<FaceNotSignInStudVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<FaceNotSignInStudVo> response, int id) {
                        dialog.dismiss();
                        // Only a "success" result reloads the grid; otherwise the server message
                        // is shown and the current rows stay.
                        if ("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<FaceNotSignInStudVo> data) {
        mStudentList.clear();
        // The list is cleared before the check, so an empty or null result removes the old rows
        // and shows the empty view.
        if (data == null || data.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            mStudentList.addAll(data);
            v_empty_view.setVisibility(View.GONE);
        }

        // The grid layout and adapter are created on the first load only; later loads just notify
        // the existing adapter.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentSignInReportBathOperatorAdapter(mStudentList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.notifyDataSetChanged();
        // The displayed total comes from the adapter's item count.
        txtDiffQty.setText(String.valueOf(mAdapter.getItemCount()));
        // setChecked does not fire the click listener, so resetting the box here does not run
        // cbSelectAll; the count is recomputed explicitly below.
        cbSelectAll.setChecked(false);
        countSelectedStudQty();
    }

    /**
     * Sends one request per selected student, and each callback starts the request for index + 1,
     * so requests run strictly one after another. Once index passes the last entry the activity
     * finishes. With 3 selected, indexes 0, 1 and 2 are posted, and the call with 3 (3 > 2) ends
     * the screen. With none selected, index 0 > -1 finishes at once.
     */
    private void bathFunOperation(final int kind, final int index, final String imageUrl) {
        if (index > mSelectStudentList.size() - 1) {
            finish();
            return;
        }

        MiniLoadingDialog dialog = null;
        // Only the first request shows a loading dialog; it is dismissed when that first reply
        // arrives, and the later requests run without one.
        if (index == 0)
            dialog = LoadingUtil.getInstance().show(this);

        final FaceNotSignInStudVo item = mSelectStudentList.get(index);
        final MiniLoadingDialog finalDialog = dialog;
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/faceSignInLog/bathFunOperation"))
                .addParams("studId", String.valueOf(item.getStudId()))
                .addParams("kind", String.valueOf(kind))
                .addParams("billDate", String.format("%s 00:00:00", this.billDate))
                .addParams("attendId", this.attendId)
                .addParams("imageUrl", imageUrl) //kind为3时这里是学生考勤照片路径
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (index == 0 && finalDialog != null)
                            finalDialog.dismiss();

                        XToastUtils.error(R.string.net_error);
                        // A failed request does not stop the chain: after the toast the next
                        // student is still processed.
                        bathFunOperation(kind, index + 1, imageUrl);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        if (index == 0 && finalDialog != null)
                            finalDialog.dismiss();

                        if ("success".equals(response.getResult())) {
                            // Success toasts are numbered from 1 and name the student; any kind
                            // other than 2 is labelled as a hand sign-in.
                            String desc = kind == 2 ? "请假成功" : "手签成功";
                            XToastUtils.success((index + 1) + "." + desc + "[" + item.getStudName() + "]");
                        } else {
                            XToastUtils.error(response.getMsg());
                        }

                        bathFunOperation(kind, index + 1, imageUrl);
                    }
                });
    }

    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll() {
        // Nothing to toggle on an empty list, which also avoids touching an adapter that may not
        // exist yet.
        if (this.mStudentList == null || this.mStudentList.size() == 0)
            return;

        // By the time the click handler runs, the checkbox has already toggled, so isChecked is
        // its new state, which is copied onto every row.
        boolean selectAll = cbSelectAll.isChecked();
        for (FaceNotSignInStudVo item : mStudentList) {
            item.setmSelected(selectAll);
        }

        mAdapter.notifyDataSetChanged();

        countSelectedStudQty();
    }

    @Override
    public void countSelectedStudQty() {
        int qty = 0;
        // Counts rows whose flag is true; a null flag is skipped before unboxing and counts as not
        // selected.
        if (this.mStudentList != null && this.mStudentList.size() > 0) {
            for (FaceNotSignInStudVo item : mStudentList) {
                if (item.getmSelected() != null && item.getmSelected())
                    qty++;
            }
        }

        txtSelectStudQty.setText(String.valueOf(qty));
    }

    @OnClick(R.id.btnBathKind3)
    public void btnBathKind3() {
        // Reads the count back from the label written by countSelectedStudQty, so the gate follows
        // the latest ticks.
        int qty = Integer.valueOf(txtSelectStudQty.getText().toString());
        if (qty <= 0) {
            XToastUtils.error("请选择学生");
            return;
        }
        // Only after confirmation are the ticked rows copied and the chain started at index 0 with
        // an empty image URL.
        DialogLoader.getInstance().showConfirmDialog(this, "确定要批量手签吗？", "确定", (dialog, which) -> {
            dialog.cancel();

            this.mSelectStudentList.clear();
            for (FaceNotSignInStudVo item : this.mStudentList) {
                if (item.getmSelected() != null && item.getmSelected())
                    this.mSelectStudentList.add(item);
            }
            bathFunOperation(3, 0, "");//2请假 3手签
        }, "取消");
    }

    @OnClick(R.id.btnBathKind3Pic)
    public void btnBathKind3Pic() {
        int qty = Integer.valueOf(txtSelectStudQty.getText().toString());
        if (qty <= 0) {
            XToastUtils.info("请选择学生");
            return;
        }

        // Without the camera and storage permissions this only asks for them; the user has to tap
        // the button again once they are granted.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            DialogLoader.getInstance().showConfirmDialog(this, "拍照手签功能需要调用系统的相机、存储权限点确定开始授权。", "确定", (dialog, which) -> {
                dialog.dismiss();
                ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
            }, "取消");
        } else {
            // The ticked students are copied before the picker opens because coming back resumes
            // the activity, and findList then replaces the contents of mStudentList.
            this.mSelectStudentList.clear();
            for (FaceNotSignInStudVo item : this.mStudentList) {
                if (item.getmSelected() != null && item.getmSelected())
                    this.mSelectStudentList.add(item);
            }

            // Cleared so the picker opens with nothing preselected and returns one image at most.
            mSelectList.clear();
            Utils.getPictureSelector(this)
                    .selectionMedia(mSelectList)
                    .maxSelectNum(1) // 最大图片选择数量
                    .selectionMode(PictureConfig.SINGLE) // 单选
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @OnClick(R.id.btnBathKind2)
    public void btnBathKind2() {
        // Same gate and confirmation as btnBathKind3, but runs the chain with kind 2.
        int qty = Integer.valueOf(txtSelectStudQty.getText().toString());
        if (qty <= 0) {
            XToastUtils.info("请选择学生");
            return;
        }

        DialogLoader.getInstance().showConfirmDialog(this, "确定要批量请假吗？", "确定", (dialog, which) -> {
            dialog.cancel();

            this.mSelectStudentList.clear();
            for (FaceNotSignInStudVo item : this.mStudentList) {
                if (item.getmSelected() != null && item.getmSelected())
                    this.mSelectStudentList.add(item);
            }

            bathFunOperation(2, 0, "");//2请假 3手签
        }, "取消");
    }

    /**
     * Builds a multipart upload from the first picked image; if no image was picked or its file is
     * gone, the form is posted without an imageFile part.
     */
    public void uploadPic() {
        File studentPicFile = null;
        if (mSelectList.size() > 0) {
            studentPicFile = new File(mSelectList.get(0).getPath());
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/faceSignInLog/uploadPic"));

        File thumbnailPicFile = null;
        if (studentPicFile != null && studentPicFile.exists()) {
            // The image is first turned upright, then scaled to the 1920 and 1080 bounds, and
            // written to a temporary file named after the original.
            Bitmap bitmap = LocalMediaUtil.getCorrectlyOrientedImage(mSelectList.get(0));
            bitmap = ImageUtil.scaleBitmap(bitmap, 1920, 1080); //缩略图高分辨率
            if (bitmap != null) {
                thumbnailPicFile = FileUtil.convertBitmapToFile(bitmap, studentPicFile.getName());
                postFormBuilder.addFile("imageFile", thumbnailPicFile.getName(), thumbnailPicFile);
            }
        }

        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // A final copy is needed so the anonymous callback can delete the temporary file.
        final File finalThumbnailPicFile = thumbnailPicFile;
        postFormBuilder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                // The temporary file is deleted on both failure and response, whatever the
                // outcome.
                if (finalThumbnailPicFile != null)
                    finalThumbnailPicFile.delete(); //删除上传后，本地临时文件
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                dialog.dismiss();

                if (finalThumbnailPicFile != null)
                    finalThumbnailPicFile.delete(); //删除上传后，本地临时文件

                if ("success".equals(response.getResult())) {
                    // The upload's returned content becomes the imageUrl sent for every selected
                    // student's kind 3 request.
                    bathFunOperation(3, 0, response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no OK result, so nothing is uploaded and the copied selection
        // simply waits for the next batch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Upload starts only after the picker's result has replaced mSelectList.
                    uploadPic();
                    break;
            }
        }
    }
}
