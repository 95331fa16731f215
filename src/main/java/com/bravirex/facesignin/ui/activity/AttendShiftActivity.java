/*
 * List screen of attendance shifts, with entry points to add, delete and manage students. Both
 * onCreate and onResume call findList, so on first launch the list loads twice and it reloads
 * every time the screen returns from a form. findList first shows the cached shifts from ShiftUtil
 * and then replaces them with the server list. Both go through loadDataAdapter, which refills the
 * one mDataList the adapter holds. The adapter reports row actions through
 * AttendShiftOperateCallback, which sends them to btnAddStudent and btnDeleteAttendShift.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.DialogInterface;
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
import com.bravirex.facesignin.callback.AttendShiftOperateCallback;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.AttendShiftAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AttendShiftActivity extends BaseActivity implements AttendShiftOperateCallback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;

    private RecyclerView mRecyclerView;
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place, never reassigned.
     */
    private List<AttendShiftEntity> mDataList = new ArrayList<>();
    private AttendShiftAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Built in initViews after the title action that uses it, which is safe because the action
     * only touches it when tapped.
     */
    private XUISimplePopup mListPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_shift);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        initViews();
        findList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from an add, edit or student screen.
        findList();
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        titleBar.setLeftClickListener((v)->{
            finish();
        });
        //获取权限
        if(RoleMenuUtils.hasAuth("AttendShift", 2)) {
            // The "操作" action only appears with the permission; the popup is built either way but
            // can only be opened from here.
            titleBar.addAction(new TitleBar.TextAction("操作") {
                @Override
                public void performAction(View view) {
                    mListPopup.showDown(view);
                }
            });
        }
        // Menu positions 0, 1 and 2 are passed straight to addForm as the kind value.
        mListPopup = new XUISimplePopup<>(AttendShiftActivity.this, new String[] {
                "添加班次",
                "添加课程",
                "添加重扣课程"
        }).create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
            switch (position) {
                case 0:
                    addForm(0);
                    break;
                case 1:
                    addForm(1);
                    break;
                case 2:
                    addForm(2);
                    break;
            }
        }).setHasDivider(true);
    }

    private void addForm(int kind){
        Intent intent;
        // Kinds 1 and 2 open the course form, and any other value (here 0) opens the shift form.
        if(kind==1 || kind==2) {
            intent = new Intent(this, AttendCourseFormActivity.class);
        }else{
            intent = new Intent(this, AttendShiftFormActivity.class);
        }
        Bundle bundle = new Bundle();
        // An empty id marks a new record to the form screens; kind goes as a string because
        // AttendCourseFormActivity reads it with getStringExtra.
        bundle.putString("id", "");
        bundle.putString("kind", String.valueOf(kind));
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    /**
     * 加载班次信息
     *
     */
    private void findList() {
        //获取缓存数据
        List<AttendShiftEntity> list = ShiftUtil.getInstance().initData(null).getShiftData();
        // Cached data from ShiftUtil fills the screen before the request returns, and the server
        // result then replaces it.
        loadDataAdapter(list);
        //更新数据
        MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(AttendShiftActivity.this);
        // The request has no parameters and returns the whole list.
        String url = NetUtil.joinUrl("fac/attendShift/findList");
        OkHttpUtils.post().url(url).build().execute(new ResponseCallback<ResultList<AttendShiftEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                miniLoadingDialog.dismiss();
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<AttendShiftEntity> shiftEntity, int id) {
                miniLoadingDialog.dismiss();
                // On failure the cached list stays on screen, and only the server's message is
                // shown.
                if ("success".equals(shiftEntity.getResult())) {
                    //加载数据
                    loadDataAdapter(shiftEntity.getContent());
                }else{
                    XToastUtils.error(shiftEntity.getMsg());
                }
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void loadDataAdapter(List<AttendShiftEntity> shiftEntities){
        // Clearing first means a null or empty result leaves an empty list with the empty view
        // showing.
        mDataList.clear();
        if(null==shiftEntities || shiftEntities.size()==0){
            v_empty_view.setVisibility(View.VISIBLE);
        }else{
            mDataList.addAll(shiftEntities);
            v_empty_view.setVisibility(View.GONE);
        }

        // The adapter and layout manager are created once, on the first call, which is the
        // cached-data call from findList; later calls only notify.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            // A span count of 1 lays the grid out as a single column.
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new AttendShiftAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnAddStudent(AttendShiftEntity attendShiftEntity) {
        Intent intent = new Intent(this, AttendShiftStudActivity.class);
        Bundle bundle = new Bundle();
        // The shift id goes to the student screen as a string under "attendId".
        bundle.putString("attendId", String.valueOf(attendShiftEntity.getId()));
        bundle.putString("attendName", attendShiftEntity.getAttendName());
        intent.putExtras(bundle);
        navigateToNewPage(intent);
    }

    @Override
    public void btnDeleteAttendShift(final AttendShiftEntity attendShiftEntity) {
        //确认
        DialogLoader.getInstance().showConfirmDialog(
                AttendShiftActivity.this,
                "确定要删除[" + attendShiftEntity.getAttendName() + "]吗?",
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除数据
                        MiniLoadingDialog miniLoadingDialog = LoadingUtil.getInstance().show(AttendShiftActivity.this);
                        String url = NetUtil.joinUrl("fac/attendShift/delete");
                        // The request starts only after the user confirms in the dialog.
                        OkHttpUtils.post().url(url).addParams("id", String.valueOf(attendShiftEntity.getId())).build().execute(new ResponseCallback<ResultEntity<String>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                miniLoadingDialog.dismiss();
                                XToastUtils.error(R.string.net_error);
                            }
                            @Override
                            public void onResponse(ResultEntity<String> obj, int id) {
                                miniLoadingDialog.dismiss();
                                // After a successful delete the list reloads from cache and
                                // server; a failure shows a fixed message instead of the server's.
                                if ("success".equals(obj.getResult())) {
                                    XToastUtils.success("删除成功.");
                                    //重新获取
                                    findList();
                                }else{
                                    XToastUtils.error("删除失败.");
                                }
                            }
                        });
                        // The dialog closes as soon as the request is queued, without waiting for
                        // the response.
                        dialog.cancel();
                    }
                }, "取消");
    }
}
