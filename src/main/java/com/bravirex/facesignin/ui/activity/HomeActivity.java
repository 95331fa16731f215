/*
 * The home screen shows the school's name and picture, the app version and a grid of the menu
 * entries the user's role grants. onCreate asks the server for the menu and stores it through
 * RoleMenuUtils; showMenu fills the grid from that cache in onResume and again after the reply. A
 * tapped entry reaches btnOpenMenu, which either starts the XUpdate check or opens the screen that
 * MENU_SCREENS maps the entry's component to. The remaining public methods open the school's
 * picture, the personal centre or the two agreement pages.
 */
package com.bravirex.facesignin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.MenuOperateCallback;
import com.bravirex.facesignin.callback.ReqRoleMenuCallback;
import com.bravirex.facesignin.databinding.ActivityHomeBinding;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.entity.RoleMenuEntity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.adapter.MenuAdapter;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.Utils;
import com.bravirex.facesignin.util.VersionUtil;
import com.bravirex.facesignin.vo.AppVerUpdateVo;
import com.bravirex.facesignin.vo.RoleMenuVo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * 首页: the school's name and picture, the app version and the menu the user's role grants.
 */
public class HomeActivity extends BaseActivity implements MenuOperateCallback {
    /** The path of the app-update check. */
    public static final String UPDATE_PATH = "fac/appVer/checkUpdate";

    /** Which screen each menu entry (its component) opens. */
    private static final Map<String, Class<?>> MENU_SCREENS = new HashMap<>();

    static {
        // Keys must equal the component names of the menu entries exactly; the key does not have
        // to match the screen's name, e.g. "FaceManage" opens StudentManageActivity.
        MENU_SCREENS.put("AttendShift", AttendShiftActivity.class);
        MENU_SCREENS.put("AttendShiftOrder", AttendShiftOrderActivity.class);
        MENU_SCREENS.put("Cookbook", EverydayFoodActivity.class);
        MENU_SCREENS.put("CuiPayment", CuiPaymentActivity.class);
        MENU_SCREENS.put("DataLengthCalculator", DataLengthCalculatorActivity.class);
        MENU_SCREENS.put("FaceManage", StudentManageActivity.class);
        MENU_SCREENS.put("FaceSignIn", FaceSignInAttShiftListActivity.class);
        MENU_SCREENS.put("FaceSignInEasyBle", FaceSignInEasyBleActivity.class);
        MENU_SCREENS.put("FaceSignInLeaveReport", FaceSignInLeaveReportActivity.class);
        MENU_SCREENS.put("LivenessDetect", LivenessDetectActivity.class);
        MENU_SCREENS.put("PointManage", PointManageActivity.class);
        MENU_SCREENS.put("PostDesign", PostDesignActivity.class);
        MENU_SCREENS.put("RecognizeDebug", RecognizeDebugActivity.class);
        MENU_SCREENS.put("Role", RoleActivity.class);
        MENU_SCREENS.put("SchoolNotify", SchoolNotifyActivity.class);
        MENU_SCREENS.put("StudStudyFeedback", StudyFeedbackActivity.class);
        MENU_SCREENS.put("StudentFaceDown", StudentFaceDownActivity.class);
        MENU_SCREENS.put("SysFeedback", SysFeedbackActivity.class);
        MENU_SCREENS.put("TeacherManage", UserActivity.class);
        MENU_SCREENS.put("TenantManage", TenantManageActivity.class);
        MENU_SCREENS.put("WeChatSettings", WeChatSettingsActivity.class);
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.txtVersionName)
    TextView txtVersionName;
    @BindView(R.id.ivTenImageUrl)
    RadiusImageView ivTenImageUrl;

    private ActivityHomeBinding binding;
    /**
     * Filled in place by showMenu, so the adapter built with this list always sees the current
     * entries.
     */
    private final List<RoleMenuEntity> menuList = new ArrayList<>();
    private MenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        ButterKnife.bind(this);
        titleBar.addAction(new TitleBar.TextAction("我的") {
            @Override
            public void performAction(android.view.View view) {
                navigateToNewPage(PersonalCenterActivity.class);
            }
        });
        txtVersionName.setText("V" + VersionUtil.getVersionName(this));
        // The adapter gets this activity as its callback, so taps on entries reach btnOpenMenu.
        menuAdapter = new MenuAdapter(menuList, this, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(menuAdapter);
        // The callback redraws the grid only on success; on failure the cached menu stays and a
        // toast is shown.
        findUserMenu(list -> showMenu());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another account may have been switched to meanwhile.
        titleBar.setTitle(CacheUtil.get("tenName"));
        // The picture is only loaded when a URL is cached; otherwise the view keeps what it
        // showed.
        String imageUrl = CacheUtil.get("tenImageUrl");
        if (!StrUtil.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(ivTenImageUrl);
        }
        // The cached menu is shown at once, before the server's answer, which redraws it when it
        // arrives.
        showMenu();
    }

    /** Shows the cached menu entries that the role makes visible. */
    private void showMenu() {
        menuList.clear();
        for (RoleMenuEntity entity : RoleMenuUtils.getData()) {
            // Only entries with auth1 equal to 1 are shown; every other value hides the entry.
            if (entity.getAuth1() == 1) {
                menuList.add(entity);
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

    /** Asks the server for the user's menu and caches it. */
    private void findUserMenu(ReqRoleMenuCallback callback) {
        // The installed version code is sent with the menu request.
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/user/findUserMenu"))
                .addParams("versionCode", String.valueOf(VersionUtil.getVersionCode(this)))
                .build().execute(new ResponseCallback<ResultList<RoleMenuVo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e.getMessage());
                XToastUtils.error(R.string.net_error);
            }

            @Override
            public void onResponse(ResultList<RoleMenuVo> response, int id) {
                // Only a result of exactly "success" is accepted; any other value, null included,
                // takes the error branch with the server's message.
                if ("success".equals(response.getResult())) {
                    // The menu is saved first and then read back from the cache, so the callback
                    // gets what the cache now holds.
                    RoleMenuUtils.save(response.getContent());
                    callback.onSuccess(RoleMenuUtils.getData());
                } else {
                    callback.onError(response.getMsg());
                    XToastUtils.error(response.getMsg());
                }
            }
        });
    }

    @Override
    public void btnOpenMenu(RoleMenuEntity entity) {
        // The update entry is handled before the lookup, so it needs no entry in MENU_SCREENS.
        if ("CheckUpdateApp".equals(entity.getComponent())) {
            checkUpdate();
            return;
        }
        Class<?> screen = MENU_SCREENS.get(entity.getComponent());
        // A component missing from the map opens nothing and shows a "not yet available" toast.
        if (screen == null) {
            XToastUtils.info("该功能暂未开放");
            return;
        }
        navigateToNewPage(screen);
    }

    /** Asks the server for a newer version; XUpdate offers it, or reports that there is none. */
    private void checkUpdate() {
        XUpdate.newBuild(this)
                .updateUrl(NetUtil.joinUrl(UPDATE_PATH))
                .updateParser(json -> {
                    // The parser may run off the UI thread, which is why the grid is redrawn below
                    // through runOnUiThread.
                    AppVerUpdateVo vo = new Gson().fromJson(json, AppVerUpdateVo.class);
                    // A missing version code is treated as 0, which is never newer than the
                    // installed version.
                    int versionCode = vo.getVersionCode() == null ? 0 : vo.getVersionCode();
                    // The server's version code is stored before the menu is redrawn, so the
                    // entries drawn next can read it.
                    CacheUtil.setInt("SERVER_NEW_VERSION_CODE", versionCode);
                    runOnUiThread(() -> menuAdapter.notifyDataSetChanged());
                    // An update is offered only when updateStatus is non-null and non-zero and the
                    // server's code is higher: installed 12 with server 13 and status 1 offers it,
                    // while status 0 or server 12 does not.
                    return new UpdateEntity()
                            .setHasUpdate(vo.getUpdateStatus() != null && vo.getUpdateStatus() != 0
                                    && versionCode > VersionUtil.getVersionCode(this))
                            .setVersionCode(versionCode)
                            .setVersionName(vo.getVersionName())
                            .setUpdateContent(vo.getModifyContent())
                            .setDownloadUrl(vo.getDownloadUrl());
                })
                .update();
    }

    /** The version text: the school's details in the personal centre. */
    public void openTenantInfo() {
        // Tapping the version text opens the personal centre.
        navigateToNewPage(PersonalCenterActivity.class);
    }

    public void ivTenImageUrl() {
        // The picture preview opens only when a picture URL is cached.
        String imageUrl = CacheUtil.get("tenImageUrl");
        if (!StrUtil.isEmpty(imageUrl)) {
            Utils.previewPicture(this, imageUrl);
        }
    }

    public void tv_user_protocol() {
        openWebPage("用户协议", "userProtocol/userProtocol");
    }

    public void tv_privacy_protocol() {
        openWebPage("隐私政策", "userProtocol/userPrivateProtocol");
    }

    private void openWebPage(String title, String path) {
        Intent intent = new Intent(this, OpenWebPageActivity.class);
        intent.putExtra("title", title);
        // The page address is built from the server path with NetUtil.joinUrl, as the other
        // requests on this screen are.
        intent.putExtra("url", NetUtil.joinUrl(path));
        navigateToNewPage(intent);
    }
}
