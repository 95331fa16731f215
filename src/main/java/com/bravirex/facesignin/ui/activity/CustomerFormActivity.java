/*
 * Edits one customer and submits it to the server together with at most one picture. initViews
 * requests any missing permissions, reads the optional "id" extra and fills the form with a blank
 * customer dated now. It then sets the title and, for a non-empty id, calls getById, whose reply
 * fills the form a second time. saveBill checks the name and turns the chosen picture into a
 * bitmap-derived file for upload. It posts every field, deletes that file once the request ends
 * either way, and finishes on success. mSelectList holds the picture and is shared by setForm, the
 * picker result, the preview click and saveBill.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.bravirex.facesignin.entity.CustomerEntity;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CustomerFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener{
    /**
     * These four permissions are requested together with request code 1 whenever checkPermissions
     * reports that they are not all granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.edtCustName)
    ValidatorEditText edtCustName;
    @BindView(R.id.edtPhone1)
    ValidatorEditText edtPhone1;
    @BindView(R.id.edtContacts1)
    ValidatorEditText edtContacts1;
    @BindView(R.id.edtPhone2)
    ValidatorEditText edtPhone2;
    @BindView(R.id.edtContacts2)
    ValidatorEditText edtContacts2;
    @BindView(R.id.edtTagName)
    ValidatorEditText edtTagName;
    @BindView(R.id.edtAddress)
    MultiLineEditText edtAddress;

    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;
    @BindView(R.id.btnCreateDate)
    RoundButton btnCreateDate;

    private ImageSelectGridAdapter mAdapter;
    /**
     * Holds the current picture. setForm appends the server image to it, and a picker result
     * replaces it outright.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * An empty id means a new customer. It is overwritten from the intent, and getStringExtra
     * returns null when the extra is absent.
     */
    private String id = "";
    private String province = "";
    private String city = "";
    private String area = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_form);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        }
        // Any exception from reading the extra or filling the form is only logged, so the title
        // bar and getById still run.
        try {
            this.id = getIntent().getStringExtra("id");
            // The blank customer has kind 2 and the current datetime as its create date, so a new
            // customer's form shows today's date.
            CustomerEntity cust = new CustomerEntity().setKind(2);
            cust.setCreateDate(DateUtil.getDatetime());
            this.setForm(cust);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title depends only on whether the id is empty.
        String title = StrUtil.isEmpty(id) ? "添加客户" : "修改客户";
        this.titleBar.setLeftClickListener(v -> finish())
                .setTitle(title)
                .addAction(new TitleBar.TextAction("提交") {
                    @Override
                    public void performAction(View view) {
                        // The keyboard is hidden before the single-click check, so it closes even
                        // on a repeated tap.
                        CustomerFormActivity.this.hideSoftKeyboard(view);
                        if (SingleClickUtil.isSingleClick()) {
                            saveBill();
                        }
                    }
                });
        // getById returns at once for an empty id, so only edits trigger a fetch.
        this.getById(this.id);
    }

    /**
     * A null customer leaves the form untouched. For an edit this runs twice, first with the blank
     * customer and then with the fetched one, and each run creates a fresh layout manager and
     * adapter.
     */
    private void setForm(CustomerEntity customer) {
        if (customer == null) return;

        this.edtCustName.setText(customer.getCustName());
        this.edtPhone1.setText(customer.getPhone1());
        this.edtContacts1.setText(customer.getContacts1());
        this.edtPhone2.setText(customer.getPhone2());
        this.edtContacts2.setText(customer.getContacts2());
        this.edtAddress.setContentText(customer.getAddress());
        this.edtTagName.setText(customer.getTagName());
        this.edtContents.setContentText(customer.getContents());
        this.btnCreateDate.setText(customer.getCreateDate());

        if (!StrUtil.isEmpty(customer.getImageUrl())) {
            // The server image is appended as a LocalMedia entry. The blank customer has no image
            // URL, so after an edit load the list holds only the fetched image.
            mSelectList.add(new LocalMedia(customer.getImageUrl(), 0, 0, ""));
        }
        // A vertical grid with a span count of 1 shows the picture list as one column.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        this.recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // With a maximum of 1, the grid holds at most a single picture.
        mAdapter.setSelectMax(1);
        // Tapping a picture opens the external preview at that position, reading whatever list
        // mSelectList points to at that moment.
        mAdapter.setOnItemClickListener((position, v) ->
                PictureSelector.create(CustomerFormActivity.this)
                        .themeStyle(R.style.XUIPictureStyle)
                        .openExternalPreview(position, mSelectList)
        );
    }

    /**
     * Loads one customer by id and refills the form on a "success" result. Any other result or a
     * network error only shows a toast.
     */
    private void getById(String id) {
        if (StrUtil.isEmpty(id)) {
            return;
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/customer/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<CustomerEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<CustomerEntity> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            setForm(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });

    }

    /**
     * Only the customer name is required. The other fields are sent exactly as typed, and kind is
     * always sent as "0".
     */
    private void saveBill() {
        if (StrUtil.isEmpty(this.edtCustName.getInputValue())) {
            XToastUtils.error("客户名称不能为空");
            return;
        }

        File targetFile = null;
        int selectLength = this.mSelectList.size();
        // Only the first selected item is uploaded.
        if (selectLength > 0) {
            targetFile = new File(mSelectList.get(0).getPath());
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/customer/save"))
                .addParams("id", this.id)
                .addParams("custName", this.edtCustName.getInputValue())
                .addParams("phone1", this.edtPhone1.getInputValue())
                .addParams("contacts1", this.edtContacts1.getInputValue())
                .addParams("phone2", this.edtPhone2.getInputValue())
                .addParams("contacts2", this.edtContacts2.getInputValue())
                .addParams("address", this.edtAddress.getContentText())
                .addParams("tagName", this.edtTagName.getInputValue())
                .addParams("contents", this.edtContents.getContentText())
                .addParams("kind", "0");

        File bitImageFile = null;
        // When the path does not name an existing file, or no bitmap can be made from it, the
        // request goes out without an imageFile part.
        if (targetFile != null && targetFile.exists()) {
            // The picture goes through ImageUtil.uriToScaledBitmap with bounds of 1920 and 1080
            // before it is written to a new file.
            Bitmap bmp = ImageUtil.uriToScaledBitmap(this, Uri.fromFile(targetFile), 1920, 1080);
            if (bmp != null) {
                bitImageFile = FileUtil.convertBitmapToFile(bmp, targetFile.getName());
                builder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }

        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);

        // An effectively final copy is needed because the anonymous callback captures it.
        File finalBitImageFile = bitImageFile;
        builder.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();

                // The upload file is removed on failure as well, so no copy is left behind after
                // an error.
                if (finalBitImageFile != null) {
                    finalBitImageFile.delete();
                }

                dialog.dismiss();
                XToastUtils.error("网络异常!");
            }

            @Override
            public void onResponse(ResultEntity<String> result, int id) {
                dialog.dismiss();
                if (finalBitImageFile != null) {
                    // The file is deleted before the result is checked, so it goes away on both
                    // success and server rejection.
                    finalBitImageFile.delete();
                }
                if ("success".equals(result.getResult())) {
                    XToastUtils.success("提交成功");
                    // Finishing returns to the list screen, whose onResume reloads the list.
                    finish();
                } else {
                    XToastUtils.error(result.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.btnGetAddress)
    public void btnGetAddress() {
    }

    @OnClick(R.id.btnPhone1)
    public void btnPhone1() {
        // The call is placed only when the phone field has text. callPhone belongs to
        // BaseActivity.
        if (!StrUtil.isEmpty(this.edtPhone1.getInputValue())) {
            this.callPhone(this.edtPhone1.getInputValue());
        }
    }

    @OnClick(R.id.btnPhone2)
    public void btnPhone2() {
        if (!StrUtil.isEmpty(this.edtPhone2.getInputValue())) {
            this.callPhone(this.edtPhone2.getInputValue());
        }
    }

    /**
     * Opens the picker in single-selection mode with the current picture preselected. The choice
     * comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onAddPicClick() {
        //打开图片选择
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current picture unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter needs the new list because mSelectList was reassigned rather
                    // than refilled.
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
