/*
 * Shows one cui payment record: its group name, pay money, contents, pay QR code image and a grid
 * of its students. initViews reads the "id" extra, fills the form and the student grid from blank
 * objects, then calls getById. getById posts the id, and on success setForm fills the fields and
 * loads the image with Glide, while setFormStudList rebuilds the grid adapter and the count.
 * imageUrl is shared between setForm, which sets it, and viewQrcodeImg, which opens a preview of
 * it.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.CuiPaymentFormOperateCallback;
import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.CuiPaymentFormAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.CuiPaymentVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 崔费单-明细
 *
 */
public class CuiPaymentViewActivity extends BaseActivity implements CuiPaymentFormOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.imageView)
    ImageView imageView;

    //表单控件
    @BindView(R.id.edtGroupsName)
    ValidatorEditText edtGroupsName;
    @BindView(R.id.edtPayMoney)
    ValidatorEditText edtPayMoney;
    @BindView(R.id.edtContents)
    MultiLineEditText edtContents;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    @BindView(R.id.txtSelectStudQty)
    TextView txtSelectStudQty;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CuiPaymentFormAdapter mStudListAdapter;
    private List<CuiPaymentGroupsStudEntity> mStudentList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;


    /**
     * id comes from the "id" extra. imageUrl is set only when a record with a non-empty QR code
     * URL arrives, so until then a click on the image does nothing.
     */
    private String id = "";
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cui_payment_view);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        try {
            id = getIntent().getStringExtra("id");
            // Filling from blank objects first puts the adapter, layout manager and count in place
            // before the request returns.
            setForm(new CuiPaymentEntity());
            setFormStudList(new CuiPaymentVo());
        } catch (Exception e) {
            e.printStackTrace();
        }


        titleBar.setLeftClickListener(view -> finish());

        // getById still runs if reading the extra threw, in which case it sends the initial "".
        getById(id);
    }

    //查询数据
    private void getById(String id) {
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/cuiPayment/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<CuiPaymentVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();

                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<CuiPaymentVo> result, int id) {
                        dialog.dismiss();
                        if ("success".equals(result.getResult())) {
                            // The form is filled only when both the content and its entity are
                            // present. setFormStudList is still called with the content, and a
                            // null content keeps the previous mStudentList and shows the empty
                            // view.
                            if (result.getContent() != null) {
                                if (result.getContent().getEntity() != null)
                                    setForm(result.getContent().getEntity());
                            }
                            setFormStudList(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }


    private void setForm(CuiPaymentEntity form) {
        if (form == null) return;


        edtGroupsName.setText(form.getGroupsName());
        // A null pay money is shown as an empty field; any other value is shown through
        // String.valueOf.
        edtPayMoney.setText(String.valueOf(form.getPayMoney() == null ? "" : form.getPayMoney()));
        edtContents.setContentText(form.getContents());

        // An empty URL leaves both imageUrl and the image as they were. DiskCacheStrategy.ALL has
        // Glide cache both the original and the transformed image on disk.
        if (!StrUtil.isEmpty(form.getPayQrcodeUrl())) {
            imageUrl = form.getPayQrcodeUrl();
            Glide.with(this).load(form.getPayQrcodeUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    private void setFormStudList(CuiPaymentVo studList) {
        // The list is replaced only when there is at least one student. Otherwise the current list
        // is kept while the empty view is shown.
        if (studList != null && studList.getStudList() != null && studList.getStudList().size() > 0) {
            mStudentList = studList.getStudList();
            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }

        mRecyclerView.setHasFixedSize(true);
        // Students are laid out three per row.
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mStudListAdapter = new CuiPaymentFormAdapter(mStudentList, this, this);
        mRecyclerView.setAdapter(mStudListAdapter);

        // The count is the size of mStudentList; for example, seven students show "7".
        this.countSelectStudQty(); //显示收费学生总数
    }


    /**
     * A preview opens only after setForm has stored a non-empty URL.
     */
    @OnClick({R.id.imageView})
    public void viewQrcodeImg() {
        if (!StrUtil.isEmpty(imageUrl)) {
            Utils.previewPicture(this, imageUrl);
        }
    }

    //显示收费学生总数
    private void countSelectStudQty() {
        // A null list shows an empty text rather than 0.
        txtSelectStudQty.setText(mStudentList == null ? "" : String.valueOf(mStudentList.size()));
    }

    @Override
    public void deleteStudent(CuiPaymentGroupsStudEntity item, int position) {

    }

}
