/*
 * Robolectric tests of the platform's school list: keyword search, adding a school with kind,
 * dates and logo, editing it, sending approval by SMS and switching into the school's account.
 * Adding and editing are checked on the server's tenant and user records; the switch is checked on
 * the cached school name and the loaded menu.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.TenantManageActivity;
import com.bravirex.facesignin.ui.activity.TenantManageFormActivity;
import com.bravirex.facesignin.ui.activity.UserActivity;
import com.bravirex.facesignin.util.CacheUtil;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.Rec;

/** Job 6: the platform's schools. */
public class TenantManageTest extends AdminTestBase {

    /**
     * Opens the date dialog of the given button, sets a date and confirms it. The month is
     * zero-based as in DatePickerDialog, so (2026, 0, 1) is stored as 2026-01-01.
     */
    private static void date(int id, TenantManageFormActivity form, int year, int month, int day) {
        form.findViewById(id).performClick();
        ((DatePickerDialog) dialog()).updateDate(year, month, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void platformSearchesAddsAndEditsSchools() {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        HomeActivity home = platform();
        click(home, "机构管理");
        ActivityController<TenantManageActivity> tenants = open(home, TenantManageActivity.class);
        TenantManageActivity list = tenants.get();
        waitUntil(() -> rows(list) == 2);
        type(list, R.id.edtKeyword, "阳光");
        tap(list, "搜索");
        waitUntil(() -> rows(list) == 1);
        // The name column shows the school name with its id in parentheses, and the phone shows
        // four middle digits masked.
        assertEquals("阳光学校(" + school.lng("id") + ")", text(row(list, 0), R.id.txtUserName));
        assertEquals("138****0001", text(row(list, 0), R.id.txtPhone));

        tap(list, "添加");
        TenantManageFormActivity form = next(list, TenantManageFormActivity.class);
        type(form, R.id.edtTenName, "星星幼儿园");
        type(form, R.id.edtPhone, "13700000005");
        type(form, R.id.edtContacts, "赵园长");
        form.findViewById(R.id.spinnerKind).performClick();
        // Spinner item 4 is stored as kind 4 and shown back on the edit form as the label asserted
        // below.
        choose(4);
        date(R.id.btnPayDate, form, 2026, 0, 1);
        date(R.id.btnExpireDateDate, form, 2027, 0, 31);
        picture("logo.jpg");
        click(form, "+");
        pick(form);
        tap(form, "提交");
        waitUntil(form::isFinishing);
        Rec added = server.store.first("tenant", t -> "星星幼儿园".equals(t.str("tenName")));
        assertEquals(4, added.integer("kind"));
        assertEquals("2026-01-01", added.str("payDate"));
        assertEquals("2027-01-31", added.str("expireDate"));
        assertNotNull(server.fileOf(added.str("imageUrl")));
        // Adding a school also creates a user whose login is the school phone, tied to the new
        // tenant with flag 1.
        Rec head = server.store.first("user", u -> "13700000005".equals(u.str("loginName")));
        assertEquals(added.lng("id"), head.lng("tenantId"));
        assertEquals(1, head.integer("flag"));

        // The keyword is typed before returning, so the list reloaded on resume is already
        // filtered to the new school.
        type(list, R.id.edtKeyword, "星星");
        back(tenants);
        waitUntil(() -> rows(list) == 1);
        click(list, "星星幼儿园(" + added.lng("id") + ")");
        TenantManageFormActivity edit = next(list, TenantManageFormActivity.class);
        waitUntil(() -> "赵园长".equals(text(edit.getWindow().getDecorView(), R.id.edtContacts)));
        assertEquals("幼儿园版", text(edit.getWindow().getDecorView(), R.id.spinnerKind));
        type(edit, R.id.edtContacts, "钱园长");
        tap(edit, "提交");
        waitUntil(edit::isFinishing);
        // added was fetched before the edit, so this check relies on the store updating records in
        // place.
        assertEquals("钱园长", added.str("contacts"));
    }

    @Test
    public void platformTellsASchoolItIsApprovedAndLogsInAsIt() {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        HomeActivity home = platform();
        TenantManageActivity list = openMenu(home, "机构管理", TenantManageActivity.class);
        waitUntil(() -> rows(list) == 2);
        // Row 1 is the added school; its SMS button starts an smsto intent for the school phone
        // whose body ends with the approval line.
        row(list, 1).findViewById(R.id.btnCopyUser).performClick();
        Intent sms = shadowOf(list).getNextStartedActivity();
        assertEquals("smsto:" + SCHOOL_PHONE, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("帐号:" + SCHOOL_PHONE + " 审核已通过"));

        // Logging in as the school finishes the list, caches the school name and loads a menu
        // without the TenantManage entry.
        row(list, 1).findViewById(R.id.btnLogin).performClick();
        waitUntil(list::isFinishing);
        assertEquals("阳光学校", CacheUtil.get("tenName"));
        assertTrue(RoleMenuUtils.getData().stream().noneMatch(m -> m.getComponent().equals("TenantManage")));
        UserActivity staff = openMenu(home, "教师管理", UserActivity.class);
        waitUntil(() -> rows(staff) == 1);
        assertEquals("校长(校长)", text(row(staff, 0), R.id.txtUserName));
    }
}
