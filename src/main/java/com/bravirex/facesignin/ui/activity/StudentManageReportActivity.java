/*
 * Shows a student report screen with two vertical tab bars, one for groups and one for classes,
 * above a selectable student list, and lets users with the right permissions move the selected
 * students into a new class. findList loads groups, classes and students in one request. Picking a
 * group calls findListByGroupsId, which reloads classes and students; picking a class calls
 * findListByStudClass, which reloads only students. All three paths end in loadDataAdapter, which
 * refills the shared mDataList and recounts the selection. The active filters live in currGroupsId
 * and currStudClass, and each request also sends the keyword box's current text.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentManageReportOperateCallback;
import com.bravirex.facesignin.entity.StudClassEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.StudentManageReportAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudClassVo;
import com.bravirex.facesignin.vo.StudGroupsVo;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;
import com.xuexiang.xui.widget.tabbar.vertical.ITabView;
import com.xuexiang.xui.widget.tabbar.vertical.TabAdapter;
import com.xuexiang.xui.widget.tabbar.vertical.TabView;
import com.xuexiang.xutil.display.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Passed to StudentManageReportAdapter as its callback, which gives the adapter access to
 * openStudentForm and countSelectedStudQty.
 */
public class StudentManageReportActivity extends BaseActivity implements StudentManageReportOperateCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edtKeyword)
    ValidatorEditText edtKeyword;
    @BindView(R.id.v_empty_view)
    LinearLayout v_empty_view;
    @BindView(R.id.tab_layoutGroups)
    VerticalTabLayout tab_layoutGroups;
    @BindView(R.id.tab_layoutClass)
    VerticalTabLayout tab_layoutClass;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.txtSelectedStudQty)
    TextView txtSelectedStudQty;
    /**
     * Selected group id; null stands for the 全部 tab and is sent as an empty groupsId.
     */
    private Long currGroupsId;


    /**
     * Created on the first loadDataAdapter call and reused after that, so it stays null until the
     * first successful response.
     */
    private StudentManageReportAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    //当前数据
    private List<StudentEntity> mDataList = new ArrayList<>();
    /**
     * Group tab entries with the prepended 全部 row at index 0, so a tab position is also an index
     * into this list.
     */
    private List<StudGroupsEntity> mGroupsList = new ArrayList<>();
    /**
     * Cleared and refilled in place by initStudClass; after each of those calls, index 0 is the 全部
     * row.
     */
    private List<StudClassEntity> mClassList = new ArrayList<>();
    /**
     * Class filter sent with each request; findListByGroupsId empties it, so changing group drops
     * the class filter.
     */
    private String currStudClass = "";

    /**
     * Built in initViews and opened only from the 操作 title action.
     */
    private XUISimplePopup mListPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_report);
        ButterKnife.bind(this);
        mRecyclerView = this.findViewById(R.id.recyclerView);
        // The request runs asynchronously, so initViews still attaches the tab listeners and the
        // popup right after it is sent.
        this.findList();
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, such as after
        // StudentManageFormActivity closes, so edits show up; on first start this runs after the
        // findList call in onCreate.
        this.findList();
    }


    public void initViews() {
        TitleBar.ActionList finishAction = new TitleBar.ActionList();
        // 具有增删改查权限及手机号查看权限时，显示操作按钮
        if (RoleMenuUtils.hasAuth("FaceManage", 2) && CacheUtil.getHasViewPhone()) {
            finishAction.add(new TitleBar.TextAction("操作") {
                @Override
                public void performAction(View view) {
                    // mListPopup is assigned further down in this method, and a click can only
                    // come later, so it is set by then.
                    mListPopup.showDown(view);
                }
            });
        }
        // The back arrow closes the screen; the action list stays empty when the permission check
        // fails.
        titleBar.setLeftClickListener(v -> finish()).addActions(finishAction);

        //批量操作
        mListPopup = new XUISimplePopup<>(this, new String[]{"批量修改班级"})
                .create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
                    // Position 0 is the popup's only entry, 批量修改班级.
                    switch (position) {
                        case 0:
                            this.bathModifyStudClass();
                            break;
                    }
                })
                .setHasDivider(true);


        // Reselecting runs the same reload as selecting, so tapping the current group again
        // refreshes it.
        this.tab_layoutGroups.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // The tab adapter and mGroupsList share the same list, so the position matches;
                // the 全部 row is built without an id.
                currGroupsId = mGroupsList.get(position).getId();
                findListByGroupsId();
            }


            @Override
            public void onTabReselected(TabView tab, int position) {
                currGroupsId = mGroupsList.get(position).getId();
                findListByGroupsId();
            }

            @Override
            public void onTabUnselected(TabView tab, int position) {
            }
        });

        //选择班级
        this.tab_layoutClass.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Index 0 is the 全部 row, whose studClass is that label text, and it is sent as
                // studClass unchanged.
                currStudClass = mClassList.get(position).getStudClass();
                findListByStudClass();
            }


            @Override
            public void onTabReselected(TabView tab, int position) {
                currStudClass = mClassList.get(position).getStudClass();
                findListByStudClass();
            }

            @Override
            public void onTabUnselected(TabView tab, int position) {
            }
        });

    }

    @OnClick(R.id.cbSelectAll)
    public void cbSelectAll() {
        // With no rows, no item is changed and the counter is not refreshed, though the box keeps
        // whatever checked state the click gave it.
        if (this.mDataList == null || this.mDataList.size() == 0) {
            return;
        }
        // The box's state after the click is the value written to every row.
        boolean isCheck = this.cbSelectAll.isChecked();
        for (StudentEntity item : this.mDataList) {
            item.setmSelected(isCheck);
        }
        // Redraw all rows, then recount so the counter matches; for example, 5 rows all checked
        // show 5.
        this.mAdapter.notifyDataSetChanged();
        this.countSelectedStudQty();
    }

    @Override
    public void openStudentForm(StudentEntity item) {
        Intent intent = new Intent(this, StudentManageFormActivity.class);
        Bundle bundle = new Bundle();
        // A null id is passed as an empty string under the key id.
        bundle.putString("id", (item.getId() == null ? "" : String.valueOf(item.getId())));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void countSelectedStudQty() {
        // Counts rows whose flag is Boolean true; null and false both count as unselected, so
        // flags true, null, true give 2.
        int qty = 0;
        if (this.mDataList != null && this.mDataList.size() > 0) {
            for (StudentEntity item : this.mDataList) {
                if (item.getmSelected() != null && item.getmSelected()) {
                    qty++;
                }
            }
        }
        this.txtSelectedStudQty.setText(String.valueOf(qty));
    }


    @OnClick(R.id.btnSearch)
    public void btnSearch() {
        // Search runs the full reload, which rebuilds both tab bars and clears currGroupsId.
        this.findList();
    }


    /**
     * Full reload of the group tabs, class tabs and student list from one response, filtered by
     * the keyword. The group tabs come back on "全部", and so does currGroupsId.
     */
    private void findList() {
        // The keyword is read once here and sent with this request.
        String keyword = this.edtKeyword.getInputValue();
        // The dialog instance is kept so that each callback dismisses this one.
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findGroupsStudQty"))
                .addParams("keyword", keyword)
                .build()
                .execute(new ResponseCallback<ResultEntity<StudGroupsVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudGroupsVo> data, int id) {
                        loadingDialog.dismiss();
                        // Any result other than success shows the server's message and leaves the
                        // lists and tabs as they were.
                        if ("success".equals(data.getResult())) {

                            //加载分组
                            List<StudGroupsEntity> allList = new ArrayList<>();
                            if (data.getContent() != null && data.getContent().getGroupsList() != null) {
                                allList.addAll(data.getContent().getGroupsList());
                            }
                            //计算总数
                            int total = allList.stream().mapToInt(StudGroupsEntity::getStudQty).sum();
                            // Prepend 全部 with the sum of all groups; for example, groups of 12 and
                            // 8 students give a 全部 badge of 20.
                            allList.add(0, new StudGroupsEntity().setGroupsName("全部").setStudQty(total));
                            //绑定数据
                            tab_layoutGroups.setTabAdapter(new MyGroupsTabAdapter(allList));
                            // Reassigned rather than refilled: the new tab adapter and this field
                            // share allList, so tab positions line up with mGroupsList.
                            mGroupsList = allList;
                            // Reset so that later class requests send an empty groupsId.
                            currGroupsId = null;

                            //初始化班级信息
                            if (data.getContent() != null && data.getContent().getClassList() != null) {
                                initStudClass(data.getContent().getClassList());
                            } else {
                                initStudClass(null);
                            }

                            //绑定数据
                            if (data.getContent() != null && data.getContent().getStudList() != null) {
                                loadDataAdapter(data.getContent().getStudList());
                            } else {
                                loadDataAdapter(null);
                            }

                        } else {
                            XToastUtils.error(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Rebuilds the class tabs in place: it copies the given classes and prepends 全部 with their
     * summed count, so classes of 30 and 25 give 55. Null input yields only the 全部 row with 0.
     */
    private void initStudClass(List<StudClassEntity> classList) {
        mClassList.clear();
        if (classList != null)
            mClassList.addAll(classList);
        //计算总数
        int total = mClassList.stream().mapToInt(StudClassEntity::getStudQty).sum();
        mClassList.add(0, new StudClassEntity().setStudClass("全部").setStudQty(total));
        //绑定数据
        tab_layoutClass.setTabAdapter(new MyClassTabAdapter(mClassList));
        // Marks 全部 as the selected class tab after every rebuild.
        tab_layoutClass.setTabSelected(0);
    }

    /**
     * Reloads the class tabs and students for the chosen group. It clears currStudClass first,
     * then initStudClass moves the class tabs back to index 0.
     */
    private void findListByGroupsId() {
        this.currStudClass = "";
        String keyword = this.edtKeyword.getInputValue();
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findListByReport"))
                .addParams("groupsId", (this.currGroupsId == null ? "" : String.valueOf(this.currGroupsId)))
                .addParams("studClass", this.currStudClass)
                .addParams("keyword", keyword)
                .addParams("showParentQty", "1")
                .build()
                .execute(new ResponseCallback<ResultEntity<StudClassVo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<StudClassVo> data, int id) {
                        loadingDialog.dismiss();
                        // On success, the class tabs are rebuilt for this group and the student
                        // list is replaced; the group tabs and their badges are left as they were.
                        if ("success".equals(data.getResult())) {

                            //初始化班级信息
                            initStudClass(data.getContent().getClassList());

                            //绑定数据
                            loadDataAdapter(data.getContent().getStudList());

                        } else {
                            XToastUtils.error(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Filters students by the current group and class together; only the student list is replaced,
     * so both tab bars keep their selection.
     */
    private void findListByStudClass() {
        String keyword = this.edtKeyword.getInputValue();
        MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/findList"))
                .addParams("groupsId", (this.currGroupsId == null ? "" : String.valueOf(this.currGroupsId)))
                .addParams("studClass", this.currStudClass)
                .addParams("keyword", keyword)
                .addParams("showParentQty", "1")
                .build()
                .execute(new ResponseCallback<ResultList<StudentEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultList<StudentEntity> data, int id) {
                        loadingDialog.dismiss();
                        if ("success".equals(data.getResult())) {
                            //绑定数据
                            loadDataAdapter(data.getContent());
                        } else {
                            XToastUtils.error(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Replaces the visible rows and resets the selection: it clears the select-all box, shows the
     * empty view for null or empty input, and recounts from the new rows' own flags.
     */
    private void loadDataAdapter(List<StudentEntity> list) {
        // mDataList is the same object given to the adapter's constructor, so it is refilled in
        // place rather than reassigned.
        this.mDataList.clear();
        this.cbSelectAll.setChecked(false);
        if (list == null || list.size() == 0) {
            this.v_empty_view.setVisibility(View.VISIBLE);
        } else {
            this.mDataList.addAll(list);
            this.v_empty_view.setVisibility(View.GONE);
        }


        // Set up once, on the first load; a one-span GridLayoutManager lays the rows out as a
        // single column.
        if (mAdapter == null) {
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new StudentManageReportAdapter(mDataList, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Still needed on later loads, because only the list contents changed.
        mAdapter.notifyDataSetChanged();
        this.countSelectedStudQty();
    }


    /**
     * Feeds the group tabs from the list it is given, with each group's studQty as a badge and its
     * name as the title.
     */
    private static class MyGroupsTabAdapter implements TabAdapter {
        List<StudGroupsEntity> mGroupsList;

        public MyGroupsTabAdapter(List<StudGroupsEntity> list) {
            this.mGroupsList = list;
        }

        @Override
        public int getCount() {
            // A null list yields no tabs.
            return mGroupsList == null ? 0 : mGroupsList.size();
        }


        @Override
        public ITabView.TabBadge getBadge(int position) {
            return new ITabView.TabBadge.Builder()
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setBadgeNumber(mGroupsList.get(position).getStudQty())
                    .setBackgroundColor(0xff2faae5)
                    .setExactMode(true)
                    .setOnDragStateChangedListener((dragState, badge, targetView) -> {
                    }).build();
        }

        @Override
        public ITabView.TabIcon getIcon(Context context, int position) {
            return new ITabView.TabIcon.Builder()
                    .setIconGravity(Gravity.START)
                    .build();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            StudGroupsEntity item = mGroupsList.get(position);
            return new ITabView.TabTitle.Builder()
                    .setContent(StrUtil.ifNull(item.getGroupsName(), "未分组"))
                    .setTextColor(0xff36bc9b, 0xff757575)
                    .build();
        }


        @Override
        public int getBackground(int position) {
            return -1;
        }
    }

    /**
     * Same layout as MyGroupsTabAdapter, but for classes; a null class name is shown as 未分班.
     */
    private static class MyClassTabAdapter implements TabAdapter {
        List<StudClassEntity> mClassList;

        public MyClassTabAdapter(List<StudClassEntity> list) {
            this.mClassList = list;
        }

        @Override
        public int getCount() {
            return mClassList == null ? 0 : mClassList.size();
        }


        @Override
        public ITabView.TabBadge getBadge(int position) {
            return new ITabView.TabBadge.Builder()
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setBadgeNumber(mClassList.get(position).getStudQty())
                    .setBackgroundColor(0xff2faae5)
                    .setExactMode(true)
                    .setOnDragStateChangedListener((dragState, badge, targetView) -> {
                    }).build();
        }

        @Override
        public ITabView.TabIcon getIcon(Context context, int position) {
            return new ITabView.TabIcon.Builder()
                    .setIconGravity(Gravity.START)
                    .build();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            StudClassEntity item = mClassList.get(position);
            return new ITabView.TabTitle.Builder()
                    .setContent(StrUtil.ifNull(item.getStudClass(), "未分班"))
                    .setTextColor(0xff36bc9b, 0xff757575)
                    .build();
        }


        @Override
        public int getBackground(int position) {
            return -1;
        }
    }

    /**
     * Asks for the new class name; the input listener does nothing, and the text is read from the
     * dialog only when 确定 is pressed.
     */
    private void bathModifyStudClass() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tabbar_component)
                .title("提示")
                .content("")
                .input("请输入新的班级名称", "", false, (dialog, input) -> {
                })
                .inputRange(1, 5)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    String newStudClass = dialog.getInputEditText().getText().toString();
                    this.saveModifyStudClass(newStudClass);
                })
                .cancelable(false)
                .show();
    }


    /**
     * 保存批量修改班级名称
     *
     * @param studClass 新的班级名称，不能为空
     */
    private void saveModifyStudClass(String studClass) {
        if (StrUtil.isEmpty(studClass)) {
            XToastUtils.error("班级名称不能为空");
            return;
        }
        // Collects, as strings, the ids of rows whose flag is Boolean true; for example, ids 4 and
        // 9 are sent as studIds 4,9.
        List<String> studIds = new ArrayList<>();
        for (StudentEntity item : this.mDataList) {
            if (item.getmSelected() != null && item.getmSelected()) {
                studIds.add(String.valueOf(item.getId()));
            }
        }
        // Nothing is sent when no row is selected.
        if (studIds.size() <= 0) {
            XToastUtils.error("请选择学生!");
            return;
        }


        // Unlike in the loaders, this dialog is closed through the shared LoadingUtil instance
        // rather than through a kept reference.
        LoadingUtil.getInstance().show(this);
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/saveModifyStudClass"))
                .addParams("studIds", String.join(",", studIds))
                .addParams("studClass", studClass)
                .build()
                .execute(new ResponseCallback<ResultEntity<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        LoadingUtil.getInstance().dismiss();
                        XToastUtils.error(R.string.net_error);
                    }

                    @Override
                    public void onResponse(ResultEntity<String> data, int id) {
                        LoadingUtil.getInstance().dismiss();
                        if ("success".equals(data.getResult())) {
                            XToastUtils.success("修改成功.");
                            // A full reload follows success, so the counts and the moved students'
                            // classes show the new values; it also clears currGroupsId.
                            findList();
                        } else {
                            XToastUtils.error(data.getMsg());
                        }
                    }
                });
    }
}
