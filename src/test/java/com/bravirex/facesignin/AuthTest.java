/*
 * Drives the sign-in screens under Robolectric against the test server held in `server`. Each test
 * seeds schools or records in `server.store`, then works the real activities by typing, tapping
 * and following the intent each screen starts. It checks three things: what the app cached through
 * CacheUtil, what the server stored, and the per-route call counts that waitForCalls waits on.
 * Those counts add up within a test, so waiting for the second call of a route assumes an earlier
 * step made the first. savedAccountOfMoon builds the setup that both saved-account tests share.
 */
package com.bravirex.facesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bravirex.facesignin.ui.activity.ForgetPasswordActivity;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.LoginActivity;
import com.bravirex.facesignin.ui.activity.ModifyPasswordActivity;
import com.bravirex.facesignin.ui.activity.OpenWebPageActivity;
import com.bravirex.facesignin.ui.activity.PersonalCenterActivity;
import com.bravirex.facesignin.ui.activity.RegUserActivity;
import com.bravirex.facesignin.ui.activity.SwitchLoginActivity;
import com.bravirex.facesignin.ui.activity.SwitchLoginFormActivity;
import com.bravirex.facesignin.ui.activity.SysHelpActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AuthRoutes;
import backend.Rec;

/**
 * Sign-in jobs: login, the home menu, registration, passwords, saved accounts, pages, logout.
 */
public class AuthTest extends AppTestBase {

    /**
     * Writes the text straight into the field found by id; the cast fails if that id is not a
     * TextView.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * A school account lands on its home menu. Its name is cached as tenName, the school tiles
     * show and the platform-only tile does not, and tapping a tile starts that tile's screen.
     */
    @Test
    public void loginOpensTheHomeMenuOfTheSchool() {
        addSchool("阳光托管", "13800000001", "abc123");
        HomeActivity home = login("13800000001", "abc123");
        idle();
        assertEquals("阳光托管", CacheUtil.get("tenName"));
        assertNotNull("menu tile", find(home.getWindow().getDecorView(), "角色管理"));
        assertTrue("no platform menu for a school", find(home.getWindow().getDecorView(), "机构管理") == null);
        tap(home, "角色管理");
        // getNextStartedActivity shows which screen the tile started without the test having to
        // build it.
        assertEquals("com.bravirex.facesignin.ui.activity.RoleActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A refused login leaves no token. Later, tokens dropped on the server make the home screen's
     * next menu load fail, which clears the cached token and starts LoginActivity.
     */
    @Test
    public void wrongPasswordShowsTheServersMessageAndAnExpiredTokenLeadsBackToLogin() {
        addSchool("阳光托管", "13800000001", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtLoginName, "13800000001");
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "登录失败,帐号或密码错误".equals(toast()));
        assertTrue(CacheUtil.get("accessToken").isEmpty());

        HomeActivity home = login("13800000001", "abc123");
        // With this user's tokens gone on the server, the menu request made when the screen is
        // recreated is answered as expired.
        server.dropTokens(AuthRoutes.userByLogin(server.store, "13800000001").lng("id"));
        home.recreate();
        // Count 2, because login() above made the first findUserMenu call.
        waitForCalls("fac/user/findUserMenu", 2);
        waitUntil(() -> "登录过期,请重新登录.".equals(toast()));
        assertTrue(CacheUtil.get("accessToken").isEmpty());
        // The login screen's intent is read from the application's queue, not the home screen's.
        Intent back = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
    }

    /**
     * Registering creates no user; the form is stored as a regUser row for the platform to
     * approve.
     */
    @Test
    public void registrationIsKeptForThePlatformToApprove() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "注册试用");
        RegUserActivity reg = next(login, RegUserActivity.class);
        type(reg, R.id.edtTenName, "星星托管");
        type(reg, R.id.edtContacts, "王老师");
        type(reg, R.id.edtPhone, "13900000002");
        type(reg, R.id.edtPassword, "pw1234");
        ((android.widget.CheckBox) reg.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(reg, "提交");
        waitForCalls("fac/login/saveRegUser", 1);
        assertTrue(reg.isFinishing());
        Rec saved = server.store.first("regUser", r -> "13900000002".equals(r.str("phone")));
        assertEquals("星星托管", saved.str("tenName"));
        // The registration keeps the password as typed, unlike the user rows checked in later
        // tests, which hold its MD5.
        assertEquals("pw1234", saved.str("password"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        addSchool("阳光托管", "13800000001", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "忘记密码");
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.edtPhone, "13800000001");
        // After a code is requested, the button stays disabled while it counts down.
        forget.findViewById(R.id.btnGetSmsCode).performClick();
        waitForCalls("fac/login/getSmsCode", 1);
        assertFalse("counting down", forget.findViewById(R.id.btnGetSmsCode).isEnabled());
        // smsCode reads the code the server issued for this phone, so the test can first send a
        // wrong one on purpose.
        String code = AuthRoutes.smsCode("13800000001");
        // Picks a code sure to differ from the real one: if the server issued 000000 the test
        // types 111111, otherwise it types 000000.
        type(forget, R.id.edtSmsCode, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.edtNewPassword, "new123");
        type(forget, R.id.edtNewPassword2, "new123");
        forget.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> "修改失败，验证码错误".equals(toast()));
        type(forget, R.id.edtSmsCode, code);
        forget.findViewById(R.id.btnSubmit).performClick();
        // Count 2 covers both submits; only the second, with the real code, finishes the screen.
        waitForCalls("fac/login/submitForgetPassword", 2);
        assertTrue(forget.isFinishing());
        // The user row stores the MD5 of the new password, not the text typed.
        assertEquals(Md5Util.getMD5("new123"), AuthRoutes.userByLogin(server.store, "13800000001").str("password"));
    }

    @Test
    public void personalCentreChangesThePasswordAndLogsOut() {
        addSchool("阳光托管", "13800000001", "abc123");
        HomeActivity home = login("13800000001", "abc123");
        tap(home, "我的");
        PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
        assertEquals("13800000001", ((TextView) me.findViewById(R.id.txtLoginName)).getText().toString());
        tap(me, "修改密码");
        ModifyPasswordActivity modify = next(me, ModifyPasswordActivity.class);
        type(modify, R.id.edtOldPassword, "abc123");
        type(modify, R.id.edtNewPassword, "xyz789");
        type(modify, R.id.edtNewPassword2, "xyz789");
        tap(modify, "提交");
        waitForCalls("fac/user/modifyPassword", 1);
        assertTrue(modify.isFinishing());
        assertEquals(Md5Util.getMD5("xyz789"), AuthRoutes.userByLogin(server.store, "13800000001").str("password"));
        // The cached current password holds the same MD5, in step with the server.
        assertEquals(Md5Util.getMD5("xyz789"), CacheUtil.getCurrPassword());

        // Back on the personal centre: help opens SysHelpActivity, and logout clears the token and
        // starts LoginActivity.
        tap(me, "帮助中心");
        next(me, SysHelpActivity.class);
        tap(me, "退出登录");
        assertTrue(CacheUtil.get("accessToken").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in as the first school and adds the second as a saved account; returns the list. */
    private SwitchLoginActivity savedAccountOfMoon() {
        addSchool("阳光托管", "13800000001", "abc123");
        addSchool("月亮托管", "13800000003", "moon99");
        HomeActivity home = login("13800000001", "abc123");
        tap(home, "我的");
        PersonalCenterActivity me = next(home, PersonalCenterActivity.class);
        tap(me, "切换帐号");
        SwitchLoginActivity list = next(me, SwitchLoginActivity.class);
        waitForCalls("fac/switchLogin/findList", 1);
        assertNotNull(find(list.getWindow().getDecorView(), "13800000001(在线)"));
        tap(list, "添加");
        SwitchLoginFormActivity form = next(list, SwitchLoginFormActivity.class);
        type(form, R.id.edtLoginName, "13800000003");
        type(form, R.id.edtPassword, "moon99");
        tap(form, "提交");
        waitForCalls("fac/switchLogin/save", 1);
        assertTrue(form.isFinishing());
        // A fresh SwitchLoginActivity stands in for returning to the list. Building it loads the
        // list again, which is the second findList call, and the list now includes the moon
        // school.
        list = Robolectric.buildActivity(SwitchLoginActivity.class).setup().get();
        waitForCalls("fac/switchLogin/findList", 2);
        return list;
    }

    @Test
    public void aSavedAccountIsSwitchedTo() {
        SwitchLoginActivity list = savedAccountOfMoon();
        tap(list, "月亮托管");
        // Count 2: login() made the first findUserMenu call, and switching to the moon account
        // makes the second.
        waitForCalls("fac/user/findUserMenu", 2);
        assertTrue(list.isFinishing());
        assertEquals("月亮托管", CacheUtil.get("tenName"));
        assertEquals("13800000003", CacheUtil.getCurrLoginName());
    }

    @Test
    public void aSavedAccountsPasswordIsWhatTheSwitchSendsAndTheRowCanBeDeleted() {
        SwitchLoginActivity list = savedAccountOfMoon();
        // The saved row is kept so it can be looked up by id after the edit and after the delete.
        Rec row = server.store.first("switchLogin", r -> "13800000003".equals(r.str("loginName")));
        // The row's modify button opens an input dialog for the saved password.
        rowOf(list, "月亮托管").findViewById(R.id.btnModifyPassword).performClick();
        com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog input =
                (com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog) dialog();
        input.getInputEditText().setText("moon77");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForCalls("fac/switchLogin/edtPassword", 1);
        assertEquals(Md5Util.getMD5("moon77"), server.store.get("switchLogin", row.lng("id")).str("password"));
        // Count 3: savedAccountOfMoon made two findList calls, so the third is the reload after
        // the edit.
        waitForCalls("fac/switchLogin/findList", 3);
        // Switching sends the saved password, now the MD5 of moon77, while the moon account still
        // has moon99. The server refuses it, so the current account stays 13800000001.
        tap(list, "月亮托管");
        waitUntil(() -> "帐号或密码错误".equals(toast()));
        assertEquals("13800000001", CacheUtil.getCurrLoginName());

        android.view.View delete = rowOf(list, "月亮托管").findViewById(R.id.btnDelete);
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitForCalls("fac/switchLogin/delete", 1);
        assertTrue(server.store.get("switchLogin", row.lng("id")) == null);
    }

    @Test
    public void agreementAndHelpPagesAreServedToTheWebView() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "《隐私政策》");
        OpenWebPageActivity page = next(login, OpenWebPageActivity.class);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertEquals(server.url() + "userProtocol/userPrivateProtocol", url);
        // OkHttp fetches the URL directly because Robolectric's WebView only records what it was
        // asked to load.
        okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertTrue(reply.body().string().contains("隐私政策"));
    }

    @Test
    public void checkUpdateOffersANewerStoredVersionAndMarksTheMenu() {
        addSchool("阳光托管", "13800000001", "abc123");
        HomeActivity home = login("13800000001", "abc123");
        tap(home, "检查更新");
        waitForCalls(AuthRoutes.UPDATE_PATH, 1);
        // dialog() may be null or a leftover dialog that is no longer showing; either case means
        // nothing was offered.
        assertTrue("no dialog when there is nothing new", dialog() == null || !dialog().isShowing());

        server.store.insert("appVer", new Rec().with("versionCode", 2).with("versionName", "1.1.0")
                .with("modifyContent", "修复签到").with("downloadUrl", server.url() + "files/none.apk"));
        tap(home, "检查更新");
        waitForCalls(AuthRoutes.UPDATE_PATH, 2);
        assertEquals(2, CacheUtil.getInt("SERVER_NEW_VERSION_CODE"));
        assertNotNull(find(dialog().getWindow().getDecorView(), "发现新版本 1.1.0"));
        // The entry's text colour marks that an update is waiting.
        assertEquals(context().getColor(R.color.color_red),
                ((TextView) find(home.getWindow().getDecorView(), "检查更新")).getCurrentTextColor());
    }
}
