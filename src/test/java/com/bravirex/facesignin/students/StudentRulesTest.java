/*
 * Checks what the student screens refuse: the form's required fields, and the limits for a staff
 * member whose role lacks edit rights. Both tests also use server.calls to check that no save
 * request reached the server.
 */
package com.bravirex.facesignin.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.bravirex.facesignin.ui.activity.StudentManageFormActivity;
import com.bravirex.facesignin.ui.activity.StudentManageViewActivity;
import com.bravirex.facesignin.util.Md5Util;

import org.junit.Test;

import java.util.Collections;

import backend.Rec;

/** What the student screens refuse, and what a staff member without the rights sees. */
public class StudentRulesTest extends StudentTestBase {

    @Test
    public void theFormWantsANameAndAType() {
        group("东校区", 1);
        StudentManageActivity list = openStudents().get();
        tap(list, "添加");
        StudentManageFormActivity form = start(list, StudentManageFormActivity.class).get();
        // The name is checked before the student type, so an empty form reports the name first.
        tap(form, "提交");
        assertEquals("学生姓名不能为空", toast());
        type(form, R.id.edtStudName, "王五");
        tap(form, "提交");
        assertEquals("请至少选择一项学生类型!", toast());
        assertFalse(server.calls.contains("fac/student/save"));
    }

    @Test
    public void staffWithoutEditRightsViewStudentsWithThePhoneHidden() {
        long roleId = server.store.insert("role", new Rec().with("tenantId", tenantId).with("roleName", "老师")).lng("id");
        // The role grants auth1 but not auth2 on menu 1, and the user has hasViewPhone false. The
        // test expects the list to open, but with no add, no 更多 menu, no delete button, and a
        // masked phone.
        server.store.insert("roleMenu", new Rec().with("roleId", roleId).with("menuId", 1L).with("auth1", true).with("auth2", false));
        server.store.insert("user", new Rec().with("tenantId", tenantId).with("loginName", "13700000001").with("userName", "李老师")
                .with("password", Md5Util.getMD5("123456")).with("kind", roleId).with("hasViewPhone", false));
        student("张三", group("东校区", 1), null, "phone", "13900000004");
        home = login("13700000001", "123456");
        settle();
        tapText(home, "学生管理");
        StudentManageActivity list = start(home, StudentManageActivity.class).get();
        assertNull(find(list.getWindow().getDecorView(), "更多"));
        assertNull(find(list.getWindow().getDecorView(), "添加"));
        assertEquals(View.GONE, inRow(list, "张三", R.id.btnDelete).getVisibility());
        // For this user, tapping the name opens the view screen, where the principal's tap opens
        // the form.
        tapText(list, "张三");
        StudentManageViewActivity view = start(list, StudentManageViewActivity.class).get();
        assertEquals("***", text(view, R.id.edtPhone));
        view.findViewById(R.id.btnOpenStudForm).performClick();
        assertEquals("没有修改权限", toast());
        // No request path ending in save was sent at any point in the test.
        assertEquals(Collections.emptyList(), server.calls.stream().filter(p -> p.endsWith("save")).collect(java.util.stream.Collectors.toList()));
    }
}
