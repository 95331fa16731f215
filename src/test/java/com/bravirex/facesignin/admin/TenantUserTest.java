/*
 * Robolectric tests of the platform managing one school's accounts: listing, adding a teacher,
 * editing, forcing the teacher offline, deleting, and a form whose role list fails to load. Each
 * step is checked on the server's user records; going offline is checked by calling the user list
 * route with a token issued to the teacher beforehand.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.DeviceActiveKeyActivity;
import com.bravirex.facesignin.ui.activity.TenantManageActivity;
import com.bravirex.facesignin.ui.activity.TenantUserActivity;
import com.bravirex.facesignin.ui.activity.TenantUserFormActivity;
import com.bravirex.facesignin.util.Md5Util;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Fail;
import backend.Rec;

/** Job 7: the accounts of one school, as the platform manages them. */
public class TenantUserTest extends AdminTestBase {

    /** The reply code the stand-in gives a call made with the token. */
    private int codeWith(String token) throws Exception {
        // Posts to the user list route with the token as a header. getInputStream throws on an
        // HTTP error status, so a rejection must come back in the body; any body without
        // "code":401 counts as 200.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "fac/user/findList").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("accessToken", token);
        String body = new String(http.getInputStream().readAllBytes(), "UTF-8");
        return body.contains("\"code\":401") ? 401 : 200;
    }

    @Test
    public void platformAddsEditsTakesOfflineAndDeletesASchoolsAccount() throws Exception {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        TenantManageActivity tenants = openMenu(platform(), "机构管理", TenantManageActivity.class);
        waitUntil(() -> rows(tenants) == 2);
        row(tenants, 1).findViewById(R.id.btnAddUser).performClick();
        ActivityController<TenantUserActivity> accounts = open(tenants, TenantUserActivity.class);
        TenantUserActivity list = accounts.get();
        waitUntil(() -> rows(list) == 1);
        assertEquals("1.校长(校长)", text(row(list, 0), R.id.txtUserName));
        // The principal's row has no delete button, while the teacher's row added later shows one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnDelete).getVisibility());

        tap(list, "添加");
        TenantUserFormActivity form = next(list, TenantUserFormActivity.class);
        waitForReply();
        tap(form, "选择激活码");
        DeviceActiveKeyActivity keys = next(form, DeviceActiveKeyActivity.class);
        waitForReply();
        // The key picker opened from the form lists no keys for this school.
        assertEquals(0, list(keys).getAdapter().getItemCount());
        type(form, R.id.edtUserName, "李老师");
        type(form, R.id.edtPhone, "13900000002");
        type(form, R.id.edtPassword, "111111");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        Rec teacher = server.store.first("user", u -> "13900000002".equals(u.str("loginName")));
        assertEquals(school.lng("id"), teacher.lng("tenantId"));
        // The password is stored as its MD5 hash, and the account gets kind 1.
        assertEquals(Md5Util.getMD5("111111"), teacher.str("password"));
        assertEquals(1L, teacher.lng("kind"));

        back(accounts);
        waitUntil(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.btnDelete).getVisibility());
        type(list, R.id.edtKeyword, "李");
        tap(list, "搜索");
        waitUntil(() -> rows(list) == 1);
        click(list, "1.李老师");
        TenantUserFormActivity edit = next(list, TenantUserFormActivity.class);
        waitUntil(() -> "李老师".equals(text(edit.getWindow().getDecorView(), R.id.edtUserName)));
        type(edit, R.id.edtUserName, "李明");
        tap(edit, "提交");
        waitUntil(edit::isFinishing);
        // teacher is the record read before the edit, so seeing the new name on it relies on the
        // store updating records in place.
        assertEquals("李明", teacher.str("userName"));

        String token = server.issueToken(teacher);
        row(list, 0).findViewById(R.id.btnSetUserOffline).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitForToast("下线成功.");
        // The token issued before the offline action is refused afterwards, which codeWith reports
        // as 401.
        assertEquals(401, codeWith(token));

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitForToast("删除成功.");
        assertNull(server.store.get("user", teacher.lng("id")));
    }

    @Test
    public void anAccountIsNotSavedWhenTheRoleListFailedToLoad() {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        // The form's role list does not load.
        server.route("fac/tenantUser/getUserAndRoleById", c -> {
            // This text is what the form later shows as a toast.
            throw new Fail("服务器繁忙");
        });
        TenantManageActivity tenants = openMenu(platform(), "机构管理", TenantManageActivity.class);
        waitUntil(() -> rows(tenants) == 2);
        row(tenants, 1).findViewById(R.id.btnAddUser).performClick();
        TenantUserActivity list = next(tenants, TenantUserActivity.class);
        waitUntil(() -> rows(list) == 1);
        tap(list, "添加");
        TenantUserFormActivity form = next(list, TenantUserFormActivity.class);
        waitForToast("服务器繁忙");
        type(form, R.id.edtUserName, "李老师");
        type(form, R.id.edtPhone, "13900000002");
        type(form, R.id.edtPassword, "111111");
        tap(form, "提交");
        // The toast is read without waiting: the missing role stops the submit before any request,
        // the form stays open and no user is stored.
        assertEquals("请选择系统角色", toast());
        assertFalse(form.isFinishing());
        assertNull(server.store.first("user", u -> "13900000002".equals(u.str("loginName"))));
    }
}
