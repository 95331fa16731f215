/*
 * Form screen where the user writes a food description, attaches up to nine photos and posts both
 * to the fac/everydayFood/save endpoint. onCreate binds the views, then initViews reads the
 * optional "id" extra, wires the title bar and builds the photo grid through setForm. Photos flow
 * from the picker into mSelectList through onActivityResult, the grid adapter shows that same
 * list, and saveBill reads it at submit time to build the multipart upload. A success response
 * fires ActivityOnSaveHandler's callback and closes the screen.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 日常饮食表单
 *
 */
public class EverydayFoodFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Requested with request code 1 from initViews when checkPermissions reports them missing; the
     * form goes on building whether or not they are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Created in setForm; onActivityResult uses it, so setForm must run before any picker result
     * arrives, which initViews ensures.
     */
    private ImageSelectGridAdapter mAdapter;
    /**
     * Current picked photos, shared by the grid adapter, the picker preselection and saveBill.
     * onActivityResult swaps in a new list object, so any holder of the old reference has to be
     * handed the new one.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Sent as the id parameter on save; initViews replaces it with the intent's id extra, which is
     * null when that extra is absent.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_food_form);
        // Must come before initViews, which touches titleBar and recyclerView.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {

        // The permission request is asynchronous, so the rest of initViews runs before the user
        // answers.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        try {
            this.id=getIntent().getStringExtra("id");
        }catch (Exception e){
            e.printStackTrace();
        }


        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .setTitle("添加饮食")
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        hideSoftKeyboard(view);
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });


        setForm();
    }


    /**
     * 设置饮食表单
     *
     */
    private void setForm() {

        // Three-column vertical grid; with the cap of 9 set below, the photos fill at most three
        // rows.
        GridLayoutManager manager = new GridLayoutManager(EverydayFoodFormActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(EverydayFoodFormActivity.this, this));
        // The adapter gets the same list object the activity holds, so it sees the picks until
        // onActivityResult replaces the list.
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(9);
        // Tapping a tile opens a full-screen preview of mSelectList starting at that tile's
        // position.
        mAdapter.setOnItemClickListener((position, v) -> {
            PictureSelector.create(this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);

        });
    }


    /**
     * 提交饮食记录
     *
     */
    private void saveBill() {

        // The text is trimmed, so input of only spaces fails the empty check below and nothing is
        // sent.
        String contents = edtContents.getContentText().trim();

        if (StrUtil.isEmpty(contents)) {
            XToastUtils.error("描述不能为空");
            return;
        }

        // Keyed by the original file name, with the index prepended when that name is already
        // taken. An image whose bitmap comes back null is left out without notice.
        Map<String, File> map = new HashMap<>();
        if (mSelectList != null && mSelectList.size() > 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                File file = new File(mSelectList.get(i).getPath());
                // Each photo is turned to its stored orientation, then ImageUtil.scaleBitmap is
                // given the bounds 1920 by 1080; the upload carries only these re-encoded files,
                // never the originals.
                Bitmap bitmap = ImageUtil.scaleBitmap(LocalMediaUtil.getCorrectlyOrientedImage(file), 1920, 1080);
                if (bitmap != null) {
                    String name = FileUtil.freeName(map, file.getName(), i);
                    File f = FileUtil.convertBitmapToFile(bitmap, name);
                    map.put(name, f);
                }
            }
        }

        // The dialog is dismissed first in both callbacks, before any toast or finish().
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/everydayFood/save"))
                .addParams("id", this.id)
                .addParams("contents", contents)
                .files("imageFiles", map)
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
                        // Compared as "success".equals, so a null result falls into the error
                        // branch and shows the server message.
                        if ("success".equals(response.getResult())) {
                            XToastUtils.success("提交成功.");

                            // Fires the shared save callback before finish(), while this activity
                            // is still alive.
                            ActivityOnSaveHandler.getInstance().onSaveCallback();

                            finish();
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onAddPicClick() {
        // The current picks are passed as the preselection so earlier choices stay selected, and
        // the limit of 9 matches the adapter's setSelectMax.
        Utils.getPictureSelector(EverydayFoodFormActivity.this)
                .selectionMedia(mSelectList)
                .maxSelectNum(9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);
                // The adapter still holds the old list, so it must get the new one before the
                // refresh.
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
