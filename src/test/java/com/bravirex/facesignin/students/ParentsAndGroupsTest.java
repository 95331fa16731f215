/*
 * Covers two screens reached from the student list: the parents of one student, and the student
 * groups. Both tests seed the store and open the student list as the principal. They follow the
 * intent each tap fires, and after each submit or delete they check the store, the toast and the
 * reloaded list. Group order depends on orderBy, and parent labels depend on the stored flag.
 */
package com.bravirex.facesignin.students;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.StudGroupsActivity;
import com.bravirex.facesignin.ui.activity.StudGroupsFormActivity;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.bravirex.facesignin.ui.activity.StudentParentActivity;
import com.bravirex.facesignin.ui.activity.StudentParentFormActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import backend.Rec;

/** A student's parents, and the student groups. */
public class ParentsAndGroupsTest extends StudentTestBase {

    @Test
    public void managesAStudentsParents() throws Exception {
        Rec st = student("张三", group("东校区", 1), null);
        // Seeded with flag 1, which the list shows as 妈妈.
        Rec mother = server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", st.get("id"))
                .with("phone", "13900000005").with("flag", 1).with("kind", 1).with("imageUrl", ""));
        ActivityController<StudentManageActivity> list = openStudents();
        inRow(list.get(), "张三", R.id.btnAddStudentParent).performClick();
        ActivityController<StudentParentActivity> parents = start(list.get(), StudentParentActivity.class);
        assertEquals(Collections.singletonList("妈妈"), column(parents.get(), R.id.txtFlag));

        tap(parents.get(), "添加");
        StudentParentFormActivity form = start(parents.get(), StudentParentFormActivity.class).get();
        type(form, R.id.edtPhone, "13900000006");
        // pickPhoto writes a small JPEG into the picker folder and hands it back to the form, so
        // the submit has a file to upload.
        pickPhoto(form);
        tap(form, "提交");
        settle();
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        back(parents);
        assertEquals(Arrays.asList("妈妈", "爸爸"), column(parents.get(), R.id.txtFlag));
        Rec father = server.store.first("studentParent", p -> "13900000006".equals(p.get("phone")));
        // With no flag picked, the new parent is stored with flag 0 (shown as 爸爸) and kind 0,
        // linked to the student whose row was tapped.
        assertEquals(Arrays.asList(st.get("id"), 0, 0), Arrays.asList(father.get("studId"), father.get("flag"), father.get("kind")));
        // The stored imageUrl must name a file the fake server received.
        assertTrue(server.fileOf(father.str("imageUrl")) != null);

        tapText(parents.get(), "妈妈");
        form = start(parents.get(), StudentParentFormActivity.class).get();
        assertEquals(Arrays.asList("妈妈", "13900000005"), Arrays.asList(text(form, R.id.spinnerFlag), text(form, R.id.edtPhone)));
        form.findViewById(R.id.spinnerFlag).performClick();
        // Position 3 of the flag list stores flag 3, which the list later shows as 奶奶.
        pickItem(3);
        tap(form, "提交");
        settle();
        assertEquals(3, mother.get("flag"));
        back(parents);

        inRow(parents.get(), "爸爸", R.id.btnPhone).performClick();
        Intent call = shadowOf(parents.get()).getNextStartedActivity();
        // The phone button fires an ACTION_DIAL intent for the father's number.
        assertEquals(Arrays.asList(Intent.ACTION_DIAL, "tel:13900000006"), Arrays.asList(call.getAction(), call.getDataString()));
        inRow(parents.get(), "爸爸", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        // The parent record is removed from the store outright, while a deleted student is only
        // flagged.
        assertNull(server.store.get("studentParent", father.lng("id")));
        assertEquals(Collections.singletonList("奶奶"), column(parents.get(), R.id.txtFlag));
        back(list);
        // With one parent of kind 1 left, the student row reads "1" and "/1".
        assertEquals(Collections.singletonList("1"), column(list.get(), R.id.txtParentQty));
        assertEquals(Collections.singletonList("/1"), column(list.get(), R.id.txtParentWxQty));
    }

    @Test
    public void managesStudentGroups() {
        // 东校区 has no orderBy; the list shows it as "10" and places it after 西校区 with 3.
        Rec east = group("东校区", null);
        Rec west = group("西校区", 3);
        student("张三", west, null);
        StudentManageActivity list = openStudents().get();
        more(list, 2);
        ActivityController<StudGroupsActivity> groups = start(list, StudGroupsActivity.class);
        assertEquals(Arrays.asList("西校区", "东校区"), column(groups.get(), R.id.txtGroupsName));
        assertEquals(Arrays.asList("3", "10"), column(groups.get(), R.id.txtOrderBy));

        tap(groups.get(), "添加");
        StudGroupsFormActivity form = start(groups.get(), StudGroupsFormActivity.class).get();
        type(form, R.id.edtGroupsName, "北校区");
        tap(form, "提交");
        settle();
        assertTrue(form.isFinishing());
        Rec north = server.store.first("studGroups", g -> "北校区".equals(g.get("groupsName")));
        // A group added with an empty order field is stored with orderBy null, under the logged-in
        // school's tenantId.
        assertEquals(Arrays.asList(tenantId, null), Arrays.asList(north.get("tenantId"), north.get("orderBy")));

        back(groups);
        tapText(groups.get(), "东校区");
        form = start(groups.get(), StudGroupsFormActivity.class).get();
        // The null orderBy appears in the form as an empty field, although the list showed "10".
        assertEquals(Arrays.asList("东校区", ""), Arrays.asList(text(form, R.id.edtGroupsName), text(form, R.id.edtOrderBy)));
        type(form, R.id.edtOrderBy, "1");
        tap(form, "提交");
        settle();
        assertEquals(1, east.get("orderBy"));
        back(groups);
        // With orderBy 1, 3 and null, the list reads 东校区, 西校区, then 北校区.
        assertEquals(Arrays.asList("东校区", "西校区", "北校区"), column(groups.get(), R.id.txtGroupsName));

        inRow(groups.get(), "西校区", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        // 西校区 still holds 张三, so its delete is refused with a toast and the group stays.
        assertEquals("班组下还有学生,不能删除", toast());
        inRow(groups.get(), "北校区", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        assertEquals(Arrays.asList("东校区", "西校区"), column(groups.get(), R.id.txtGroupsName));
    }
}
