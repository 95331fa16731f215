/*
 * Lets the user pick an image, crop it to a fixed 3:1 frame, optionally rotate it, and upload it
 * as the tenant's image. initViews requests storage permissions, reads the id and imageUrl extras,
 * configures the crop view, disables rotate and crop, and opens the picker at once.
 * onActivityResult loads the chosen file and enables both buttons. The crop button crops, disables
 * the buttons again and calls saveBill, which posts the id and a PNG file to
 * fac/tenant/updateImageUrl. The temporary file is deleted on either outcome, and the screen
 * finishes on success.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.app.IntentUtils;
import com.xuexiang.xutil.app.PathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

import okhttp3.Call;

public class WeChatSettingsFormActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;
    @BindView(R.id.btn_rotate)
    SuperButton btnRotate;
    @BindView(R.id.btn_crop)
    SuperButton btnCrop;

    /**
     * Filled from the intent extras; id is sent unchanged as the "id" form parameter of the
     * upload.
     */
    private String id = "";
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_settings_form);
        ButterKnife.bind(this);
        initViews();
    }

    private final static String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public void initViews() {
        // Asks with request code 1 only when checkPermissions reports the storage permissions
        // missing.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        //titlebar
        titleBar.setLeftClickListener(v -> WeChatSettingsFormActivity.this.finish());

        try {
            // An absent extra makes getStringExtra return null, which replaces the empty default.
            id = getIntent().getStringExtra("id");
            imageUrl = getIntent().getStringExtra("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCropImageView.setGuidelines(2);
        mCropImageView.setFixedAspectRatio(true);//是否执行指定固定的长宽比
        // 300:100 reduces to 3:1, so a crop 900 px wide comes out 300 px tall.
        mCropImageView.setAspectRatio(300, 100);//设置裁剪长宽比
        // Both buttons stay disabled until onActivityResult loads an image, so they cannot act on
        // an empty crop view.
        btnRotate.setEnabled(false);
        btnCrop.setEnabled(false);
        selectImage();
    }

    /**
     * Ties the picker launch in selectImage to the request-code check in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 0x70;

    @OnClick({R.id.btn_select, R.id.btn_rotate, R.id.btn_crop})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                selectImage();
                break;
            case R.id.btn_rotate:
                // Each tap turns the image a quarter turn; four taps bring it back to its starting
                // orientation.
                mCropImageView.rotateImage(90);
                break;
            case R.id.btn_crop:
                mCropImageView.cropImage();
                // Disabling the buttons after a crop means another crop or rotation needs a fresh
                // pick through btn_select.
                btnRotate.setEnabled(false);
                btnCrop.setEnabled(false);

                // The upload is gated by isSingleClick on top of @SingleClick.
                if (SingleClickUtil.isSingleClick()) {
                    saveBill();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The annotation requires the STORAGE permission group before the picker opens.
     */
    @Permission(value = Manifest.permission_group.STORAGE)
    private void selectImage() {
        // Limits the document picker to image MIME types; the chosen file comes back through
        // onActivityResult under REQUEST_IMAGE.
        startActivityForResult(IntentUtils.getDocumentPickerIntent("image/*"), REQUEST_IMAGE);
    }

    /**
     * 提交
     */
    private void saveBill() {
        // With no image loaded, no cropped bitmap exists, so the user is told to pick one and no
        // request is sent.
        Bitmap bitmap = mCropImageView.getCroppedImage();
        if (bitmap == null) {
            XToastUtils.error("请选择图片");
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post().url(NetUtil.joinUrl("fac/tenant/updateImageUrl"))
                .addParams("id", id);

        // The crop is written to a file named logo.png and attached under the multipart name
        // "imageFile".
        final File finalBitImageFile = FileUtil.convertBitmapToFile(bitmap, "logo.png");
        builder.addFile("imageFile", finalBitImageFile.getName(), finalBitImageFile);

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        builder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The temporary PNG is removed on failure as well as on success, so repeated
                // uploads do not leave files behind.
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                dialog.dismiss();
                XToastUtils.error(getString(R.string.net_error));
            }

            @Override
            public void onResponse(ResultEntity<String> result, int id) {
                dialog.dismiss();
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                if ("success".equals(result.getResult())) {
                    XToastUtils.success("提交成功");
                    // Finishing returns to WeChatSettingsActivity, whose onResume reloads the
                    // tenant and shows the new image.
                    WeChatSettingsFormActivity.this.finish();
                } else {
                    XToastUtils.error(result.getMsg());
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without data is ignored, and the buttons keep their current
        // state.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // The content URI is converted to a file path before loading, because the crop
                // view is given a path rather than a URI.
                mCropImageView.setImagePath(PathUtils.getFilePathByUri(imageUri));
                btnRotate.setEnabled(true);
                btnCrop.setEnabled(true);
            }
        }
    }

}
