/*
 * Shows one school notification in detail. The id arrives as an intent extra, getById fetches the
 * record, and setForm fills in the title, contents, read count, creation time and a picture grid.
 * Tapping the read count or the txtReady view opens SchoolNotifyViewLogActivity for the same id.
 * Nothing is fetched when the id is missing or empty.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.SchoolNotifyEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.NineGridRecycleAdapter;
import com.bravirex.facesignin.ui.model.ImageViewInfo;
import com.bravirex.facesignin.ui.model.NineGridInfo;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 通知查看
 */
public class SchoolNotifyViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtContents)
    TextView txtContents;
    @BindView(R.id.txtReadQty)
    TextView txtReadQty;
    @BindView(R.id.txtCreateDate)
    TextView txtCreateDate;

    private NineGridRecycleAdapter mAdapter;
    //图片集合
    private List<NineGridInfo> mSelectList = new ArrayList<>();

    /**
     * Starts empty and is overwritten in initViews; getStringExtra yields null when the extra is
     * absent, and getById passes that to StrUtil.isEmpty before any request.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notify_view);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        try {
            // An exception here is only printed, leaving id at its earlier value.
            id = getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setLeftClickListener(view -> finish());
        getById(id);
    }

    /**
     * Both views share this handler, and the log screen receives the id under the notifyId key
     * rather than id.
     */
    @OnClick({R.id.txtReadQty, R.id.txtReady})
    public void txtReadQty() {
        Intent intent = new Intent(SchoolNotifyViewActivity.this, SchoolNotifyViewLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notifyId", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @Title: setForm
     * @Description: 显示通知详情
     * @return: void
     */
    private void setForm(SchoolNotifyEntity entity) {
        // A success response without content leaves every view at its layout default.
        if (entity == null) {
            return;
        }
        if (!StrUtil.isEmpty(entity.getImageUrls())) {
            // Picture URLs are stored as one string joined by semicolons. Example: a.jpg;b.jpg
            // becomes two ImageViewInfo entries in a single NineGridInfo group, while a string of
            // only semicolons splits into zero parts and adds no group, because String.split drops
            // trailing empty strings.
            String[] imageUrls = entity.getImageUrls().split(";");
            if (imageUrls != null && imageUrls.length > 0) {
                List<ImageViewInfo> imgList = new ArrayList<>();
                for (String img : imageUrls) {
                    imgList.add(new ImageViewInfo(img));
                }
                mSelectList.add(new NineGridInfo("通知附件", imgList));
            }
        }

        txtTitle.setText(entity.getTitle());
        txtContents.setText(entity.getContents());
        txtReadQty.setText(String.valueOf(entity.getReadQty()));
        txtCreateDate.setText(DateUtil.getYmdHm(entity.getCreateDate()));

        // The layout manager, divider and adapter are set up only after data has arrived, so until
        // the response comes the list has none.
        recyclerView.setLayoutManager(new XLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new NineGridRecycleAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.refresh(mSelectList);

    }

    private void getById(String id) {
        if (StrUtil.isEmpty(id)) {
            return;
        }
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()//
                .url(NetUtil.joinUrl("fac/schoolNotify/getById"))
                .addParams("id", id)
                .build()//
                .execute(new ResponseCallback<ResultEntity<SchoolNotifyEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<SchoolNotifyEntity> response, int id) {
                        loadingDialog.dismiss();
                        if ("success".equals(response.getResult())) {
                            setForm(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }


}
