/*
 * Shows the class groups returned by the server in a one-column list and lets the user add a
 * group, delete one, or open a group's student page. findList posts to the list endpoint behind a
 * loading dialog. On a "success" result, loadDataAdapter swaps in the new data, toggles the empty
 * view and attaches a fresh adapter that holds this activity as its ClassGroupsOperateCallback.
 * The row buttons call back into btnAddStudent or btnDeleteClassGroups; the first opens the
 * student page and the second deletes the group and reloads. The list is fetched in onCreate and
 * again on every onResume, so changes made on pages opened from here show on return.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.ClassGroupsOperateCallback;
import com.bravirex.facesignin.entity.ClassGroupsEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.ClassGroupsAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassGroupsActivity extends BaseActivity implements ClassGroupsOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    private RecyclerView mRecyclerView;
    private ClassGroupsAdapter mAdapter;
    /**
     * Replaced wholesale by each load, and becomes null when the server sends no content.
     */
    private List<ClassGroupsEntity> mDataList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_groups);
        ButterKnife.bind(this);

        mRecyclerView = findViewById(R.id.recyclerView);

        initViews();

        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume is what makes a group saved in the form page appear when this
        // page is shown again.
        findList();
    }

    public void initViews() {
        titleBar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction("添加") {
                    @Override
                    public void performAction(View view) {
                        // The page only opens when isSingleClick() returns true, which keeps
                        // repeated taps from stacking forms.
                        if (SingleClickUtil.isSingleClick()) {
                            //添加
                            Intent intent = new Intent(ClassGroupsActivity.this, ClassGroupsFormActivity.class);
                            Bundle bundle = new Bundle();
                            // An empty id puts ClassGroupsFormActivity in add mode: it shows the
                            // add title and sends the empty id back when saving.
                            bundle.putString("id", "");//表示添加
                            intent.putExtras(bundle);

                            navigateToNewPage(intent);
                        }
                    }
                });
    }

    final void findList() {
        // The dialog is dismissed in both callbacks, on a network error and on any parsed
        // response, so it closes whichever way the request ends.
        final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post()
                .url(NetUtil.joinUrl("fac/classGroups/findListWithUser"))
                .build().execute(new ResponseCallback<ResultList<ClassGroupsEntity>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<ClassGroupsEntity> lists, int id) {
                dialog.dismiss();
                // Only the exact result string "success" counts; anything else, including a null
                // result, shows the server's message instead.
                if ("success".equals(lists.getResult())) {
                    loadDataAdapter(lists.getContent());
                } else {
                    XToastUtils.error(lists.getMsg());
                }
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every load rather than updating the old adapter.
     * The empty view shows for a null or empty list, and the adapter still receives the list as it
     * is, null included.
     */
    private void loadDataAdapter(List<ClassGroupsEntity> dataList) {
        mDataList = dataList;

        if (mDataList == null || mDataList.size() == 0) {
            v_empty_view.setVisibility(View.VISIBLE);
        } else {
            v_empty_view.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the rows out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // This activity is passed for both trailing arguments, so the adapter can reach it both as
        // the page and as its ClassGroupsOperateCallback for the row buttons.
        mAdapter = new ClassGroupsAdapter(mDataList, this, this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void btnAddStudent(ClassGroupsEntity classGroups) {
        //添加学生
        Intent intent = new Intent(ClassGroupsActivity.this, ClassGroupsStudActivity.class);
        Bundle bundle = new Bundle();
        // ClassGroupsStudActivity reads both keys back under the same names: the id goes with its
        // requests and the name becomes its title.
        bundle.putString("classGroupsId", String.valueOf(classGroups.getId()));
        bundle.putString("groupsName", classGroups.getGroupsName());
        intent.putExtras(bundle);

        navigateToNewPage(intent);
    }

    @Override
    public void btnDeleteClassGroups(ClassGroupsEntity classGroups) {
        //删除
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定要删除[" + classGroups.getGroupsName() + "]吗?",
                "确定",
                (dialog, which) -> {
                    // The request starts inside the confirm button's handler, and dialog.cancel()
                    // below runs as soon as it is sent rather than after the reply. So the confirm
                    // dialog closes at once, while the loading dialog stays up until a callback
                    // fires.
                    MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(this);
                    OkHttpUtils.post().url(NetUtil.joinUrl("fac/classGroups/delete"))
                            .addParams("id", String.valueOf(classGroups.getId()))
                            .build()
                            .execute(new ResponseCallback<ResultEntity<String>>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    miniLoadingDialog.dismiss();
                                    XToastUtils.error(R.string.net_error);
                                }

                                @Override
                                public void onResponse(ResultEntity<String> result, int id) {
                                    miniLoadingDialog.dismiss();
                                    if ("success".equals(result.getResult())) {
                                        XToastUtils.success("删除成功.");

                                        // Reloading after a successful delete drops the removed
                                        // group from the list.
                                        findList();
                                    } else {
                                        XToastUtils.error(result.getMsg());
                                    }
                                }

                            });
                    dialog.cancel();
                }, "取消");
    }
}
