/*
 * Shows a server-loaded student list split by vertical group tabs, with keyword search, per-row
 * selection and bulk actions for deleting or moving the selected students. findList posts the
 * keyword and gets back the groups with their student counts plus a student list. It puts a
 * synthetic "全部" group at the front, rebuilds the tabs and fills mDataList through
 * loadDataAdapter. Choosing a tab calls findListByGroupsId, which replaces only the student list.
 * Selection is kept on each StudentEntity's mSelected flag, and every successful delete or move
 * calls findList again so the tabs, counts and list match the server.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.StudentManageOperateCallback;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.StudentManageAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ClipboardUtils;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.StudGroupsVo;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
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

public class StudentManageActivity extends BaseActivity implements StudentManageOperateCallback {
	/**
	 * Storage read/write permissions requested in initViews with request code 1 when
	 * checkPermissions reports they are not all granted.
	 */
	private static final String[] NEEDED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.tab_layoutGroups)
	VerticalTabLayout tab_layoutGroups;
	@BindView(R.id.cbSelectAll)
	CheckBox cbSelectAll;
	@BindView(R.id.txtStudCount)
	TextView txtStudCount;
	@BindView(R.id.txtSelectedStudQty)
	TextView txtSelectedStudQty;
	@BindView(R.id.edtKeyword)
	ValidatorEditText edtKeyword;
	@BindView(R.id.v_empty_view)
	LinearLayout v_empty_view;

	/**
	 * Looked up with findViewById rather than ButterKnife; its layout manager and adapter are
	 * attached lazily on the first loadDataAdapter call.
	 */
	private RecyclerView mRecyclerView;
	private StudentManageAdapter mAdapter;
	/**
	 * 列表布局管理器
	 */
	private LinearLayoutManager mLayoutManager;
	/**
	 * Backing list for the adapter. It is created once and only cleared and refilled, never
	 * reassigned, because the adapter is constructed with this same list object.
	 */
	private List<StudentEntity> mDataList = new ArrayList<>();
	/**
	 * Tab entries from the last successful findList, with "全部" at index 0; tab positions index
	 * directly into it.
	 */
	private List<StudGroupsEntity> mGroupsList;
	private XUISimplePopup mListPopup;
	/**
	 * Group id of the last tab the user picked; a null value is sent to the server as an empty
	 * groupsId.
	 */
	private Long currGroupsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_manage);
		ButterKnife.bind(this);
		mRecyclerView = findViewById(R.id.recyclerView);
		// findList runs here and again in onResume, so on first launch the list is requested
		// twice; onResume alone also reloads after returning from a form or sub-page.
		findList();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		findList();
	}

	public void initViews() {
		if (!checkPermissions(NEEDED_PERMISSIONS)) {
			// 检查权限列表，若需要请求的权限还未全部授权则请求权限
			ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
		}
		TitleBar.ActionList actionList = new TitleBar.ActionList();
		// The 更多 and 添加 actions only appear when the FaceManage authority check passes and the
		// cached phone-view flag is set; openStudentForm applies the same two checks.
		if (RoleMenuUtils.hasAuth("FaceManage", 2)) {
			if (CacheUtil.getHasViewPhone()) {
				actionList.add(new TitleBar.TextAction("更多") {
					@Override
					public void performAction(View view) {
						// mListPopup is assigned further down in this method; this works because
						// the action only dereferences it on click, after initViews has finished.
						mListPopup.showDown(view);
					}
				});
				actionList.add(new TitleBar.TextAction("添加") {
					@Override
					public void performAction(View view) {
						if (SingleClickUtil.isSingleClick()) {
							openStudentForm(new StudentEntity());
						}
					}
				});
			}
		}
		titleBar.setLeftClickListener(v -> finish())
				.addActions(actionList);
		// Each title's index is the position handled in the switch below, so reordering this array
		// means renumbering the cases too.
		String titles[] = {"导入学生", "Excel导入导出", "学生班组", "班级统计", "类型统计", "批量删除", "已删除学生","移动到"};
		mListPopup = new XUISimplePopup<>(this, titles)
				.create(DensityUtils.dip2px(this, 350), (adapter, item, position) -> {
					switch (position) {
						case 0:
							if (RoleMenuUtils.isSuperAdmin()) {
								navigateToNewPage(StudentExportEntryActivity.class);
							} else {
								XToastUtils.info("只有超级管理员才能操作");
							}
							break;
						case 1:
                            if (RoleMenuUtils.isSuperAdmin()) {
                                chooseFile();
                            } else {
                                XToastUtils.info("只有超级管理员才能操作");
                            }
                            break;
						case 2:
							if (RoleMenuUtils.isSuperAdmin()) {
								navigateToNewPage(StudGroupsActivity.class);
							} else {
								XToastUtils.info("只有超级管理员才能操作");
							}
							break;
						// Cases 3 and 4, the two report pages, are the only entries without the
						// super-admin check.
						case 3:
							navigateToNewPage(StudentManageReportActivity.class);
							break;
                        case 4:
                            navigateToNewPage(StudentManageTypeReportActivity.class);
                            break;
						case 5:
							if (RoleMenuUtils.isSuperAdmin()) {
								// The bulk delete runs only after confirmation and acts on
								// whatever rows are selected at that moment; deleteByIds itself
								// reports empty or unselected lists.
								DialogLoader.getInstance().showConfirmDialog(this,
										"确定要批量删除吗?",
										"确定",
										(dialog, which) -> {
											deleteByIds();
											dialog.cancel();
										},
										"取消");
							} else {
								XToastUtils.info("只有超级管理员才能操作");
							}
							break;
						case 6:
							if (RoleMenuUtils.isSuperAdmin()) {
								navigateToNewPage(StudentManageUnDeleteActivity.class);
							} else {
								XToastUtils.info("只有超级管理员才能操作");
							}
							break;
						case 7:
							if (RoleMenuUtils.isSuperAdmin()) {
								moveToGroups();
							} else {
								XToastUtils.info("只有超级管理员才能操作");
							}
							break;
						default:
							break;
					}
				}).setHasDivider(true);

		tab_layoutGroups.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabView tabView, int position) {
				// The index lines up with mGroupsList because the tab adapter was built from that
				// same list in findList.
				currGroupsId = mGroupsList.get(position).getId();
				findListByGroupsId();
			}

			@Override
			public void onTabReselected(TabView tabView, int position) {
				currGroupsId = mGroupsList.get(position).getId();
				findListByGroupsId();
			}

			@Override
			public void onTabUnselected(TabView tabView, int position) {
			}
		});

	}

	@OnClick(R.id.cbSelectAll)
	public void cbSelectAll() {
		// Returns early on an empty list, so toggling the box then changes only its own check
		// state.
		if (mDataList == null || mDataList.size() == 0) {
			return;
		}
		boolean isCheck = cbSelectAll.isChecked();
		// Copies the box's new state onto every loaded student, then redraws the rows and updates
		// the selected count.
		for (StudentEntity entity : mDataList) {
			entity.setmSelected(isCheck);
		}
		mAdapter.notifyDataSetChanged();
		countSelectedStudQty();
	}

	@Override
	public void countSelectedStudQty() {
		int cnt = 0;
		if (mDataList != null && mDataList.size() > 0) {
			for (StudentEntity entity : mDataList) {
				if (entity.getmSelected() != null && entity.getmSelected()) {
					cnt += 1;
				}
			}
		}
		txtSelectedStudQty.setText(String.valueOf(cnt));
	}

	@Override
	public void btnShowImgParentDesc() {
		DialogLoader.getInstance().showTipDialog(this,
				"提示",
				"红色数字:总家长数量\n绿色数字:已绑定公众号数量",
				"确定")
		.show();
	}

	@OnClick(R.id.btnSearch)
	public void btnSearch() {
		findList();
	}

	final void findList() {
		// The keyword is read once here and posted as is; the server does the filtering.
		String keyword = edtKeyword.getInputValue();
		MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
		OkHttpUtils.post()
				.url(NetUtil.joinUrl("fac/student/findGroupsStudQty"))
				.addParams("keyword", keyword)
				.build()
				.execute(new ResponseCallback<ResultEntity<StudGroupsVo>>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						loadingDialog.dismiss();
						XToastUtils.error(R.string.net_error);
					}

					@Override
					public void onResponse(ResultEntity<StudGroupsVo> data, int i) {
						loadingDialog.dismiss();
						// Anything other than a "success" result shows the server message and
						// leaves the current tabs and list unchanged.
						if ("success".equals(data.getResult())) {
							List<StudGroupsEntity> groupsList = new ArrayList<>();
							// A missing content or group list still yields a one-entry tab bar
							// holding only "全部".
							if (data.getContent() != null &&
									data.getContent().getGroupsList() != null)
							groupsList.addAll(data.getContent().getGroupsList());
							// The "全部" badge is the sum of the group counts; groups of 3 and 5
							// students give 8.
							int cnt = groupsList.stream().mapToInt(obj -> obj.getStudQty()).sum();
							StudGroupsEntity allEntitg = new StudGroupsEntity().setGroupsName("全部").setStudQty(cnt);
							groupsList.add(0, allEntitg);
							MyTabAdapter tabAdapter = new MyTabAdapter(groupsList);
							tab_layoutGroups.setTabAdapter(tabAdapter);
							mGroupsList = groupsList;
							if (data.getContent() != null &&
									data.getContent().getStudList() != null) {
								// The students from this response become the list right away,
								// without waiting for a tab selection.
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
	 * Reloads only the student list for currGroupsId and the current keyword; the tabs and their
	 * badge counts are left as they were.
	 */
	private void findListByGroupsId() {
		String keyword = edtKeyword.getInputValue();
		MiniLoadingDialog loadingDialog = LoadingUtil.getInstance().show(this);
		OkHttpUtils.post()
				.url(NetUtil.joinUrl("fac/student/findList"))
				.addParams("groupsId", currGroupsId == null ? "" : String.valueOf(currGroupsId))
				.addParams("keyword", keyword)
				.build()
				.execute(new ResponseCallback<ResultList<StudentEntity>>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						loadingDialog.dismiss();
						XToastUtils.error(R.string.net_error);
					}

					@Override
					public void onResponse(ResultList<StudentEntity> data, int i) {
						loadingDialog.dismiss();
						if ("success".equals(data.getResult())) {
							loadDataAdapter(data.getContent());
						} else {
							XToastUtils.error(data.getMsg());
						}
					}
				});
	}

	/**
	 * Common sink for both queries. It replaces the contents of mDataList, toggles the empty view,
	 * builds the RecyclerView setup on first use and refreshes the counters.
	 */
	private void loadDataAdapter(List<StudentEntity> dataList) {
		mDataList.clear();
		if (dataList == null || dataList.size() == 0) {
			v_empty_view.setVisibility(View.VISIBLE);
		} else {
			mDataList.addAll(dataList);
			v_empty_view.setVisibility(View.GONE);
		}
		// The single-column GridLayoutManager and the adapter are created only once; later loads
		// just notify the existing adapter.
		if (mAdapter == null) {
			mRecyclerView.setHasFixedSize(true);
			// 创建布局管理
			mLayoutManager = new GridLayoutManager(this, 1);
			mRecyclerView.setLayoutManager(mLayoutManager);
			// 创建Adapter，并指定数据集
			mAdapter = new StudentManageAdapter(mDataList, this, this);
			mRecyclerView.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();
		txtStudCount.setText(mDataList == null ? "0" : String.valueOf(mDataList.size()));
		// Setting the box in code is not a click, so cbSelectAll() does not run; the selected
		// count below is recomputed from the new rows' own flags.
		cbSelectAll.setChecked(false);
		countSelectedStudQty();
	}

	/** 批量删除学生 */
	private void deleteByIds() {
		if (mDataList == null || mDataList.size() <= 0) {
			XToastUtils.error("没有可删除的学生!");
			return;
		}
		// Collects the ids of the selected rows only; with ids 12 and 34 selected, studIds is
		// posted as "12,34".
		List<String> idList = new ArrayList<>();
		for (StudentEntity entity : mDataList) {
			if (entity.getmSelected() != null && entity.getmSelected()) {
				idList.add(String.valueOf(entity.getId()));
			}
		}
		if (idList.size() <= 0) {
			XToastUtils.error("请选择要删除的学生!");
			return;
		}
		// Uses the shared loading dialog through LoadingUtil's dismiss rather than a local dialog
		// reference, unlike the two list queries.
		LoadingUtil.getInstance().show(this);
		OkHttpUtils.post()
				.url(NetUtil.joinUrl("fac/student/deleteByIds"))
				.addParams("studIds", String.join(",", idList))
				.build()
				.execute(new ResponseCallback<ResultEntity<String>>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						LoadingUtil.getInstance().dismiss();
						XToastUtils.error(R.string.net_error);
					}

					@Override
					public void onResponse(ResultEntity<String> data, int i) {
						LoadingUtil.getInstance().dismiss();
						if ("success".equals(data.getResult())) {
							XToastUtils.success("批量删除成功.");
							// A full reload follows success, so the deleted rows, tab counts and
							// selections all come back from the server.
							findList();
						} else {
							XToastUtils.error(data.getMsg());
						}
					}
				});
	}

	/** 移动到学生班组 */
	private void moveToGroups() {
		if (mDataList == null || mDataList.size() <= 0) {
			XToastUtils.error("没有可移动的学生!");
			return;
		}
		// The selected ids are captured before the group request, so selection changes made while
		// the dialog is open do not change what gets moved.
		List<String> selStudIdList = new ArrayList<>();
		for (StudentEntity entity : mDataList) {
			if (entity.getmSelected() != null && entity.getmSelected()) {
				selStudIdList.add(String.valueOf(entity.getId()));
			}
		}
		if (selStudIdList.size() <= 0) {
			XToastUtils.error("请选择要移动的学生!");
			return;
		}
		LoadingUtil.getInstance().show(this);
		// Fetches the current groups from the server instead of reusing mGroupsList, so the dialog
		// never offers the synthetic "全部" entry.
		OkHttpUtils.post()
				.url(NetUtil.joinUrl("fac/studGroups/findList"))
				.build()
				.execute(new ResponseCallback<ResultList<StudGroupsEntity>>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						LoadingUtil.getInstance().dismiss();
						XToastUtils.error(R.string.net_error);
					}

					@Override
					public void onResponse(ResultList<StudGroupsEntity> data, int i) {
						LoadingUtil.getInstance().dismiss();
						if ("success".equals(data.getResult())) {
							if (data.getContent() == null || data.getContent().size() <= 0) {
								XToastUtils.error("还没有创建学生班组，请先创建学生班组再移动。");
							} else {
								// The titles are built in the same order as data.getContent(), so
								// the dialog's index `which` picks the matching group id.
								String[] titles = data.getContent().stream().map(StudGroupsEntity::getGroupsName).toArray(String[]::new);

								new MaterialDialog.Builder(StudentManageActivity.this)
										.title("移动到")
										.items(titles)
										.itemsCallbackSingleChoice(0, (dialog, view, which, text) -> {
											saveMoveToGroupsId(selStudIdList, data.getContent().get(which).getId());
											return true;
										})
										.positiveText("确定")
										.negativeText(R.string.lab_cancel)
										.show();
							}
						} else {
							XToastUtils.error(data.getMsg());
						}
					}
				});
	}

	/**
	 * Posts the comma-joined student ids and the target group id, then calls findList on success
	 * to refresh the tabs and the list.
	 */
	private void saveMoveToGroupsId(List<String> selStudIdList, Long groupsId) {
		LoadingUtil.getInstance().show(this);
		OkHttpUtils.post().url(NetUtil.joinUrl("fac/student/saveMoveToGroupsId"))
				.addParams("studIds", String.join(",", selStudIdList))
				.addParams("groupsId", String.valueOf(groupsId))
				.build()
				.execute(new ResponseCallback<ResultEntity<String>>() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						LoadingUtil.getInstance().dismiss();
						XToastUtils.error(R.string.net_error);
					}

					@Override
					public void onResponse(ResultEntity<String> data, int i) {
						LoadingUtil.getInstance().dismiss();
						if ("success".equals(data.getResult())) {
							XToastUtils.success("移动成功.");
							findList();
						} else {
							XToastUtils.error(data.getMsg());
						}
					}
				});
	}

	@Override
	public void btnDeleteStudent(final long studId, String studName) {
		DialogLoader.getInstance().showConfirmDialog(
				this,
				"确定要删除[" + studName + "]吗?",
				"确定",
				(dialog, which) -> {
					LoadingUtil.getInstance().show(this);
					OkHttpUtils.post()
							.url(NetUtil.joinUrl("fac/student/delete"))
							.addParams("id", String.valueOf(studId))
							.build()
							.execute(new ResponseCallback<ResultEntity<String>>() {
								@Override
								public void onError(Call call, Exception e, int i) {
									e.printStackTrace();
									LoadingUtil.getInstance().dismiss();
									XToastUtils.error(R.string.net_error);
								}

								@Override
								public void onResponse(ResultEntity<String> data, int i) {
									LoadingUtil.getInstance().dismiss();
									if ("success".equals(data.getResult())) {
										XToastUtils.success("删除成功.");
										findList();
									} else {
										XToastUtils.error(data.getMsg());
									}
								}
							});
					// The dialog closes as soon as the request is queued; the outcome is reported
					// later by a toast, followed by findList on success.
					dialog.cancel();
				},
				"取消");
	}

	@Override
	public void viewStudentForm(StudentEntity studentEntity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The id is passed as a string extra named "id", which is the key
		// StudentManageViewActivity is started with.
		bundle.putString("id", String.valueOf(studentEntity.getId()));
		intent.putExtras(bundle);
		intent.setClass(this, StudentManageViewActivity.class);
		navigateToNewPage(intent);
	}

	@Override
	public void btnAddStudentParent(StudentEntity studentEntity) {
		Intent intent = new Intent(this, StudentParentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("studId", String.valueOf(studentEntity.getId()));
		intent.putExtras(bundle);
		navigateToNewPage(intent);
	}

	/**打开学生表单*/
	@Override
	public void openStudentForm(StudentEntity entity) {
		if (RoleMenuUtils.hasAuth("FaceManage", 2)) {
			if (CacheUtil.getHasViewPhone()) {
				Intent intent = new Intent(this, StudentManageFormActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", entity.getId() == null ? "" : String.valueOf(entity.getId()));
				intent.putExtras(bundle);
				// Starts the form with startActivity rather than navigateToNewPage; onResume's
				// findList reloads the list when the form closes.
				startActivity(intent);
			} else {
				viewStudentForm(entity);
			}
		}else{
			viewStudentForm(entity);
		}
	}

	/**
	 * Renders each group in a tab: the name as the title, shown as "未分组" when missing, and the
	 * student count as an exact-number badge.
	 */
	private static class MyTabAdapter implements TabAdapter {
		List<StudGroupsEntity> mGroupsList;

		public MyTabAdapter(List<StudGroupsEntity> groupsList) {
			this.mGroupsList = groupsList;
		}

		@Override
		public int getCount() {
			return mGroupsList == null ? 0 : mGroupsList.size();
		}

		@Override
		public ITabView.TabBadge getBadge(final int position) {
			return new ITabView.TabBadge.Builder()
					.setBadgeGravity(Gravity.TOP | Gravity.START)
					.setBadgeNumber(mGroupsList.get(position).getStudQty())
					.setBackgroundColor(0xFF2FAAE5)
					.setExactMode(true)
					.setOnDragStateChangedListener((dragState, badge, targetView) -> {

					}).build();
		}

		@Override
		public ITabView.TabIcon getIcon(Context context, final int position) {
			return new ITabView.TabIcon.Builder()
					// 设置图标所在位置
					.setIconGravity(Gravity.START)
					.build();
		}

		@Override
		public ITabView.TabTitle getTitle(int position) {
			StudGroupsEntity groupsEntity = mGroupsList.get(position);

			return new ITabView.TabTitle.Builder()
					.setContent(StrUtil.ifNull(groupsEntity.getGroupsName(), "未分组"))
					.setTextColor(0xFF36BC9B, 0xFF757575)
					.build();
		}

		@Override
		public int getBackground(final int position) {

			// Returns -1 as the background for every tab position.
			return -1;
		}
	}

	/**
	 * 提示到电脑上导入导出，并可复制网址
	 */
	private void chooseFile() {
		String url = "https://api.facesignin.example/fac/admin/login";
		MaterialDialog dialog = new MaterialDialog.Builder(this)
				.iconRes(R.drawable.icon_tip)
				.title("提示")
				.content("请到电脑上操作导入导出,网址:\n"+url)
				.positiveText("复制网址")
				.onPositive((dlg, which) -> {
					ClipboardUtils.copyTextToClipboard(StudentManageActivity.this, url);
						dlg.dismiss();
				}).build();
		StatusBarUtils.showDialog(StudentManageActivity.this, dialog);
	}

}
