/*
 * Edits one CuiPayment bill: a name, an amount, a description, at most one payment QR image and a
 * list of students. On create it requests any missing storage and SMS permissions and fills the
 * form with empty data. It then loads the bill for the "id" extra from fac/cuiPayment/getById and
 * fills the form and student grid again. Students come back from the picker through
 * ActivityOnStudentSelectHandler, which this screen registers with on every resume, and are merged
 * into mStudentList without duplicate IDs. Saving posts the fields, the comma-joined student IDs
 * and a scaled copy of the image; pushing then sends one pushBill request per student, in
 * sequence.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.BaseStudSelectOperateCallback;
import com.bravirex.facesignin.callback.CuiPaymentFormOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.handler.ActivityOnStudentSelectHandler;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.CuiPaymentFormAdapter;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.CuiPaymentVo;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 催缴单据保存
 */
public class CuiPaymentFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener , BaseStudSelectOperateCallback  , CuiPaymentFormOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view_qrcode)
    RecyclerView recyclerViewQrcode;
    @BindView(R.id.edtGroupsName)
    ValidatorEditText edtGroupsName;
    @BindView(R.id.edtPayMoney)
    ValidatorEditText edtPayMoney;
    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;
    @BindView(R.id.txtSelectStudQty)
    TextView txtSelectStudQty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    /**
     * Grid manager for the student list; setFormStudList replaces it every time it runs.
     */
    private LinearLayoutManager mLayoutManager;
    private ImageSelectGridAdapter mAdapter;
    /**
     * Picked QR image entries, limited to one by both the adapter and the picker. saveBill uploads
     * only index 0. onActivityResult replaces the whole list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private CuiPaymentFormAdapter mStudListAdapter;
    /**
     * Students on the bill, in display order and push order. The ID list sent by saveBill and the
     * index walked by pushBill both follow this order. setFormStudList replaces it only when the
     * server list is non-empty.
     */
    private List<CuiPaymentGroupsStudEntity>  mStudentList  = new ArrayList<>();
    /**
     * Bill ID. It starts from the "id" extra and is sent to save as "id". The ID returned by a
     * successful save overwrites it, so a later push or a second save uses the stored bill.
     */
    private volatile String groupsId = "";

    /**
     * initViews checks these every time and, if any is missing, requests all of them with request
     * code 1.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_form);
        // Binding has to run before initViews, because initViews uses the bound views straight
        // away.
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Registering on every resume, and not only once, makes this screen the selection target again
     * whenever it comes back to the foreground, for example after the picker opened by
     * btnAddStudent closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //监听学生选择操作
        ActivityOnStudentSelectHandler.getInstance().setCallback(this);
    }

    /**
     * Placeholder action: it only shows an info toast and does not change the form.
     */
    @OnClick(R.id.btnContentsTpl)
    public void btnContentsTpl(){
        XToastUtils.info("模板在建设中，您有好的模板帮忙发到系统反馈上传给平台！");
    }

    public void initViews() {
        if(!checkPermissions(NEEDED_PERMISSIONS)){
            ActivityCompat.requestPermissions(this,NEEDED_PERMISSIONS,1);
        }
        // The form is first filled from an empty entity and an empty VO, so the adapters and the
        // empty view exist before the network reply arrives. Any exception here is only printed,
        // and the title bar is still built.
        try {
            groupsId = getIntent().getStringExtra("id");
            this.setForm(new CuiPaymentEntity());
            this.setFormStudList(new CuiPaymentVo());
        }catch (Exception e){
            e.printStackTrace();
        }
        TitleBar.ActionList more = new TitleBar.ActionList();
        // Save and push are added only when RoleMenuUtils.hasAuth("CuiPayment", 2) is true.
        // Without it, the title bar offers only the back action.
        if(RoleMenuUtils.hasAuth("CuiPayment", 2)) {
            more.add(new TitleBar.TextAction("保存") {
                @Override
                public void performAction(View view) {
                    saveBill(0);
                }
            });
            more.add(new TitleBar.TextAction("推送") {
                @Override
                public void performAction(View view) {
                    // Pushing asks for confirmation first. Only the confirm button runs
                    // saveBill(1), which saves and then starts the push chain.
                    DialogLoader.getInstance().showConfirmDialog(CuiPaymentFormActivity.this,
                            "确定要推送给家长微信吗？录了学生家长信息才会推送,推送后将不能再编辑了。",
                            "确定",
                            (dialog, which) -> {
                                dialog.cancel();
                                saveBill(1);
                            },"取消");
                }
            });
        }
        titleBar.setLeftClickListener(view -> finish())
                .addActions(more);
        // getStringExtra returns null when the extra is absent, and that value is passed on to the
        // request as it is.
        this.getById(groupsId);
    }

    /**
     * The loading dialog is dismissed in both callbacks. On success, setForm runs only when the
     * content and its entity exist. setFormStudList always runs and shows the empty view when the
     * content or its list is missing.
     */
    private void getById(String id){
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/getById"))
                .addParams("id",id)
                .build().execute(new ResponseCallback<ResultEntity<CuiPaymentVo>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<CuiPaymentVo> resultEntity, int i) {
                dialog.dismiss();
                if ("success".equals(resultEntity.getResult())) {
                    if(resultEntity.getContent() != null && resultEntity.getContent().getEntity() != null){
                        setForm(resultEntity.getContent().getEntity());
                    }
                    setFormStudList(resultEntity.getContent());
                } else {
                    XToastUtils.error(resultEntity.getMsg());
                }
            }
        });
    }

    /**
     * A null entity leaves the form as it is. A null amount is shown as empty text, and any other
     * amount goes through StrUtil.removeTrailingZero. A non-empty QR URL is appended to
     * mSelectList. The image grid is rebuilt on each call as one column with a maximum of one
     * image.
     */
    private void setForm(CuiPaymentEntity entity){
        if(entity == null){
            return ;
        }
        edtGroupsName.setText(entity.getGroupsName());
        edtPayMoney.setText(String.valueOf( entity.getPayMoney() == null  ? "" : StrUtil.removeTrailingZero(entity.getPayMoney())));
        edtContents.setContentText(entity.getContents());
        if(!StrUtil.isEmpty(entity.getPayQrcodeUrl())){
            mSelectList.add(new LocalMedia(entity.getPayQrcodeUrl(), 0,0, ""));
        }
        GridLayoutManager mgr = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerViewQrcode.setLayoutManager(mgr);
        recyclerViewQrcode.setAdapter(mAdapter = new ImageSelectGridAdapter(this, this));
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(1);
        // The lambda reads the mSelectList field when it is tapped, so it previews whatever list
        // is current at that moment, including one replaced by onActivityResult.
        mAdapter.setOnItemClickListener((position1, v) -> {
            PictureSelector.create(this)
                    .themeStyle(R.style.XUIPictureStyle) // xml设置动态样式
                    .openExternalPreview(position1, mSelectList);
        });
    }

    /**
     * The VO's list is used only when it is non-empty; otherwise the current list is kept and the
     * empty view is shown. The three-column grid and its adapter are rebuilt over mStudentList on
     * every call, and the count label is updated last.
     */
    private void setFormStudList(CuiPaymentVo vo){
        if(vo !=null && vo.getStudList() != null && vo.getStudList().size() >0){
            mStudentList = vo.getStudList();
            v_empty_view.setVisibility(View.GONE);
        }else{
            v_empty_view.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setHasFixedSize(true);

        // 使用网格布局管理器
        mLayoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // 设置adapter
        mStudListAdapter = new CuiPaymentFormAdapter(mStudentList,this,this);
        mRecyclerView.setAdapter(mStudListAdapter);
        this.countSelectStudQty();
    }



    /**
     * 保存单据
     * @param kind 保存种类 0：表示不推送,只保存。1：保存后推送
     */
    private void saveBill(int kind){
        // All three text fields are required for both kinds. The first empty field shows its error
        // toast and stops the save before anything is sent.
        String groupsName = edtGroupsName.getInputValue();
        if(StrUtil.isEmpty(groupsName)){
            XToastUtils.error("催费名称不能为空");
            return ;
        }
        String payMoney = edtPayMoney.getInputValue();
        if(StrUtil.isEmpty(payMoney)){
            XToastUtils.error("催费金额不能为空");
            return;
        }
        String contents  = edtContents.getContentText();
        if(StrUtil.isEmpty(contents)){
            XToastUtils.error("描述内容不能为空");
            return;
        }

        // 上传用的压缩图片，请求结束后删除
        File bitImageFile = null;
        // Only the first selected entry is used. Its path is wrapped as a File, and the exists
        // check further down decides whether an image is attached at all.
        File selectedImageFile = null;
        if(mSelectList.size() > 0){
            selectedImageFile = new File(mSelectList.get(0).getPath());
        }
        // Students are required only when pushing. A plain save with no students sends an empty
        // studIds value.
        if(kind > 0){
            if(mStudentList == null || mStudentList.size() == 0){
                XToastUtils.error("请添加学生");
                return;
            }
        }

        //处理学生IDS
        StringBuilder studIds = new StringBuilder();
        // Joins getStudId values in list order, and isFirst keeps a comma from appearing before
        // the first ID. For example, IDs 5 and 9 give "5,9", and an empty list gives "".
        boolean isFirst = true;
        for (CuiPaymentGroupsStudEntity s : mStudentList){
            if(!isFirst){
                studIds.append(",");
            }
            isFirst = false;
            studIds.append(s.getStudId());
        }
        PostFormBuilder pb = OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/save"))
                .addParams("id",groupsId)
                .addParams("kind",String.valueOf(kind))
                .addParams("groupsName",groupsName)
                .addParams("payMoney",payMoney)
                .addParams("contents",contents)
                .addParams("studIds",studIds.toString());
        // An existing file is decoded through ImageUtil.uriToScaledBitmap with the bounds 1920 and
        // 1080, then written to a new file with the original name. If decoding returns null, the
        // save continues without an image.
        if(selectedImageFile != null && selectedImageFile.exists()){
            Bitmap bitmap = ImageUtil.uriToScaledBitmap(this,  Uri.fromFile(selectedImageFile),
                    1920,
                    1080);
            if (bitmap != null) {
                bitImageFile = FileUtil.convertBitmapToFile(bitmap, selectedImageFile.getName());
                pb.addFile("imageFile", bitImageFile.getName(), bitImageFile);
            }
        }
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        // Effectively final copy of the temporary file, so the anonymous callback can delete it in
        // both outcomes.
        final File finalBitImageFile = bitImageFile;
        pb.build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                if(finalBitImageFile != null ){
                    finalBitImageFile.delete();
                }
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultEntity<String> resultEntity, int i) {
                // Dismissal and deletion of the temporary file happen before the result check, so
                // they also run when the server reports a failure.
                dialog.dismiss();
                if(finalBitImageFile != null ){
                    finalBitImageFile.delete();
                }
                if ("success".equals(resultEntity.getResult())) {
                    //保存成功
                    groupsId = resultEntity.getContent();
                    XToastUtils.success("保存成功");
                    // Kind 0 closes at once. Kind 1 starts the push chain at index 0, and the
                    // chain closes the screen when it ends.
                    if(kind  > 0){
                        pushBill(0,kind);
                    }else{
                        finish();
                    }
                } else {
                    XToastUtils.error(resultEntity.getMsg());
                }
            }
        });
    }

    /**
     * Pushes one student per request and recurses from the callback, so the requests run strictly
     * one after another. An error, a success and a failure result all move on to the next index.
     * With three students, indexes 0, 1 and 2 are sent, then index 3 finishes the activity; with
     * no students it finishes at once.
     */
    private void pushBill(int index,int kind){
        if(index > (mStudentList.size()-1)){
            this.finish();
            return ;
        }
        CuiPaymentGroupsStudEntity ent = mStudentList.get(index);
        // The bill name is read again from the field on each step, while the ID comes from
        // groupsId as set by the save.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/cuiPayment/pushBill"))
                .addParams("groupsId",groupsId)
                .addParams("groupsName",edtGroupsName.getInputValue())
                .addParams("studId",String.valueOf(ent.getStudId()))
                .addParams("studName",ent.getStudName())
                .addParams("kind",String.valueOf(kind))
                .build().execute(new ResponseCallback<ResultEntity<String>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                XToastUtils.error(R.string.net_error);
                pushBill(index + 1,kind);
            }
            @Override
            public void onResponse(ResultEntity<String> resultEntity, int i) {
                if ("success".equals(resultEntity.getResult())) {
                    //推送成功
                    XToastUtils.success((index + 1)+".推送成功["+ent.getStudName()+"]");
                } else {
                    XToastUtils.error(resultEntity.getMsg()+"["+ent.getStudName()+"]");
                }
                pushBill(index + 1,kind);
            }
        });
    }




    /**
     * Opens the picker in single mode with the current entry preselected. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    @Override
    public void onAddPicClick() {
        Utils.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not reach the switch, so the current selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter is handed the new list object, because the field was reassigned
                    // rather than changed in place.
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btnAddStudent)
    public void btnAddStudent(){
        // Same CuiPayment right as the title bar actions. Without it, only a toast appears and the
        // picker does not open.
        if(!RoleMenuUtils.hasAuth("CuiPayment", 2)) {
            XToastUtils.toast(this.getString(R.string.L20002));
            return ;
        }
        // SingleClickUtil filters rapid repeat taps, so the picker opens at most once per tap
        // burst.
        if (SingleClickUtil.isSingleClick()) {
            // Sends the current IDs to the picker as a comma-joined "studIds" string, in the same
            // format saveBill uses. The selection comes back through onSelectCallback.
            StringBuilder studIds = new StringBuilder();
            boolean isFirst = true;
            for(CuiPaymentGroupsStudEntity ent : mStudentList){
                if(!isFirst){
                    studIds.append(",");
                }
                isFirst = false;
                studIds.append(ent.getStudId());
            }
            Intent intent = new Intent(this, CuiPaymentStudSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("studIds",studIds.toString());
            intent.putExtras(bundle);
            navigateToNewPage(intent);
        }
    }

    /**
     * Shows a menu with the student's name and one delete item. Choosing it removes the row at the
     * index reported by the adapter, then refreshes the view and the count.
     */
    @Override
    public void deleteStudent(CuiPaymentGroupsStudEntity data, int index) {
        DialogLoader.getInstance().showContextMenuDialog(this, data.getStudName(), new String[]{"删除"},
                (dialog, which) -> {
                    mStudentList.remove(index);
                    this.refreshStudList();
                });
    }

    //学生选择回调处理
    @Override
    public void onSelectCallback(List<StudentEntity> studList) {
        // A null or empty selection changes nothing. Each picked student is added unless a row
        // with an equal studId already exists. For example, an existing list [3, 7] and a
        // selection [7, 8] give [3, 7, 8]. New rows copy the ID, name and image URL, and use
        // updateDate as billDate.
        if(studList != null && studList.size() >0){
            for (StudentEntity ent : studList){
                boolean isExist = false;
                for(int i=0;i < mStudentList.size();i++){
                    CuiPaymentGroupsStudEntity tester = mStudentList.get(i);
                    //判断是否重复
                    if(tester.getStudId().equals(ent.getId())){
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    //没有重复增加添加集合里
                    mStudentList.add(new CuiPaymentGroupsStudEntity().setStudId(ent.getId())
                            .setStudName(ent.getStudName())
                            .setStudImageUrl(ent.getImageUrl())
                            .setBillDate(ent.getUpdateDate()));
                }
            }
            this.refreshStudList();
        }
    }

    /**
     * Needed after every in-place change to mStudentList, so that the empty view, the grid and the
     * count stay in step with the list.
     */
    private void refreshStudList(){
        if(mStudentList != null && mStudentList.size() > 0){
            v_empty_view.setVisibility(View.GONE);
        }else{
            v_empty_view.setVisibility(View.VISIBLE);
        }
        mStudListAdapter.notifyDataSetChanged();
        this.countSelectStudQty();
    }

    private void countSelectStudQty(){
        // A null list shows an empty label instead of a count.
        txtSelectStudQty.setText(mStudentList == null ? "" : String.valueOf(mStudentList.size()));
    }

}
