/*
 * Shows a form for adding or editing one student parent record with a relation flag, a phone
 * number and at most one photo, then submits it to the server. initViews fills the spinner, reads
 * id and studId from the intent and resets the form with a flag-0 entity. When id is set, it then
 * fetches the stored record and fills the form again through setForm. mSelectList is shared by
 * setForm, the image grid adapter, the picker result and saveBill, which sends its first entry as
 * the photo. Submit posts the fields as a multipart form, deletes the converted image file once a
 * reply or error arrives, and closes the screen on success.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.StudentParentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.LocalMediaUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.StudParentFlagUtil;
import com.bravirex.facesignin.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 学生家长表单
 */
public class StudentParentFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spinnerFlag)
    MaterialSpinner spinnerFlag;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;

    private ImageSelectGridAdapter mAdapter;

    //所需权限
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * An empty value means a new record; on save it is posted back unchanged as the id parameter.
     */
    String id = "";
    /**
     * The id of the student this parent belongs to, posted with every save.
     */
    String studId = "";

    /**
     * Labels from StudParentFlagUtil; the selected index, not the label, is what gets stored as
     * the flag.
     */
    List<String> flagData = new ArrayList<>();

    /**
     * Replaced by the picker result in onActivityResult; saveBill reads only its first entry.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_parent_form);
        // Binding must come before initViews, which uses titleBar, spinnerFlag, edtPhone and
        // recyclerView.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 初始化控件
     */
    public void initViews() {

        // Asks for camera and storage access under request code 1; the form is built whether or
        // not the user grants it.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(
                    this, NEEDED_PERMISSIONS, 1
            );
        }

        // The items must be set before setForm selects an index in them.
        flagData = StudParentFlagUtil.getData();
        spinnerFlag.setItems(flagData);

        try {
            id = getIntent().getStringExtra("id");
            studId = getIntent().getStringExtra("studId");
            // Resets the form to a new record with flag 0, which selects the first spinner item.
            // It also creates the image adapter that onActivityResult later refreshes.
            StudentParentEntity entityForm = new StudentParentEntity();
            entityForm.setFlag(0);
            setForm(entityForm);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String title = "添加学生家长";
        // The title reflects only whether an id came in; the record itself is loaded later by
        // getById.
        if (!StrUtil.isEmpty(id)) {
            title = "修改学生家长";
        }
        titleBar.setLeftClickListener(v -> {
            StudentParentFormActivity.this.finish();
        }).setTitle(title)
                .addAction(new TitleBar.TextAction("提交"){
                    @Override
                    public void performAction(View view) {
                        hideSoftKeyboard(view);

                        // Submit is gated by SingleClickUtil.isSingleClick(); when that returns
                        // false, the tap does nothing.
                        if(SingleClickUtil.isSingleClick()){
                            saveBill();
                        }
                    }
                });


        // Runs last so that the fetched record overwrites the defaults applied by setForm above.
        getById(id);
    }

    /**
     * Returns at once for an empty id, so a new record sends no request; otherwise it hands the
     * fetched content to setForm.
     */
    private void getById(String id){
        if(StrUtil.isEmpty(id)){
            return;
        }

        // Both callbacks dismiss this dialog, so it closes after a network error as well as after
        // a reply.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(NetUtil.joinUrl("fac/studentParent/getById"))
                .addParams("id", id)
                .build().execute(new ResponseCallback<ResultEntity<StudentParentEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();

                XToastUtils.error("网络异常!");
            }

            @Override
            public void onResponse(ResultEntity<StudentParentEntity> response, int id) {
                dialog.dismiss();

                // Only the result "success" fills the form; any other result shows the server
                // message and keeps the defaults.
                if ("success".equals(response.getResult())) {
                    StudentParentFormActivity.this.setForm(response.getContent());
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * Copies a record into the widgets and rebuilds the single-column image grid with a new
     * adapter on each call; a null record changes nothing. The stored flag is used directly as a
     * spinner index, so flag 2 selects the third label. A non-empty imageUrl is appended to
     * mSelectList as a LocalMedia whose path is that URL.
     */
    private void setForm(StudentParentEntity data){
        if(data==null){
            return;
        }

        spinnerFlag.setSelectedIndex(data.getFlag());
        edtPhone.setText(data.getPhone());

        if(!StrUtil.isEmpty(data.getImageUrl())){
            LocalMedia media = new LocalMedia(data.getImageUrl(), 0, 0, "");
            mSelectList.add(media);
        }

        /**
         * 设置图片显示控件
         */
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setSelectList(mSelectList);
        // Limits the grid to one image, matching the picker's single-select mode in onAddPicClick.
        mAdapter.setSelectMax(1);

        // The lambda reads the mSelectList field at tap time, so after onActivityResult swaps the
        // list, the preview shows the new photo.
        mAdapter.setOnItemClickListener((position, v) -> {
            //预览照片
            PictureSelector.create(StudentParentFormActivity.this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);
        });
    }

    /**
     * 保存
     */
    private void saveBill() {
        // The phone is checked after trimming, so a blank or space-only entry shows an error and
        // sends nothing; the trimmed value is what gets posted.
        String phone = edtPhone.getText().toString();
        if(StrUtil.isEmpty(phone.trim())){
            XToastUtils.error("电话不能为空");
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post().url(NetUtil.joinUrl("fac/studentParent/save"));
        builder.addParams("id", id);
        builder.addParams("name", "");
        builder.addParams("studId", studId);
        // Sends the spinner position as text; for example, the second label is sent as "1".
        builder.addParams("flag", String.valueOf(spinnerFlag.getSelectedIndex()));
        builder.addParams("phone", phone.trim());

        File bitImageFile = null;
        if (mSelectList.size() > 0) {
            bitImageFile = new File(mSelectList.get(0).getPath());
        }

        // A photo is attached only when its path names an existing file. A path that is the image
        // URL set by setForm normally names no local file, so an unchanged stored photo is not
        // sent again.
        if (bitImageFile != null && bitImageFile.exists()) {
            // Orientation is corrected first; the bitmap is then scaled against 1920 by 1080 and
            // written by FileUtil.convertBitmapToFile under the picked file's name.
            Bitmap bitmap = LocalMediaUtil.getCorrectlyOrientedImage(mSelectList.get(0));
            // 调整图片大小
            bitmap = ImageUtil.scaleBitmap(bitmap, 1920, 1080);
            if(bitmap!=null){
                bitImageFile = FileUtil.convertBitmapToFile(bitmap, bitImageFile.getName());
                builder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            } else {
                // When no bitmap was produced, clearing the reference stops the callbacks below
                // from deleting the user's picked file, and no imageFile part is added.
                bitImageFile = null;
            }
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // The callbacks need an effectively final copy. It holds the converted file, the File for
        // a path that does not exist, or null.
        File finalBitImageFile = bitImageFile;
        builder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                //加载完毕隐藏dialog
                if (finalBitImageFile != null) {
                    // The converted file is deleted on error too, so a failed upload leaves no
                    // copy behind.
                    finalBitImageFile.delete();
                }
                dialog.dismiss();

                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                //加载完毕隐藏dialog
                dialog.dismiss();
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }

                // On success the screen closes; on any other result it stays open with its
                // entries, so the user can submit again.
                if ("success".equals(response.getResult())) {
                    XToastUtils.success("提交成功");
                    StudentParentFormActivity.this.finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    /**
     * Opens the picker in single mode with at most one item and the current photo preselected; the
     * choice returns in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onAddPicClick() {
        //选择照片
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { // 只有返回码为OK时，才进行处理
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 返回选择的图片
                    // The picker result replaces the whole list, including any entry from the
                    // stored record, and a cancelled pick skips this branch. mAdapter exists here
                    // because setForm already ran in initViews.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
