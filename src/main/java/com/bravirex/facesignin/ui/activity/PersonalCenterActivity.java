/*
 * Shows the school, user name and login name cached in CacheUtil, plus the avatar loaded by Glide,
 * above a list of entries that open other screens or log out. The texts are read in onResume
 * rather than onCreate, so values cached while another screen was on top show when the user comes
 * back. Logout clears the cached token and the role menu, then starts the login screen in a fresh
 * task.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 个人中心: the school, the user and the account screens that no menu entry opens, and logout.
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtTenName)
    TextView txtTenName;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtLoginName)
    TextView txtLoginName;
    @BindView(R.id.imageView)
    RadiusImageView imageView;
    @BindView(R.id.about_list)
    XUIGroupListView mAboutGroupListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding has to follow setContentView so the @BindView fields find their views; before it
        // they are null.
        ButterKnife.bind(this);
        titleBar.setLeftClickListener(view -> finish());
        // The entries appear in the order they are added, and addTo attaches the finished section
        // to the list view.
        XUIGroupListView.newSection(this)
                .addItemView(mAboutGroupListView.createItemView("切换帐号"), v -> navigateToNewPage(SwitchLoginActivity.class))
                .addItemView(mAboutGroupListView.createItemView("修改密码"), v -> navigateToNewPage(ModifyPasswordActivity.class))
                .addItemView(mAboutGroupListView.createItemView("帮助中心"), v -> navigateToNewPage(SysHelpActivity.class))
                .addItemView(mAboutGroupListView.createItemView("我的订单"), v -> navigateToNewPage(MyOrderActivity.class))
                .addItemView(mAboutGroupListView.createItemView("人脸库管理"), v -> navigateToNewPage(FaceManageActivity.class))
                .addItemView(mAboutGroupListView.createItemView("退出登录"), v -> logout())
                .addTo(mAboutGroupListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        txtTenName.setText(CacheUtil.get("tenName"));
        txtUserName.setText(CacheUtil.get("userName"));
        txtLoginName.setText(CacheUtil.get("loginName"));
        // With an empty URL no load is started, so the avatar keeps whatever image it already
        // shows.
        String imageUrl = CacheUtil.get("userImageUrl");
        if (!StrUtil.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
    }

    /** Forgets the token and the menu, and goes back to the login screen. */
    private void logout() {
        // The token is overwritten with an empty string rather than removed from the cache.
        CacheUtil.setString("accessToken", "");
        RoleMenuUtils.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so Back on the login
        // screen cannot return to this or any earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
