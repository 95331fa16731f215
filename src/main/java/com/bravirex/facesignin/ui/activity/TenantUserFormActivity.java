/*
 * Lets a user add or edit a tenant account. The id and tenantId come from the launching intent,
 * and the form is first filled with defaults. The server is then asked for the user and the
 * available roles, and the reply refills the form and the role spinner. The title reads as add
 * when id is empty and as edit otherwise. Gender, the phone-visibility flag and one chosen image
 * are kept in fields and checkboxes. Submitting validates the inputs, scales the image into a
 * temporary file, posts everything as a form with that file attached, and deletes the file on
 * either callback.
 */
package com.bravirex.facesignin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.entity.UserEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultEntity;
import com.bravirex.facesignin.ui.adapter.ImageSelectGridAdapter;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.ImageUtil;
import com.bravirex.facesignin.util.LoadingUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SingleClickUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.vo.UserFormVo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the image grid's add-picture listener, so tapping the grid's add cell ends up in
 * onAddPicClick.
 */
public class TenantUserFormActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener{
	
	/**
	 * Requested in initViews with request code 1 when missing; initViews does not wait for the
	 * user's answer before loading the form.
	 */
	private static final String[] NEEDED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private ImageSelectGridAdapter mAdapter;
	/**
	 * Holds at most one image and is handed to the adapter; onActivityResult replaces this
	 * reference, so the adapter must be given the new list each time.
	 */
	private List<LocalMedia> mSelectList = new ArrayList<>();
	@BindView(R.id.edtUserName)
	ValidatorEditText edtUserName;
	@BindView(R.id.edtPhone)
	ValidatorEditText edtPhone;
	@BindView(R.id.edtPassword)
	PasswordEditText edtPassword;
	@BindView(R.id.chbGender1)
	CheckBox chbGender1;
	@BindView(R.id.chbGender0)
	CheckBox chbGender0;
	@BindView(R.id.edtActiveKey)
	ValidatorEditText edtActiveKey;
	@BindView(R.id.edtActiveDate)
	ValidatorEditText edtActiveDate;
	@BindView(R.id.spinnerRole)
	MaterialSpinner spinnerRole;
	@BindView(R.id.chbHasViewPhone)
	CheckBox chbHasViewPhone;
	/**
	 * Filled from the getById reply; saveBill refuses to submit while it is null or empty, and the
	 * spinner's selected index is used directly as an index into it.
	 */
	private List<RoleEntity> roleList;


	/**
	 * Overwritten by the intent extra; an empty id puts the form in add mode, which changes the
	 * title and makes the password required.
	 */
	private String id="";//传入的id
	private String tenantId="";

	
	/**
	 * Kept in step with the two checkboxes by chbGender and sent as a string on save.
	 */
	private Integer gender = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tenant_user_form);
		ButterKnife.bind(this);

		initViews();
	}
	/**
	 * Called once from onCreate after binding; setForm runs before the request so the image
	 * adapter exists even if getById fails.
	 */
	public void initViews() {
		if(!checkPermissions(NEEDED_PERMISSIONS)){
			ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
		}

		try {
			this.id = getIntent().getStringExtra("id");
			this.tenantId = getIntent().getStringExtra("tenantId");
			// A blank entity with gender 1 shows the defaults: the gender-1 box is checked and,
			// since its flag is null, phone visibility is checked too.
			UserEntity entity = new UserEntity().setGender(1);
			setForm(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String title= StrUtil.isEmpty(this.id)?"添加帐号": "修改帐号";
		titleBar.setLeftClickListener(p -> {
			finish();
		}).
		setTitle(title).
		addAction(new TitleBar.TextAction("提交") {
			@Override
			public void performAction(View view) {
				hideSoftKeyboard(view);
				if (SingleClickUtil.isSingleClick()) {
			        saveBill();
				}
			}
		});

		// Runs in add mode as well, because the reply also carries the role list that saveBill
		// needs.
		getById(id);
	}
	
	@OnClick(R.id.chbGender1)
	public void chbGender1() {
		chbGender(1);
	}
	@OnClick(R.id.chbGender0)
	public void chbGender0() {
		chbGender(0);
	}
	
	/**
	 * Makes the two checkboxes act as a radio pair: 1 checks the first box, and any other value
	 * checks the second, while the raw value is still stored.
	 */
	private void chbGender(int gender) {
		if(gender==1) {
			chbGender1.setChecked(true);
			chbGender0.setChecked(false);
		}else {
			chbGender1.setChecked(false);
			chbGender0.setChecked(true);
		}
		this.gender = gender;
	}

	/**
	 * 设置表单参数
	 * @param entity
	 */
	private void setForm(UserEntity entity) {
		// A null entity leaves the current form values untouched.
		if(entity==null) {
			return;
		}
		// A null gender falls back to 0, unlike the defaults built in initViews, which supply 1.
		chbGender(entity.getGender()==null?0:entity.getGender());
		edtUserName.setText(entity.getUserName());
		edtPhone.setText(entity.getLoginName());
		edtActiveKey.setText(entity.getActiveKey());
		edtActiveDate.setText(entity.getActiveDate());

		// A missing flag means checked.
		Boolean hasViewPhone = entity==null || entity.getHasViewPhone()==null ? true : entity.getHasViewPhone();
		chbHasViewPhone.setChecked(hasViewPhone);

		// A stored image URL becomes a LocalMedia entry so the grid can show it; on save its path
		// is opened as a File, and a path that does not exist locally is simply not uploaded.
		if(!StrUtil.isEmpty(entity.getImageUrl())) {
			LocalMedia media =new LocalMedia(entity.getImageUrl(), 0l, 0, "");
			mSelectList.add(media);

		}

		// A one-column grid limited to one image; the adapter is rebuilt on every setForm call,
		// once with the defaults and again after the server reply.
		GridLayoutManager manager = new GridLayoutManager(TenantUserFormActivity.this, 1, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(this,this));
		mAdapter.setSelectList(mSelectList);
		mAdapter.setSelectMax(1);
		// Tapping an existing image opens a full-screen preview of the selection at that position.
		mAdapter.setOnItemClickListener((position, v) -> {
			PictureSelector.create(TenantUserFormActivity.this)
					.themeStyle(R.style.XUIPictureStyle)
					.openExternalPreview(position, mSelectList);
		});


	}
	
	/**
	 * Shows a loading dialog that either callback dismisses; on success it fills the form and the
	 * spinner, and on a failed result it shows the server's message.
	 */
	private void getById(String id) {
		MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
		 OkHttpUtils.post()
         .url(NetUtil.joinUrl("fac/tenantUser/getUserAndRoleById"))
         .addParams("id", id)
		 .addParams("tenantId", this.tenantId)
         .build()
         .execute(new ResponseCallback<ResultEntity<UserFormVo>>() {
        	@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
        		dialog.dismiss();
    			XToastUtils.error(R.string.net_error);
			}
			@Override
			public void onResponse(ResultEntity<UserFormVo> result, int id) {
				dialog.dismiss();
				if ("success".equals(result.getResult())) {
					UserEntity entity = result.getContent().getUser();
					setForm(entity);

					roleList = result.getContent().getRoleList();
					spinnerRole.setAdapter(new MaterialSpinnerAdapter(TenantUserFormActivity.this, roleList));

					// Selects the role whose id equals the user's kind; for example, with role ids
					// 3, 5 and 7 and kind 5, index 1 is selected, and with no match the spinner
					// keeps its default.
					if(roleList!=null && roleList.size()>0 && entity!=null && entity.getKind()!=null){
						for(int i = 0; i < roleList.size(); i++){
							if( roleList.get(i).getId().equals(entity.getKind())){
								spinnerRole.setSelectedIndex(i);
								break;
							}
						}
					}

				} else {
					XToastUtils.error(result.getMsg());
				}
			}
		 });
	}
	
	/**
	 * 保存单据的信息
	 */
	private void saveBill() {
		// Validation stops at the first failure with a toast, checking in order: the name, the
		// phone, the password (in add mode only), then the role list.
		String userName = edtUserName.getText().toString().trim();
		if(StrUtil.isEmpty(userName)) {
			XToastUtils.error("老师姓名不能为空");
			return;
		}

		String loginName = edtPhone.getInputValue().trim();
		if(StrUtil.isEmpty(loginName)) {
			XToastUtils.error("老师电话不能为空");
			return;
		}

		String password=edtPassword.getText().toString().trim();
		// When editing, an empty password passes and is sent as an empty string.
		if(StrUtil.isEmpty(id) && StrUtil.isEmpty(password)) {
			XToastUtils.error("登录密码不能为空");
			return;
		}


		if(roleList==null || roleList.isEmpty()) {
			XToastUtils.error("请选择系统角色");
			return;
		}

		File imageFile = null;
		// Only the first entry is used, which matches the one-image limit set on the adapter.
		if(mSelectList.size()>0) {
			imageFile = new File(mSelectList.get(0).getPath());
		}
		String hasViewPhone = chbHasViewPhone.isChecked() ? "1" : "0";

		// The role id is read through the spinner's selected index, so roleList and the spinner's
		// adapter must come from the same reply.
		PostFormBuilder builder = OkHttpUtils.post()
				.url(NetUtil.joinUrl("fac/tenantUser/save"))
				.addParams("id", this.id)
				.addParams("tenantId", this.tenantId)
				.addParams("userName", userName)
				.addParams("gender", String.valueOf(gender))
				.addParams("loginName", loginName)
				.addParams("kind", String.valueOf(this.roleList.get(spinnerRole.getSelectedIndex()).getId()))
				.addParams("hasViewPhone", hasViewPhone)
				.addParams("password", password)
				.addParams("activeKey", edtActiveKey.getInputValue())
				.addParams("activeDate", edtActiveDate.getInputValue());

		File bitImageFile = null;

		// The image is decoded scaled to 1920 by 1080 and written to a new file with the
		// original's name; if decoding returns null, the form is posted without an image.
		if(null!=imageFile && imageFile.exists()) {
			//压缩成1920*1080
			Bitmap bitmap = ImageUtil.uriToScaledBitmap(this, Uri.fromFile(imageFile), 1920, 1080);
			if(bitmap!=null){
				bitImageFile = FileUtil.convertBitmapToFile(bitmap, imageFile.getName());
				builder.addFile("imageFile", bitImageFile.getName(), bitImageFile);
			}
		}

		MiniLoadingDialog dialog = LoadingUtil.getInstance().show(this);
		// Copied to a final local so the anonymous callbacks can delete the temporary file once
		// the request ends.
		final File finalBitImageFile = bitImageFile;
		builder.build()
		.execute(new ResponseCallback<ResultEntity<String>>() {
			 
				@Override
				public void onError(Call call, Exception e, int id) {
					e.printStackTrace();
					// The temporary file is removed on failure too, so no scaled copy is left
					// behind.
					if(finalBitImageFile!=null) {
						finalBitImageFile.delete();
					}
					dialog.dismiss();
					 XToastUtils.error("网络异常!");
				}
				@Override
				public void onResponse(ResultEntity<String> result, int resultId) {
					dialog.dismiss();
					if(finalBitImageFile!=null) {
						finalBitImageFile.delete();
					}
					// On success the screen closes and returns to the one that opened it.
					if ("success".equals(result.getResult())) {
						XToastUtils.success("提交成功");
						finish();
					} else {
						XToastUtils.error(result.getMsg());
					}
				}
		});
	}

	/**
	 * 添加头像
	 */
	@Override
	public void onAddPicClick() {
		// Opens the picker in single-select mode with the current selection preloaded; the result
		// comes back to onActivityResult under CHOOSE_REQUEST.
		Utils.getPictureSelector(TenantUserFormActivity.this)
				.selectionMedia(mSelectList)
				.maxSelectNum(1)
				.selectionMode(PictureConfig.SINGLE)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}
	/**
	 * 事件的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous image and activation values stay as they
		// were.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
		    case PictureConfig.CHOOSE_REQUEST: //照片选择
		    // 图片选择结果回调
		        mSelectList = PictureSelector.obtainMultipleResult(data);
		        mAdapter.setSelectList(mSelectList);
				mAdapter.notifyDataSetChanged();
		        break;
		    // 1001 matches the request code used in btnSelectActiveKey; the returned key and date
		    // are copied into their two fields.
		    case 1001: //选择激活码
		    	String deviceActiveKey = data.getStringExtra("deviceActiveKey");
		    	String deviceActiveDate = data.getStringExtra("deviceActiveDate");
		    	edtActiveKey.setText(deviceActiveKey);
		    	edtActiveDate.setText(deviceActiveDate);
		    	break;
			}
		}
	}


	@OnClick(R.id.btnSelectActiveKey)
	public void btnSelectActiveKey() {
		navigateToNewPageForResult(DeviceActiveKeyActivity.class, 1001);
	}

}
