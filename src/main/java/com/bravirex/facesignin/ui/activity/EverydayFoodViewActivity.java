/*
 * Read-only detail screen for one food record. initViews reads the "id" extra and getById posts it
 * to fac/everydayFood/getById; on success the returned record goes to setForm, which fills the two
 * text views and builds a single nine-grid section of its images. Nothing is loaded when the id is
 * empty, and the views keep their layout defaults.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.EverydayFoodEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.NineGridRecycleAdapter;
import com.bravirex.facesignin.ui.model.ImageViewInfo;
import com.bravirex.facesignin.ui.model.NineGridInfo;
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
 * 日常饮食详情
 *
 */
public class EverydayFoodViewActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtContents)
    TextView txtContents;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtCreateDate)
    TextView txtCreateDate;

    private NineGridRecycleAdapter mAdapter;
    /**
     * Sections for the nine-grid adapter; setForm appends at most one per call and does not clear
     * it.
     */
    private List<NineGridInfo> mSelectList = new ArrayList<>();
    /**
     * Overwritten from the intent's id extra, which is null when that extra is absent.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_food_view);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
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
        });
        // The request is asynchronous; the screen stays at layout defaults until setForm runs from
        // the response.
        getById(this.id);
    }


    /**
     * 设置信息表单
     *
     */
    private void setForm(EverydayFoodEntity record) {
        // A success response with no content leaves the screen unfilled.
        if(record==null) return;

        if(!StrUtil.isEmpty(record.getImageUrls())){
            // Image URLs arrive as one ;-separated string: "a.jpg;b.jpg" gives two tiles, "a.jpg;"
            // gives one because Java's split drops trailing empties, but "a.jpg;;b.jpg" keeps an
            // empty middle entry.
            String[] imageUrls=record.getImageUrls().split(";");
            if(imageUrls!=null && imageUrls.length>0){
                List<ImageViewInfo> list = new ArrayList<>();
                for (String p : imageUrls) {
                    list.add(new ImageViewInfo(p));
                }
                // All images go into one section titled 饮食图片; a record with no images gets no
                // section.
                mSelectList.add(new NineGridInfo("饮食图片", list));
            }
        }

        txtContents.setText(record.getContents());
        txtCreateDate.setText(record.getCreateDate());


        // Layout manager, divider and adapter are set only here, inside the response path, so the
        // list stays empty until a record arrives.
        recyclerView.setLayoutManager(new XLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter = new NineGridRecycleAdapter());
        mAdapter.refresh(mSelectList);
    }


    /**
     * 加载饮食详情
     *
     */
    private void getById(String id) {
        // No dialog and no request when the id is empty.
        if(StrUtil.isEmpty(id)) return;
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils
                .post()
                .url(NetUtil.joinUrl("fac/everydayFood/getById"))
                .addParams("id", id)
                .build()
                .execute(new ResponseCallback<ResultEntity<EverydayFoodEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<EverydayFoodEntity> response, int id) {
                        dialog.dismiss();
                        // Same check as the form's save: a null result counts as failure and shows
                        // the server message.
                        if ("success".equals(response.getResult())) {
                            setForm(response.getContent());
                        } else {
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }
}
