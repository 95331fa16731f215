/*
 * Lists user accounts and lets the user search, add, edit, delete and preview account images. The
 * list is fetched with the keyword box's value on every resume and on each search tap, so it
 * refreshes after returning from the form screen. Row actions arrive through the
 * UserOperateCallback methods, with this activity handed to the adapter as the callback. Add and
 * edit open UserFormActivity with id and flag extras; delete asks for confirmation, posts the id
 * and refetches on success. One fixed login name is refused both editing and deleting.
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
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.UserOperateCallback;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.UserAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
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

public class UserActivity extends BaseActivity implements UserOperateCallback{

	 @BindView(R.id.titleBar)
	 TitleBar titleBar;
	 /**
	  * Found with findViewById rather than bound, and configured lazily on the first list load.
	  */
	 private RecyclerView mRecyclerView;
	 private LinearLayoutManager mLayoutManager;
	 private UserAdapter mAdapter;
	 /**
	  * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
	  */
	 private List<UserEntity> mDataList = new ArrayList<>();
	 @BindView(R.id.edtKeyword)
	 ValidatorEditText edtKeyword;


	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_user);
		 ButterKnife.bind(this);

		 mRecyclerView = findViewById(R.id.recyclerView);
		 initViews();
	 }

	 @Override
	 protected void onResume() {
		 super.onResume();
		 // Refetches each time the screen becomes visible, including the first time after
		 // onCreate.
		 findList();
	 }

	 public void initViews() {
		titleBar.setLeftClickListener(v -> finish());
		//判断TeacherManage模块的权限
		  if(RoleMenuUtils.hasAuth("TeacherManage", 2)){
			  titleBar.addAction(new TitleBar.TextAction("添加") {
				  @Override
				  public void performAction(View view) {
					  if (SingleClickUtil.isSingleClick()) {
						  // A new entity has a null id and flag, so both extras become empty
						  // strings.
						  btnOpenForm(new UserEntity());
					  }
				  }
			  });
		  }
	 }


	@OnClick(R.id.btnSearch)
	public void btnSearch() {
		findList();
	}
	/**
	 * 获取账号列表
	 */
	private void findList() {
		String keyword = edtKeyword.getInputValue();

		MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
	 	OkHttpUtils.post()
	      .url(NetUtil.joinUrl("fac/user/findList"))
	      .addParams("keyword", keyword)
	      .build()
	      .execute(new ResponseCallback<ResultList<UserEntity>>() {//注意，此处是封装返回参数的ResponseCallback，而不是父类的，注意包引入
	      @Override
		  public void onError(Call call, Exception e, int id) {
			  e.printStackTrace();
			  dialog.dismiss();
			  XToastUtils.error(R.string.net_error);
		  }
		  @Override
		  public void onResponse(ResultList<UserEntity> entity, int id) {
				dialog.dismiss();
				if ("success".equals(entity.getResult())) {
					loadDataAdapter(entity.getContent());
				} else {
					XToastUtils.error(entity.getMsg());
				}
		  }
	    });
	}


	/**
	 * The first call builds the layout manager and adapter over mDataList; later calls only
	 * notify, because the adapter already holds the same list object.
	 */
	private void loadDataAdapter(List<UserEntity> list) {
		mDataList.clear();
		mDataList.addAll(list);

		if(mAdapter==null) {

			mRecyclerView.setHasFixedSize(true);
			mLayoutManager = new GridLayoutManager(this, 1);
			mRecyclerView.setLayoutManager(mLayoutManager);

			mAdapter = new UserAdapter(mDataList, this,this);
			mRecyclerView.setAdapter(mAdapter);
		}else {
			mAdapter.notifyDataSetChanged();
		}

	}


	 @Override
	 public void btnOpenForm(UserEntity entity) {
		 // The account logged in with this exact login name gets an error toast instead of the
		 // form.
		 if("13000000000".equals(CacheUtil.getCurrLoginName())){
			 XToastUtils.error("游客没有编辑权限");
			 return;
		 }

		 Intent intent=new Intent(this, UserFormActivity.class);//跳转页面传参数
		 Bundle bundle = new Bundle();
		 // A null id or flag becomes an empty string; for example, id 42 is passed as "42".
		 bundle.putString("id", entity.getId()==null ? "" : String.valueOf(entity.getId()));
		 bundle.putString("flag", entity.getFlag()==null ? "" : String.valueOf(entity.getFlag()));
		 intent.putExtras(bundle);
		 navigateToNewPage(intent);
	 }

	 @Override
	 public void btnDeleteUser(final UserEntity entity) {
		 if("13000000000".equals(CacheUtil.getCurrLoginName())){
			 XToastUtils.error("游客没有编辑权限");
			 return;
		 }

		 // The request is sent only after the user confirms; cancelling does nothing.
		 DialogLoader.getInstance().showConfirmDialog(
				 this, 
		         "确定要删除["+ entity.getUserName() + "]吗?", 
		          "确定", 
		        new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This loading dialog is closed through LoadingUtil's dismiss, since no
						// reference to it is kept.
						LoadingUtil.getInstance().show(UserActivity.this);
						OkHttpUtils.post()
		                .url(NetUtil.joinUrl("fac/user/delete"))
		                .addParams("id", String.valueOf(entity.getId()))
		                .build()
		                .execute(new ResponseCallback<ResultEntity<String>>(){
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
									// Refetches with the current keyword, so the deleted row
									// leaves the list.
									findList();
								} else {
									XToastUtils.error(result.getMsg());
								}
							}
		                });
				        // The confirm dialog closes right after the request starts, without
				        // waiting for the reply.
				        dialog.cancel();
					}
		        }, "取消");
	 }
	@Override
	public void viewImg(UserEntity entity) {
		// Passes the entity's image URL to the shared preview helper.
		Utils.previewPicture(this, entity.getImageUrl());
	}

 }
