/*
 * Checks how a principal manages roles. A new role gets one roleMenu row per menu with a right
 * ticked, and a user holding that role sees only those menus. Editing, select-all and deletion
 * rewrite or remove those rows, and the platform's role is listed but cannot be changed. Roles and
 * grants are often seeded straight into server.store, and the tests read the store back to check
 * what the forms sent.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.RoleActivity;
import com.bravirex.facesignin.ui.activity.RoleFormActivity;
import com.bravirex.facesignin.ui.activity.UserActivity;
import com.bravirex.facesignin.util.Md5Util;

import org.junit.Test;

import backend.Rec;

/** Job 1: roles, and the rights a role gives its users. */
public class RoleTest extends AdminTestBase {

    /**
     * Adds a teacher whose role id is stored in kind and whose password is its MD5, like other
     * user rows. `school` must already be set by principal().
     */
    private Rec teacher(long roleId) {
        return server.store.insert("user", new Rec().with("tenantId", school.lng("id")).with("loginName", "13900000002")
                .with("userName", "李老师").with("password", Md5Util.getMD5("111111")).with("gender", 0)
                .with("flag", 0).with("kind", roleId).with("hasViewPhone", false).with("imageUrl", ""));
    }

    /**
     * Finds a menu's form row by its shown name among the laid-out row views; the tall screen set
     * on AdminTestBase lays them all out. Fails with the menu name when the row is absent.
     */
    private static View menuRow(RoleFormActivity form, String menuName) {
        for (int i = 0; i < rows(form); i++) {
            if (menuName.equals(text(row(form, i), R.id.txtMenuName))) {
                return row(form, i);
            }
        }
        throw new AssertionError(menuName);
    }

    @Test
    public void principalAddsARoleAndItsUsersGetOnlyItsRights() {
        HomeActivity home = principal();
        RoleActivity roles = openMenu(home, "角色管理", RoleActivity.class);
        // A new school lists a single role, the platform's read-only one.
        waitUntil(() -> rows(roles) == 1);
        assertEquals("平台", text(row(roles, 0), R.id.txtUserName));
        tap(roles, "添加");
        RoleFormActivity form = next(roles, RoleFormActivity.class);
        // The form shows one row per menu a school may hold.
        waitUntil(() -> rows(form) == schoolMenus());
        type(form, R.id.edtRoleName, "班主任");
        View row = menuRow(form, "教师管理");
        row.findViewById(R.id.cbAuth2).performClick();
        // Ticking a menu's second right also ticks its first.
        assertTrue(((CheckBox) row.findViewById(R.id.cbAuth1)).isChecked());
        menuRow(form, "学校设置").findViewById(R.id.cbAuth1).performClick();
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("提交成功", toast());
        Rec role = server.store.first("role", r -> "班主任".equals(r.str("roleName")));
        // Two menus were ticked, so two roleMenu rows are stored.
        assertEquals(2, server.store.find("roleMenu", g -> g.lng("roleId") == role.lng("id")).size());

        teacher(role.lng("id"));
        HomeActivity teacherHome = relogin("13900000002", "111111");
        // The teacher's home shows only the role's two menus.
        assertEquals(2, list(teacherHome).getAdapter().getItemCount());
        UserActivity staff = openMenu(teacherHome, "教师管理", UserActivity.class);
        // With auth2 given on 教师管理, that screen offers 添加.
        assertTrue(find(staff.getWindow().getDecorView(), "添加") != null);
    }

    @Test
    public void editSelectAllThenDeleteARole() {
        HomeActivity home = principal();
        Rec role = server.store.insert("role", new Rec().with("tenantId", school.lng("id")).with("roleName", "门卫").with("kind", 1));
        server.store.insert("roleMenu", new Rec().with("roleId", role.lng("id")).with("menuId", 2L).with("auth1", true).with("auth2", false));
        RoleActivity roles = openMenu(home, "角色管理", RoleActivity.class);
        waitUntil(() -> rows(roles) == 2);
        click(roles, "门卫");
        RoleFormActivity form = next(roles, RoleFormActivity.class);
        waitUntil(() -> rows(form) == schoolMenus());
        assertTrue(((CheckBox) menuRow(form, "人脸签到").findViewById(R.id.cbAuth1)).isChecked());
        assertFalse(((CheckBox) menuRow(form, "教师管理").findViewById(R.id.cbAuth1)).isChecked());
        // Select-all gives every school menu a roleMenu row.
        form.findViewById(R.id.cbSelectAll).performClick();
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals(schoolMenus(), server.store.find("roleMenu", g -> g.lng("roleId") == role.lng("id")).size());

        // A role still held by a user stays.
        teacher(role.lng("id"));
        // Row 1 is 门卫; row 0 is the platform role.
        row(roles, 1).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting is refused while the teacher added above still holds the role.
        waitForToast("角色已被使用,不能删除");
        // Removes that user, found by role id, so the second delete succeeds.
        server.store.delete("user", server.store.first("user", u -> u.lng("kind") == role.lng("id")).lng("id"));
        row(roles, 1).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(roles) == 1);
        assertNull(server.store.get("role", role.lng("id")));
        // Deleting the role also removes its roleMenu rows.
        assertTrue(server.store.find("roleMenu", g -> g.lng("roleId") == role.lng("id")).isEmpty());
    }

    @Test
    public void untickingSelectAllLeavesTheRoleNoRights() {
        HomeActivity home = principal();
        Rec role = server.store.insert("role", new Rec().with("tenantId", school.lng("id")).with("roleName", "门卫").with("kind", 1));
        // Seeds one grant with auth1 and auth3 on menu 1.
        server.store.insert("roleMenu", new Rec().with("roleId", role.lng("id")).with("menuId", 1L).with("auth1", true).with("auth3", true));
        RoleActivity roles = openMenu(home, "角色管理", RoleActivity.class);
        waitUntil(() -> rows(roles) == 2);
        click(roles, "门卫");
        RoleFormActivity form = next(roles, RoleFormActivity.class);
        waitUntil(() -> rows(form) == schoolMenus());
        // 全选 on and off again takes every right away, also those the form does not show.
        tap(form, "全选");
        // The second tap clears what the first ticked.
        tap(form, "全选");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertTrue(server.store.find("roleMenu", g -> g.lng("roleId") == role.lng("id")).isEmpty());
    }

    @Test
    public void platformRolesAreReadOnly() {
        HomeActivity home = principal();
        RoleActivity roles = openMenu(home, "角色管理", RoleActivity.class);
        waitUntil(() -> rows(roles) == 1);
        // The platform role's row has no delete button.
        assertEquals(View.GONE, row(roles, 0).findViewById(R.id.btnDelete).getVisibility());
        click(roles, "超级管理员");
        RoleFormActivity form = next(roles, RoleFormActivity.class);
        waitUntil(() -> rows(form) == schoolMenus());
        // Its form can be neither renamed nor submitted.
        assertFalse(form.findViewById(R.id.edtRoleName).isEnabled());
        assertNull(find(form.getWindow().getDecorView(), "提交"));
    }
}
