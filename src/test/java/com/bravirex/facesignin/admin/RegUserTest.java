/*
 * Follows a trial registration from the login screen to a working school. The platform opens the
 * registrations from the tenant screen's 更多 menu and approves the one row. The store then holds a
 * tenant and its head user instead of the regUser row. Logging in with the registered phone and
 * password shows the school and its full menu.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.LoginActivity;
import com.bravirex.facesignin.ui.activity.RegUserActivity;
import com.bravirex.facesignin.ui.activity.RegUserManagerActivity;
import com.bravirex.facesignin.ui.activity.TenantManageActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Rec;

/** Job 9: a trial registration, approved by the platform, becomes a school that can log in. */
public class RegUserTest extends AdminTestBase {

    @Test
    public void platformApprovesARegistrationAndItsSchoolLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtReg).performClick();
        RegUserActivity reg = next(login, RegUserActivity.class);
        type(reg, R.id.edtTenName, "彩虹书院");
        type(reg, R.id.edtContacts, "周老师");
        type(reg, R.id.edtPhone, "13500000007");
        type(reg, R.id.edtPassword, "rainbow1");
        ((CheckBox) reg.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(reg, "提交");
        waitUntil(reg::isFinishing);
        // Submitting only stores the request; the toast says the platform must approve it before
        // login.
        assertEquals("提交成功,平台审核后才能登录。", toast());

        TenantManageActivity tenants = openMenu(platform(), "机构管理", TenantManageActivity.class);
        tap(tenants, "更多");
        // Item 1 of the 更多 list opens the registrations.
        choose(1);
        RegUserManagerActivity regs = next(tenants, RegUserManagerActivity.class);
        waitUntil(() -> rows(regs) == 1);
        assertEquals("彩虹书院", text(row(regs, 0), R.id.txtTenName));
        row(regs, 0).findViewById(R.id.txtPassword).performClick();
        assertEquals("复制成功", toast());
        row(regs, 0).findViewById(R.id.btnCheck).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitForToast("审核成功!");
        Rec tenant = server.store.first("tenant", t -> "彩虹书院".equals(t.str("tenName")));
        // The approved school is stored with kind 2.
        assertEquals(2, tenant.integer("kind"));
        assertNull(server.store.first("regUser", r -> true));
        // The approved row leaves the list without a new search.
        waitUntil(() -> rows(regs) == 0);

        // relogin() clears the platform's token so the login screen is used, then waits until the
        // cached menus belong to the new user.
        HomeActivity home = relogin("13500000007", "rainbow1");
        assertEquals("彩虹书院", CacheUtil.get("tenName"));
        Rec head = server.store.first("user", u -> "13500000007".equals(u.str("loginName")));
        // The head user's password is stored as MD5, though the registration kept it as typed.
        assertEquals(Md5Util.getMD5("rainbow1"), head.str("password"));
        assertEquals(1, head.integer("flag"));
        // The new school's head sees every menu a school may hold.
        assertEquals(schoolMenus(), list(home).getAdapter().getItemCount());
    }
}
