/*
 * Form for publishing a school notification with a title, text content and up to nine pictures.
 * Pictures are chosen through PictureSelector and come back in onActivityResult, which replaces
 * the selection list shared by the grid adapter and the preview click handler. Publishing
 * validates both text fields and asks for confirmation. It then scales and writes each picked
 * image to a file and posts the fields and files in one request. On success it calls
 * ActivityOnSaveHandler, where the list screen registers itself, and closes.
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
import com.bravirex.facesignin.handler.ActivityOnSaveHandler;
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
import com.bravirex.facesignin.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 校园通知
 */
public class SchoolNotifyFormActivity extends BaseActivity  implements ImageSelectGridAdapter.OnAddPicClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.edtTitle)
    ValidatorEditText edtTitle;

    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;

    private ImageSelectGridAdapter mAdapter;

    /**
     * Checked in initViews and requested with request code 1 when checkPermissions reports them
     * missing.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //图片集合
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notify_form);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        // The permission prompt does not block, so the rest of the form is set up at once whether
        // or not access is granted.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(SchoolNotifyFormActivity.this, NEEDED_PERMISSIONS, 1);
        }
        titleBar.setLeftClickListener(view -> finish()).addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                hideSoftKeyboard(view);
                // hideSoftKeyboard runs on every tap, but saveBill runs only when SingleClickUtil
                // lets the click through.
                if (SingleClickUtil.isSingleClick()) {
                   saveBill();
                }
            }
        });

        setForm();
    }

    /**
     * @Title: setForm
     * @Description: 初始化通知图片选择列表
     * @return: void
     */
    private void setForm() {
        // Three columns, so nine pictures fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // Kept equal to maxSelectNum(9) in onAddPicClick.
        mAdapter.setSelectMax(9);
        // The lambda reads the field when clicked, so the preview shows the latest selection even
        // after onActivityResult swaps the list.
        mAdapter.setOnItemClickListener((position, v) ->
                PictureSelector.create(SchoolNotifyFormActivity.this).themeStyle(R.style.XUIPictureStyle)
                        .openExternalPreview(position, mSelectList));
    }
    private void saveBill() {
        // Both fields are trimmed first, so input of only spaces counts as empty.
        String title = edtTitle.getInputValue().trim();
         if (StrUtil.isEmpty(title)) {
            XToastUtils.error("通知标题不能为空");
            return;
          }
        String contents = edtContents.getContentText().trim();
         if (StrUtil.isEmpty(contents)) {
            XToastUtils.error("通知内容不能为空");
            return;
          }
        // Nothing is sent until the user confirms; cancelling leaves the form as it is.
        DialogLoader.getInstance().showConfirmDialog(
                SchoolNotifyFormActivity.this,
                "确定要发布吗?发布后所有家长将收到微信通知，发布需要点时间，请耐心等待！",
                "确定",
                (dialogInterface, i) -> {
                    // The image processing in submitRelease runs on this thread before the request
                    // is queued, so the dialog closes only after that work finishes.
                    submitRelease(title,contents);
                    dialogInterface.cancel();
                },
                "取消");
    }

    private void submitRelease(String title,String contents) {
        // Each picked image is re-oriented, scaled to fit 1920x1080, written to a file and keyed
        // by its original file name. An image whose bitmap comes back null is dropped without
        // notice. A pick whose file name is already taken gets its index prepended. All of this finishes
        // before the loading dialog appears.
        Map<String,File> mapFiles=new HashMap<>();
        if(mSelectList!=null&&mSelectList.size()>0){
            for(int i=0;i<mSelectList.size();i++){
                File oldFile=new File(mSelectList.get(i).getPath());
                Bitmap bitmap= ImageUtil.scaleBitmap(LocalMediaUtil.getCorrectlyOrientedImage(oldFile),1920,1080);
                if(bitmap!=null){
                    String name=FileUtil.freeName(mapFiles,oldFile.getName(),i);
                    File file= FileUtil.convertBitmapToFile(bitmap,name);
                    mapFiles.put(name,file);
                }
            }
        }

        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        // Title, contents and every processed image go in one request, the images under the
        // imageFiles field, each named by its map key; with no pictures the map is empty.
        OkHttpUtils.post()//
                .url(NetUtil.joinUrl("fac/schoolNotify/save"))
                .addParams("title",title)
                .addParams("contents",contents)
                .files("imageFiles",mapFiles)
                .build()//
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }
                    @Override
                    public void onResponse(ResultEntity<String> response, int id) {
                        loadingDialog.dismiss();
                        // The save handler is called before finish, so a registered list screen
                        // can reload.
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("发布成功.");
                            ActivityOnSaveHandler.getInstance().onSaveCallback();
                            finish();
                        } else {
                            // The form stays open on failure, so the user can retry without
                            // entering anything again.
                            XToastUtils.error("发布失败："+response.getMsg());
                        }
                    }
                });
    }


    /**
     * 添加按钮点击监听器
     */
    @Override
    public void onAddPicClick() {
        // Passing the current selection makes the picker show earlier picks as already chosen, and
        // its result replaces the whole selection rather than adding to it.
        Utils.getPictureSelector(SchoolNotifyFormActivity.this)
                .selectionMedia(mSelectList)// 是否传入已选图片
                .maxSelectNum(9)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);
                // The adapter gets the new list reference, and notifyDataSetChanged then redraws
                // the grid.
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }




}
