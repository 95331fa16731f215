/*
 * Edits a tenant record. It fills a form from defaults or from a server lookup, lets the user pick
 * two dates, a kind and one image, and posts the result as a multipart form. onCreate binds the
 * views and calls initViews, which shows default values through setForm and then calls getById.
 * When the launching intent carried an id, getById calls setForm again with the server record. The
 * picked image lives in mSelectList, which is shared by the grid adapter, the preview click
 * handler, the picker launch and saveBill. saveBill validates the text fields, writes a scaled
 * copy of the image to a temporary file, sends everything and deletes that file when the call
 * ends.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.TenantEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xutil.data.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TenantManageFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edtTenName)
    ValidatorEditText edtTenName;
    @BindView(R.id.edtPhone)
    ValidatorEditText edtPhone;
    @BindView(R.id.edtContacts)
    ValidatorEditText edtContacts;
    @BindView(R.id.spinnerKind)
    MaterialSpinner spinnerKind;
    @BindView(R.id.btnCreateDate)
    RoundButton btnCreateDate;
    @BindView(R.id.btnPayDate)
    RoundButton btnPayDate;
    @BindView(R.id.btnExpireDateDate)
    RoundButton btnExpireDateDate;
    /**
     * Each date picker is built on its first click and then kept, so later clicks reopen the same
     * dialog.
     */
    private TimePickerView mDatePickerPayDate;
    private TimePickerView mDatePickerExpireDateDate;

    /**
     * Storage read and write permissions, requested on start with request code 1 when
     * checkPermissions reports they are not all granted.
     */
    private static final String[] NEEDED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ImageSelectGridAdapter mAdapter;
    /**
     * Holds the picked or loaded image; the adapter allows one, and saveBill only ever uploads the
     * first entry.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Tenant id from the launching intent; an empty id selects the add title and skips the lookup,
     * and saveBill sends it as the "id" param either way.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_manage_form);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * pay date button
     */
    @OnClick(R.id.btnPayDate)
    public void btnPayDate() {
        // The callback formats the chosen date with the yyyyMMdd pattern into the button text, and
        // saveBill reads that text back as payDate, so no separate date field is kept.
        if (mDatePickerPayDate == null) {
            mDatePickerPayDate = new TimePickerBuilder(this, (date, v) -> {
                btnPayDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            }).setTitleText("日期选择").build();
        }
        mDatePickerPayDate.show();
    }

    /**
     * expire date button
     */
    @OnClick(R.id.btnExpireDateDate)
    public void btnExpireDateDate() {
        // Same lazy picker as for the pay date; this button's text becomes the expireDate param.
        if (mDatePickerExpireDateDate == null) {
            mDatePickerExpireDateDate = new TimePickerBuilder(this, (date, v) -> {
                btnExpireDateDate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            }).setTitleText("日期选择").build();
        }
        mDatePickerExpireDateDate.show();
    }

    public void initViews() {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }

        // Six kind labels, so spinner indices run 0 to 5; the index itself is what setForm selects
        // by and what saveBill stores as kind, so reordering these labels changes the meaning of
        // saved values.
        List<String> items = new ArrayList<>();
        items.add("停用");
        items.add("签到版");
        items.add("标准版");
        items.add("机构版");
        items.add("幼儿园版");
        items.add("实验版");
        spinnerKind.setItems(items);

        try {
            Intent intent = getIntent();
            id = intent.getStringExtra("id");

            // Defaults for a new tenant: kind 2 selects the third label and the create date is the
            // current time; they are shown first and replaced if getById later succeeds.
            TenantEntity te = new TenantEntity().setKind(2);
            te.setCreateDate(DateUtil.getDatetime());
            setForm(te);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty id picks the add title, otherwise the edit title.
        String title = StrUtil.isEmpty(id) ? "添加租户" : "修改租户";
        titleBar.setLeftClickListener(view -> finish())
                .setTitle(title)
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        hideSoftKeyboard(view);
                        // saveBill runs only when SingleClickUtil.isSingleClick() returns
                        // true.
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });
        // Returns at once for an empty id, leaving the defaults in place.
        getById(id);
    }

    private void setForm(TenantEntity entity) {
        // A null entity, such as a success reply without content, leaves the form as it is.
        if (entity == null) {
            return;
        }
        edtTenName.setText(entity.getTenName());
        edtPhone.setText(entity.getPhone());
        edtContacts.setText(entity.getContacts());

        btnCreateDate.setText(entity.getCreateDate());
        btnPayDate.setText(entity.getPayDate());
        btnExpireDateDate.setText(entity.getExpireDate());
        // The kind is used directly as an index, so it is expected to lie in 0..5.
        spinnerKind.setSelectedIndex(entity.getKind());

        // A stored image URL is wrapped as a LocalMedia so the grid and preview can show it; it is
        // appended, so anything already in the list stays.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            mSelectList.add(new LocalMedia(entity.getImageUrl(), 0, 0, ""));
        }
        //上传图片
        GridLayoutManager manager = new GridLayoutManager(TenantManageFormActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A fresh layout manager and adapter are made on every setForm call, so the second call
        // from getById replaces the ones built for the defaults.
        mAdapter = new ImageSelectGridAdapter(TenantManageFormActivity.this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // One-image limit, matching maxSelectNum(1) in onAddPicClick.
        mAdapter.setSelectMax(1);
        // The lambda reads the mSelectList field at click time, so it previews the list that
        // onActivityResult put there, not the one present at setup.
        mAdapter.setOnItemClickListener((position, v) -> {
            //预览图片
            PictureSelector.create(TenantManageFormActivity.this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);
        });
    }

    /**
     * 获取租户信息
     */
    private void getById(String tenantId) {
        if (StrUtil.isEmpty(tenantId)) {
            return;
        }
        // The dialog is shown before the request and dismissed in both callbacks.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/tenant/getById"))
                .addParams("id", tenantId)
                .build().execute(new ResponseCallback<ResultEntity<TenantEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<TenantEntity> response, int id) {
                dialog.dismiss();
                // Only a result of "success" fills the form; anything else shows the server's
                // message.
                if ("success".equals(response.getResult())) {
                    TenantEntity te = response.getContent();
                    setForm(te);
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    private void saveBill() {
        String tenName = edtTenName.getText().toString().trim();
        // Fields are checked in the order name, phone, contacts; the first empty one shows its
        // error and stops the save.
        if (StrUtil.isEmpty(tenName)) {
            XToastUtils.error("租户名称不能为空");
            return;
        }
        String phone = edtPhone.getInputValue().trim();
        if (StrUtil.isEmpty(phone)) {
            XToastUtils.error("租户电话不能为空");
            return;
        }
        String contacts = edtContacts.getInputValue().trim();
        if (StrUtil.isEmpty(contacts)) {
            XToastUtils.error("联系人员不能为空");
            return;
        }

        File bitImageFile = null;
        File imageFile = null;
        int selectSize = mSelectList.size();
        // Only the first entry is used; with none selected the form goes out without a file.
        if (selectSize > 0) {
            imageFile = new File(mSelectList.get(0).getPath());
        }


        // Dates go out as the buttons' current text and kind as the spinner index, e.g. the third
        // label sends "2"; the create date is not sent.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/tenant/regTenant"))
                .addParams("id", id)
                .addParams("tenName", tenName)
                .addParams("phone", phone)
                .addParams("contacts", contacts)
                .addParams("payDate", btnPayDate.getText().toString())
                .addParams("expireDate", btnExpireDateDate.getText().toString())
                .addParams("kind", String.valueOf(spinnerKind.getSelectedIndex()));

        // A path that is not an existing local file, such as an image URL loaded by setForm, is
        // skipped, so the form is sent without an image.
        if (imageFile != null && imageFile.exists()) {
            Uri imageUri = Uri.fromFile(imageFile);
            // The image is decoded with 1920 by 1080 passed as bounds and written to a new file
            // under the picked file's name, which becomes the "imageFile" part; a null bitmap
            // sends no image.
            Bitmap imageBitmap = ImageUtil.uriToScaledBitmap(this, imageUri, 1920, 1080);
            if (imageBitmap != null) {
                bitImageFile = FileUtil.convertBitmapToFile(imageBitmap, imageFile.getName());
                postFormBuilder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Effectively final copy so the callbacks can delete the converted file; they delete it
        // after both error and response, while the picked original is left alone.
        File finalBitImageFile = bitImageFile;
        postFormBuilder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                dialog.dismiss();
                XToastUtils.error("网络异常!");
            }

            @Override
            public void onResponse(ResultEntity<String> response, int id) {
                dialog.dismiss();
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }
                if ("success".equals(response.getResult())) {
                    XToastUtils.success("提交成功");
                    // Closes the form on success, returning to the screen that opened it.
                    finish();
                } else {
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }


    @Override
    public void onAddPicClick() {
        // Opens the picker in single mode with the current selection marked; its result comes back
        // through onActivityResult under CHOOSE_REQUEST.
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces the field with a new list, so the adapter is given it again before
                // refreshing; saveBill and the preview also read this field.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


}
