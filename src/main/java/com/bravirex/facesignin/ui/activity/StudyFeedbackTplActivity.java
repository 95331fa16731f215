/*
 * Lists study feedback templates for one of four tabs and lets the user add, edit, copy or delete
 * them. onResume and tab clicks call findList. findList posts the tab index to the server and, on
 * success, hands the rows to loadDataAdapter, which refills the shared mDataList shown by the
 * adapter. The activity passes itself to the adapter as its operate callback, so row actions come
 * back to openForm, btnCopyContents and btnDeleteContents. currTabSelectedIndex is the state
 * shared between the tab listener and those callbacks. A delete reloads the current tab, and the
 * form activity receives the template's id as an extra.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudyFeedbackTplOperateCallback;
import com.bravirex.facesignin.entity.StudyFeedbackTplEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.StudyFeedbackTplAdapter;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFeedbackTplActivity extends BaseActivity implements StudyFeedbackTplOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;
    private RecyclerView mRecyclerView;
    private StudyFeedbackTplAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Index of the last clicked tab, 0 to 3 in the order the tabs are added; findList sends it as
     * tabKind.
     */
    private volatile int currTabSelectedIndex=0;
    private List<StudyFeedbackTplEntity> mDataList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_feedback_tpl);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on every return to this screen, so a template saved in the
        // form appears without a manual refresh.
        findList(getTabSelectedIndex());
    }

    public void initViews() {
        TitleBar.ActionList saveAction = new TitleBar.ActionList();
        // The add action opens the form with a new entity whose null id becomes the empty string
        // in openForm.
        saveAction.add(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                // The form opens only when SingleClickUtil.isSingleClick() returns true.
                // Otherwise the tap is ignored.
                if(SingleClickUtil.isSingleClick()) {
                    openForm(new StudyFeedbackTplEntity());
                }
            }
        });
        titleBar.setLeftClickListener(v -> finish()).addActions(saveAction);
        // The order of these four tabs fixes the tabKind value each one sends, from 0 for the
        // first to 3 for the last.
        mTabSegment.addTab(new TabSegment.Tab("全部"));
        mTabSegment.addTab(new TabSegment.Tab("平台"));
        mTabSegment.addTab(new TabSegment.Tab("校区"));
        mTabSegment.addTab(new TabSegment.Tab("我的"));
        int space = DensityUtils.dp2px(this, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.notifyDataChanged();
        // Selecting tab 0 matches the field's starting value; the listener is registered
        // afterwards, so the first load comes from onResume, not from here.
        mTabSegment.selectTab(0);
        // The lambda parameter shadows the field, which is why the assignment needs this.
        mTabSegment.setOnTabClickListener(currTabSelectedIndex -> {
            this.currTabSelectedIndex = currTabSelectedIndex;
            findList(currTabSelectedIndex);
        });
    }

    private void findList(int tabIndex){
        // Each call shows its own dialog and dismisses that same instance in both callbacks.
        MiniLoadingDialog dialog= LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedbackTpl/findList"))
                .addParams("tabKind",String.valueOf(tabIndex))
                .build()
                .execute(new ResponseCallback<ResultList<StudyFeedbackTplEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudyFeedbackTplEntity> response, int id) {
                        dialog.dismiss();
                        // Only an exact "success" result refreshes the rows; any other result
                        // shows the server's message and leaves the list unchanged.
                        if("success".equals(response.getResult())) {
                            loadDataAdapter(response.getContent());
                        }else{
                            XToastUtils.error(response.getMsg());
                        }
                    }
                });
    }

    private void loadDataAdapter(List<StudyFeedbackTplEntity> list) {
        // The list is cleared and refilled in place because the adapter holds this same list
        // object; null or empty content leaves it empty.
        mDataList.clear();
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
        }
        // The layout manager and adapter are created on the first load only; later loads just
        // notify the adapter.
        if(mAdapter==null) {
            mRecyclerView.setHasFixedSize(true);
            int spanCount = 1;
            // A grid with one column lays the templates out as a single vertical list.
            mLayoutManager = new GridLayoutManager(this, spanCount);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudyFeedbackTplAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getTabSelectedIndex() {
        return currTabSelectedIndex;
    }

    @Override
    public void btnCopyContents(StudyFeedbackTplEntity rowData) {
        ClipboardUtils.copyTextToClipboard(this,rowData.getContents());
    }

    @Override
    public void openForm(StudyFeedbackTplEntity rowData) {
        // Only a saved template, one with a non-null id, of kind 0 is refused with a message; new
        // entities and other kinds go on to the form.
        if(rowData!=null&&rowData.getId()!=null&&rowData.getKind()==0){
            XToastUtils.info("平台创建的模板不能修改");
            return;
        }
        Intent intent=new Intent(this,StudyFeedbackTplFormActivity.class);
        Bundle bundle = new Bundle();
        // A new template is passed as an empty id, which the form sends on to both getById and
        // save.
        bundle.putString("id", rowData.getId()==null?"":String.valueOf(rowData.getId()));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void btnDeleteContents(StudyFeedbackTplEntity rowData) {
        // The delete request is sent only after the user confirms; the cancel button just closes
        // the dialog.
        DialogLoader.getInstance().showConfirmDialog(this, "确定要删除吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike findList, this keeps no dialog reference and relies on LoadingUtil's
                // shared dismiss in both callbacks.
                LoadingUtil.getInstance().show(StudyFeedbackTplActivity.this);
                OkHttpUtils.post().url(NetUtil.joinUrl("fac/studyFeedbackTpl/delete"))
                        .addParams("id",String.valueOf(rowData.getId()))
                        .build()
                        .execute(new ResponseCallback<ResultEntity<String>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                LoadingUtil.getInstance().dismiss();
                                XToastUtils.error(R.string.net_error);
                            }

                            @Override
                            public void onResponse(ResultEntity<String> response, int id) {
                                LoadingUtil.getInstance().dismiss();
                                if("success".equals(response.getResult())) {
                                    XToastUtils.success("删除成功.");
                                    // Reloads the current tab so the deleted row disappears from
                                    // the list.
                                    findList(getTabSelectedIndex());
                                }else{
                                    XToastUtils.error(response.getMsg());
                                }
                            }
                        });
                // The confirm dialog closes as soon as the request is sent, not when it completes.
                dialog.cancel();
            }
        }, "取消");
    }
}
