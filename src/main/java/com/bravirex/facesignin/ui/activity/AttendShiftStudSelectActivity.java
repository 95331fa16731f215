/*
 * Lets the user pick students for one attendance record and submit the picks. onCreate binds
 * views, reads attendId from the launching intent and loads the list. findList posts attendId and
 * the search keyword, and hands a successful result to loadDataAdapter, which refills mDataList,
 * the one list shared with the adapter. Selection is stored on each StudentEntity, so the
 * select-all box, the selected counter and saveBill all read or write those flags. Submitting
 * posts the selected ids and closes the page on success.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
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
import com.bravirex.facesignin.callback.AttendShiftStudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.ui.adapter.AttendShiftStudSelectAdapter;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 班级学员选择页面
 */
public class AttendShiftStudSelectActivity extends BaseActivity implements AttendShiftStudSelectOperateCallback {
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.edtKeyword)
	ValidatorEditText edtKeyword;

	@BindView(R.id.v_empty_view)
	LinearLayout v_empty_view;
	@BindView(R.id.cbSelectAll)
	CheckBox cbSelectAll;
	@BindView(R.id.txtSelectedStudQty)
	TextView txtSelectedStudQty;
	@BindView(R.id.txtStudCount)
	TextView txtStudCount;
	/**
	 * Looked up by id in onCreate rather than bound, and set before initViews and findList run.
	 */
	private RecyclerView mRecyclerView;
	/**
	 * Backing list for the adapter; it is cleared and refilled in place and never replaced,
	 * because the adapter keeps this same reference.
	 */
	private List<StudentEntity> mDataList = new ArrayList<>();
	private AttendShiftStudSelectAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Empty until initViews reads the intent extra; it is sent with both the list query and the
	 * save request.
	 */
	String attendId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attend_shift_stud_select);
		// Must follow setContentView, since binding looks up views in the inflated layout.
		ButterKnife.bind(this);
		mRecyclerView = findViewById(R.id.recyclerView);
		initViews();
		// initViews runs first so attendId is read before findList sends it.
		findList();
	}

	/*
	 * 界面初始化
	 * */
	public void initViews() {
		try {
			attendId = getIntent().getStringExtra("attendId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		titleBar.setLeftClickListener(v -> finish()).addAction(new TitleBar.TextAction("提交") {
			@Override
			public void performAction(View view) {
				hideSoftKeyboard(view);
				// The submit action runs saveBill only when SingleClickUtil.isSingleClick()
				// returns true.
				if (SingleClickUtil.isSingleClick()) {
					saveBill();
				}
			}
		});

	}

	@OnClick({R.id.btnSearch})
	public void btnSearch() {
		findList();
	}


	/**
	 * 获取数据列表
	 */
	private void findList() {
		String keyword = edtKeyword.getInputValue();
		// The dialog is dismissed in both callbacks, so it closes whether the request fails or the
		// server answers.
		final MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
		OkHttpUtils
				.post()
				.url(NetUtil.joinUrl("fac/student/findList"))
				.addParams("attendId", attendId)
				.addParams("keyword", keyword)
				.build()
				.execute(new ResponseCallback<ResultList<StudentEntity>>() {
					//失败
					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						dialog.dismiss();
						XToastUtils.error(R.string.net_error);
					}

					//成功
					@Override
					public void onResponse(ResultList<StudentEntity> response, int id) {
						dialog.dismiss();
						// Only the literal result "success" loads data; any other result shows the
						// server message and leaves the current list as it was.
						if ("success".equals(response.getResult())) {
							loadDataAdapter(response.getContent());
						} else {
							XToastUtils.error(response.getMsg());
						}
					}
				});

	}

	/**
	 * 绑定适配器
	 */
	private void loadDataAdapter(List<StudentEntity> dataList) {
		// Clearing first means an empty or null response leaves no stale rows, only the empty
		// view.
		mDataList.clear();
		if (dataList == null || dataList.size() == 0) {
			v_empty_view.setVisibility(View.VISIBLE);
		} else {
			mDataList.addAll(dataList);
			v_empty_view.setVisibility(View.GONE);
		}

		// The adapter and layout manager are built on the first load only; later loads reuse them
		// and just notify, because the adapter holds mDataList itself.
		if (mAdapter == null) {
			mRecyclerView.setHasFixedSize(true);
			// A grid with span count 1 lays the rows out as a single column.
			mLayoutManager = new GridLayoutManager(this, 1);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mAdapter = new AttendShiftStudSelectAdapter(mDataList,this,this);
			mRecyclerView.setAdapter(mAdapter);
		}
		mAdapter.notifyDataSetChanged();

		//学员数
		txtStudCount.setText(mDataList == null ? "0" : String.valueOf(mDataList.size()));
		// Each reload unticks select-all, but the counter is recomputed from the flags carried by
		// the new entities rather than set to zero.
		cbSelectAll.setChecked(false);
		countSelectedStudQty();
	}

	/**
	 * 全选
	 */
	@OnClick(R.id.cbSelectAll)
	public void cbSelectAll() {
		// With no rows there is nothing to update, and the checkbox keeps its toggled state.
		if (mDataList == null || mDataList.size() == 0) {
			return;
		}

		// By the time this click handler runs the checkbox has already toggled, so isChecked is
		// the new state, and it is copied onto every row.
		boolean isChecked = cbSelectAll.isChecked();
		for (StudentEntity studentEntity : mDataList) {
			studentEntity.setmSelected(isChecked);
		}
		mAdapter.notifyDataSetChanged();
		countSelectedStudQty();
	}

	@Override
	public void countSelectedStudQty() {
		int mSelectedQty = 0;
		if (mDataList != null && mDataList.size() > 0) {
			for (StudentEntity studentEntity : mDataList) {
				// The flag is a nullable Boolean and null counts as not selected, so flags true,
				// null and false give a count of 1.
				if (studentEntity.getmSelected() != null && studentEntity.getmSelected()) {
					mSelectedQty++;
				}
			}
		}
		txtSelectedStudQty.setText(String.valueOf(mSelectedQty));
	}

	/**
	 * 保存
	 */
	private void saveBill() {
		// With nothing listed, the page closes without calling the server.
		if (mDataList == null || mDataList.size() == 0) {
			finish();
			return;
		}

		MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
		// Each selected id is followed by a comma, so ids 3 and 7 become "3,7,"; with none
		// selected an empty string is sent.
		StringBuilder studIdSb = new StringBuilder(100);
		for (StudentEntity studentEntity : mDataList) {
			if (studentEntity.getmSelected() != null && studentEntity.getmSelected()) {
				studIdSb.append(studentEntity.getId() + ",");
			}
		}

		OkHttpUtils
				.post()
				.url(NetUtil.joinUrl("fac/attendShiftStud/bathSave"))
				.addParams("attendId", attendId)
				.addParams("studIds", studIdSb.toString())
				.build()
				.execute(new ResponseCallback<ResultEntity<String>>() {
					//失败
					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						dialog.dismiss();
						XToastUtils.error(R.string.net_error);
					}

					//成功
					@Override
					public void onResponse(ResultEntity<String> response, int id) {
						dialog.dismiss();
						// The page closes only on success; otherwise it stays open with the
						// selections intact so the user can submit again.
						if ("success".equals(response.getResult())) {
							finish();
						} else {
							XToastUtils.error(response.getMsg());
						}
					}
				});


	}
}
