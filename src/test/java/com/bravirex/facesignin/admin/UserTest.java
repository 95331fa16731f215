/*
 * Robolectric tests of a school's staff screen: the principal adds a teacher with role, group,
 * gender and photo, searches, edits and deletes teachers, and the limits on the principal's own
 * record and on the guest account are checked. The user helper inserts a user straight into the
 * store with password 111111 hashed by MD5, so relogin can sign in as that user. Roles and menu
 * grants inserted into the store decide what the signed-in user is offered.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.UserActivity;
import com.bravirex.facesignin.ui.activity.UserFormActivity;
import com.bravirex.facesignin.util.Md5Util;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.Rec;

/** Job 2: staff. */
public class UserTest extends AdminTestBase {

    /**
     * role is stored as kind and flag as given; the view-phone right is off and the picture URL
     * empty.
     */
    private Rec user(String phone, String name, long role, int flag) {
        return server.store.insert("user", new Rec().with("tenantId", school.lng("id")).with("loginName", phone)
                .with("userName", name).with("password", Md5Util.getMD5("111111")).with("gender", 1)
                .with("flag", flag).with("kind", role).with("hasViewPhone", false).with("imageUrl", ""));
    }

    @Test
    public void principalAddsATeacherWhoThenLogsIn() {
        HomeActivity home = principal();
        long sid = school.lng("id");
        Rec role = server.store.insert("role", new Rec().with("tenantId", sid).with("roleName", "班主任").with("kind", 1));
        // The new role is granted only menu 10, with auth1 on and auth2 off; the teacher's home
        // later lists a single entry.
        server.store.insert("roleMenu", new Rec().with("roleId", role.lng("id")).with("menuId", 10L).with("auth1", true).with("auth2", false));
        server.store.insert("studGroups", new Rec().with("tenantId", sid).with("groupsName", "一班"));
        Rec second = server.store.insert("studGroups", new Rec().with("tenantId", sid).with("groupsName", "二班"));
        click(home, "教师管理");
        ActivityController<UserActivity> staff = open(home, UserActivity.class);
        waitUntil(() -> rows(staff.get()) == 1);
        assertEquals("校长(校长)", text(row(staff.get(), 0), R.id.txtUserName));
        tap(staff.get(), "添加");
        UserFormActivity form = next(staff.get(), UserFormActivity.class);
        // Choosing a role must wait until the spinner has received its items.
        waitUntil(() -> ((MaterialSpinner) form.findViewById(R.id.spinnerRole)).getItems() != null);
        type(form, R.id.edtUserName, "李老师");
        type(form, R.id.edtPhone, "13900000002");
        type(form, R.id.edtPassword, "111111");
        form.findViewById(R.id.chbGender0).performClick();
        form.findViewById(R.id.spinnerRole).performClick();
        // Spinner item 1 is expected to be the role just inserted, whose id is saved as the
        // teacher's kind.
        choose(1);
        form.findViewById(R.id.btnGroupsSelect).performClick();
        MaterialDialog groups = (MaterialDialog) dialog();
        // Position 1 in the group dialog is the second group, whose id is saved as authGroupsIds.
        groups.getListView().performItemClick(null, 1, 1);
        groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("二班", text(form.getWindow().getDecorView(), R.id.btnGroupsSelect));
        picture("face.jpg");
        click(form, "+");
        pick(form);
        tap(form, "提交");
        waitUntil(form::isFinishing);
        Rec teacher = server.store.first("user", u -> "13900000002".equals(u.str("loginName")));
        assertEquals(Md5Util.getMD5("111111"), teacher.str("password"));
        assertEquals(role.lng("id"), teacher.lng("kind"));
        assertEquals(String.valueOf(second.lng("id")), teacher.str("authGroupsIds"));
        assertEquals(0, teacher.integer("gender"));
        assertNotNull(server.fileOf(teacher.str("imageUrl")));

        back(staff);
        waitUntil(() -> rows(staff.get()) == 2);
        // The new teacher's row shows the role name in its own column.
        assertEquals("班主任", text(row(staff.get(), 1), R.id.txtRoleName));
        HomeActivity teacherHome = relogin("13900000002", "111111");
        assertEquals(1, list(teacherHome).getAdapter().getItemCount());
    }

    @Test
    public void searchEditAndDeleteATeacherButNeverThePrincipal() {
        HomeActivity home = principal();
        server.store.first("user", u -> SCHOOL_PHONE.equals(u.str("loginName"))).put("activeKey", "K-1");
        Rec teacher = user("13900000002", "李老师", 1, 0);
        user("13900000003", "王老师", 1, 0);
        UserActivity staff = openMenu(home, "教师管理", UserActivity.class);
        waitUntil(() -> rows(staff) == 3);
        assertEquals(View.GONE, row(staff, 0).findViewById(R.id.btnDelete).getVisibility());
        // A user holding an activation key gets a marker after the phone; the principal's row has
        // no delete button.
        assertEquals(SCHOOL_PHONE + "(有激活码)", text(row(staff, 0), R.id.txtPhone));
        type(staff, R.id.edtKeyword, "王");
        click(staff, "搜索");
        waitUntil(() -> rows(staff) == 1);
        // The row that showed the key is reused for 王老师: no marker, no green.
        assertEquals(((android.widget.TextView) row(staff, 0).findViewById(R.id.txtRoleName)).getCurrentTextColor(),
                ((android.widget.TextView) row(staff, 0).findViewById(R.id.txtPhone)).getCurrentTextColor());

        type(staff, R.id.edtKeyword, "");
        click(staff, "搜索");
        waitUntil(() -> rows(staff) == 3);
        click(staff, "李老师");
        UserFormActivity form = next(staff, UserFormActivity.class);
        waitUntil(() -> "李老师".equals(text(form.getWindow().getDecorView(), R.id.edtUserName)));
        type(form, R.id.edtUserName, "李明");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("李明", teacher.str("userName"));
        // Submitting the edit without typing a password leaves the stored hash unchanged.
        assertEquals(Md5Util.getMD5("111111"), teacher.str("password"));

        // Row 2 is the last user inserted, the one the search found earlier.
        row(staff, 2).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(staff) == 2);
        assertNull(server.store.first("user", u -> "王老师".equals(u.str("userName"))));
    }

    @Test
    public void thePrincipalKeepsTheSuperAdminRoleAndTheGuestMayNotEdit() {
        HomeActivity home = principal();
        server.store.insert("role", new Rec().with("tenantId", school.lng("id")).with("roleName", "班主任").with("kind", 1));
        UserActivity staff = openMenu(home, "教师管理", UserActivity.class);
        waitUntil(() -> rows(staff) == 1);
        click(staff, "校长(校长)");
        UserFormActivity form = next(staff, UserFormActivity.class);
        waitUntil(() -> "校长".equals(text(form.getWindow().getDecorView(), R.id.edtUserName)));
        CheckBox viewPhone = form.findViewById(R.id.chbHasViewPhone);
        // On the principal's own form the view-phone box is ticked and locked.
        assertTrue(viewPhone.isChecked());
        assertFalse(viewPhone.isEnabled());
        form.findViewById(R.id.spinnerRole).performClick();
        choose(1);
        tap(form, "提交");
        waitForToast("不能修改系统创建的超级管理员角色");
        assertFalse(form.isFinishing());
        // The role change is refused and the principal keeps kind 1.
        assertEquals(1L, server.store.first("user", u -> SCHOOL_PHONE.equals(u.str("loginName"))).lng("kind"));

        // This account gets kind 1 like the principal, yet its user name alone is expected to bar
        // editing.
        user("13000000000", "游客", 1, 0);
        UserActivity guestStaff = openMenu(relogin("13000000000", "111111"), "教师管理", UserActivity.class);
        waitUntil(() -> rows(guestStaff) == 2);
        // The current dialog is kept so the check below proves the delete tap opened no new one.
        android.app.Dialog before = dialog();
        click(guestStaff, "游客");
        waitForToast("游客没有编辑权限");
        row(guestStaff, 1).findViewById(R.id.btnDelete).performClick();
        assertEquals("游客没有编辑权限", toast());
        assertEquals(before, dialog());
        // Only the principal's form reached the role route: the guest's tap was stopped before any
        // request.
        assertEquals(1, server.calls.stream().filter("fac/user/getUserAndRoleById"::equals).count());
    }
}
