/*
 * Shows a searchable list of customers loaded from the server, and lets the user add a customer,
 * delete one or preview its picture. findList posts the keyword with kind 0 on every resume and on
 * each search click. It passes the returned list to loadDataAdapter, which refills mDataList,
 * toggles the empty view and updates the count label. Adding opens CustomerFormActivity with an
 * empty id. Delete and preview requests come from the adapter rows through
 * CustomerOperateCallback, and a successful delete reloads the list. Because loading runs in
 * onResume, coming back from the form also refreshes the list.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.CustomerOperateCallback;
import com.bravirex.facesignin.entity.CustomerEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.CustomerAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 客户
 */
public class CustomerActivity extends BaseActivity implements CustomerOperateCallback {

    /**
     * These annotated views are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    @BindView(R.id.txtCustCount)
    TextView txtCustCount;

    /**
     * Found with findViewById instead of ButterKnife. Its layout manager and adapter are attached
     * only on the first load.
     */
    private RecyclerView mRecyclerView;
    private CustomerAdapter mAdapter;
    /**
     * Cleared and refilled in place rather than reassigned, because this same instance is the one
     * handed to CustomerAdapter.
     */
    private List<CustomerEntity> mDataList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // Binding must come before initViews, which uses titleBar.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate on first start and again on each return to this screen, such as
        // after saving in the form.
        findList();
    }
    public void initViews() {
        this.titleBar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        // The form opens only when SingleClickUtil.isSingleClick() returns true.
                        if (SingleClickUtil.isSingleClick()) {
                            // An empty id makes CustomerFormActivity show the add title and skip
                            // loading an existing customer.
                            openForm("");
                        }
                    }
                });
    }
    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        this.findList();
    }

    private void findList() {
        String keyword = this.edtKeyword.getInputValue();
        // The returned dialog is captured so that both callbacks dismiss the same instance.
        MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/customer/findList"))
                .addParams("keyword", keyword)
                .addParams("kind", "0")
                .build()
                .execute(new ResponseCallback<ResultList<CustomerEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<CustomerEntity> result, int id) {
                        dialog.dismiss();
                        // Only an exact "success" result refreshes the list. Any other result
                        // shows the server's message and leaves the old rows on screen.
                        if ("success".equals(result.getResult())) {
                            loadDataAdapter(result.getContent());
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }
                });
    }

    /**
     * A null or empty list clears every row and shows the empty view. A non-empty list replaces
     * the rows and hides it.
     */
    private void loadDataAdapter(List<CustomerEntity> dataList) {
        mDataList.clear();
        if (dataList != null && dataList.size() != 0) {
            mDataList.addAll(dataList);
            v_empty_view.setVisibility(View.GONE);
        } else {
            v_empty_view.setVisibility(View.VISIBLE);
        }
        // 首次加载
        if (mAdapter == null) {
            // The view is set up only once, and later loads just notify the existing adapter.
            mRecyclerView.setHasFixedSize(true);
            // A grid with a span count of 1 lays the rows out as a single column.
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new CustomerAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // The label shows the adapter's item count after the refresh. For example, 3 returned
        // customers give "3", and an empty result gives "0".
        this.txtCustCount.setText(String.valueOf(mAdapter.getItemCount()));
    }

    /**
     * 跳转到表单
     */
    private void openForm(String id) {
        // The id travels under the "id" key, which CustomerFormActivity reads with
        // getStringExtra("id").
        Intent intent = new Intent(this, CustomerFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }


    /**
     * Asks for confirmation with the customer's name. On confirm it posts the id to the delete
     * endpoint, and on success it shows a toast and reloads the list.
     */
    @Override
    public void btnDelete(CustomerEntity entity) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + entity.getCustName() + "]吗?",
                "确定",

                (dialog, which) -> {
                    // The dialog instance is not kept here. Both callbacks close it through
                    // LoadingUtil.getInstance().dismiss().
                    LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post()
                            .url(NetUtil.joinUrl("fac/customer/delete"))
                            .addParams("id", String.valueOf(entity.getId()))
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    LoadingUtil.getInstance().dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> result, int id) {
                                    LoadingUtil.getInstance().dismiss();
                                    if ("success".equals(result.getResult())) {
                                        XToastUtils.success("删除成功.");
                                        findList();
                                    } else {
                                        XToastUtils.error(result.getMsg());
                                    }
                                }
                            });
                    // The confirm dialog closes as soon as the request is queued, without waiting
                    // for the reply.
                    dialog.cancel();
                },
                "取消"
        );
    }

    @Override
    public void viewImg(CustomerEntity entity) {
        // A customer with an empty image URL does nothing on tap.
        if (!StrUtil.isEmpty(entity.getImageUrl())) {
            Utils.previewPicture(this, entity.getImageUrl());
        }
    }
}
