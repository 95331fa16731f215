/*
 * Drives the class-group screens under Robolectric against the in-memory server store. The screens
 * are the group list, a form that names a group and picks up to two teachers, a member list, and a
 * student picker. Each step taps a view and calls settle so pending HTTP calls and their replies
 * finish, then checks stored records or the columns of the on-screen list. Screens open through
 * start, which follows the intent the previous screen fired. back pauses and resumes the lower
 * screen so it reloads before its rows are read.
 */
package com.bravirex.facesignin.students;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.ClassGroupsActivity;
import com.bravirex.facesignin.ui.activity.ClassGroupsFormActivity;
import com.bravirex.facesignin.ui.activity.ClassGroupsStudActivity;
import com.bravirex.facesignin.ui.activity.ClassGroupsStudSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import backend.Rec;

/** Class groups with their teachers and members (opened from the study-feedback screen). */
public class ClassGroupsTest extends StudentTestBase {

    /**
     * The screen is built directly instead of being tapped open from home, so the login must come
     * first; settle lets the first load finish before any row is read.
     */
    private ActivityController<ClassGroupsActivity> openClassGroups() {
        loginSchool();
        ActivityController<ClassGroupsActivity> groups = Robolectric.buildActivity(ClassGroupsActivity.class).setup();
        settle();
        return groups;
    }

    /**
     * Inserts a staff user of the test's school; the first test expects this user at position 2 of
     * the second-teacher spinner.
     */
    private Rec teacher(String name) {
        return server.store.insert("user", new Rec().with("tenantId", tenantId).with("loginName", "13700000000")
                .with("userName", name).with("kind", 1L));
    }

    @Test
    public void managesClassGroupsAndTheirTeachers() {
        Rec principal = server.store.first("user", u -> "校长".equals(u.get("userName")));
        Rec li = teacher("李老师");
        ActivityController<ClassGroupsActivity> groups = openClassGroups();
        tap(groups.get(), "添加");
        ClassGroupsFormActivity form = start(groups.get(), ClassGroupsFormActivity.class).get();
        // A new form preselects the principal in the first teacher slot and leaves the second one
        // blank.
        assertEquals(Arrays.asList("校长", ""), Arrays.asList(text(form, R.id.spinnerSuperUser), text(form, R.id.spinnerSuperUser2)));
        type(form, R.id.edtGroupsName, "一班");
        tap(form, "提交");
        settle();
        assertTrue(form.isFinishing());
        Rec group = server.store.first("classGroups", g -> true);
        // No second teacher was chosen, and none is stored.
        assertEquals(Arrays.asList("一班", principal.get("id"), null), Arrays.asList(group.get("groupsName"), group.get("superUserId"), group.get("superUserId2")));
        back(groups);
        assertEquals(Collections.singletonList("校长"), column(groups.get(), R.id.txtSuperUserName));

        tapText(groups.get(), "一班");
        form = start(groups.get(), ClassGroupsFormActivity.class).get();
        assertEquals("一班", text(form, R.id.edtGroupsName));
        form.findViewById(R.id.spinnerSuperUser2).performClick();
        // Position 2 of the second-teacher list is expected to be 李老师, since the stored
        // superUserId2 must then equal li's id.
        pickItem(2);
        tap(form, "提交");
        settle();
        assertEquals(li.get("id"), group.get("superUserId2"));
        // With both teacher slots filled, two classGroupsUser rows are expected for this group.
        assertEquals(2, server.store.find("classGroupsUser", r -> r.lng("classGroupsId") == group.lng("id")).size());
        back(groups);
        assertEquals(Collections.singletonList("李老师"), column(groups.get(), R.id.txtSuperUserName2));

        tapText(groups.get(), "一班");
        assertEquals("李老师", text(start(groups.get(), ClassGroupsFormActivity.class).get(), R.id.spinnerSuperUser2));
        inRow(groups.get(), "一班", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        // Deleting the group after the confirm dialog also leaves no classGroupsUser rows, and the
        // reloaded list has no rows.
        assertEquals(Collections.emptyList(), server.store.find("classGroupsUser", r -> true));
        assertEquals(Collections.emptyList(), column(groups.get(), R.id.txtGroupsName));
    }

    @Test
    public void addsMembersFromThePickerAndRemovesOne() {
        Rec group = server.store.insert("classGroups", new Rec().with("tenantId", tenantId).with("groupsName", "一班"));
        Rec east = group("东校区", 1);
        // Only 张三 starts as a member, through the classGroupsStud row below; 李四 and 王五 are
        // candidates, 王五 without a group, and 赵六 is marked deleted.
        Rec zhang = student("张三", east, "1", "shiftWuTuo", true, "shiftWanFu", true);
        student("李四", east, null);
        Rec wang = student("王五", null, null);
        student("赵六", east, null, "deleted", true);
        server.store.insert("classGroupsStud", new Rec().with("tenantId", tenantId).with("classGroupsId", group.get("id")).with("studId", zhang.get("id")));
        ActivityController<ClassGroupsActivity> groups = openClassGroups();
        inRow(groups.get(), "一班", R.id.btnAddStudent).performClick();
        ActivityController<ClassGroupsStudActivity> members = start(groups.get(), ClassGroupsStudActivity.class);
        // The grade column joins group name and studClass, so 东校区 with class "1" reads "东校区(1)".
        // The shift column lists the set shift flags: shiftWuTuo and shiftWanFu give "午托,晚辅".
        assertEquals(Collections.singletonList("东校区(1)"), column(members.get(), R.id.txtGrade));
        assertEquals(Collections.singletonList("午托,晚辅"), column(members.get(), R.id.txtShiftName));

        tap(members.get(), "添加");
        ClassGroupsStudSelectActivity picker = start(members.get(), ClassGroupsStudSelectActivity.class).get();
        // The picker leaves out the existing member 张三 and the deleted 赵六, and includes 王五 even
        // though it has no group.
        assertEquals(Arrays.asList("李四", "王五"), column(picker, R.id.txtStudName));
        tap(picker, "提交");
        settle();
        // Submitting with nothing ticked only shows a toast; the picker stays open and nothing is
        // sent.
        assertEquals("请选择学生", toast());
        assertFalse(picker.isFinishing());
        inRow(picker, "王五", R.id.chbSelect).performClick();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        rows.getAdapter().notifyDataSetChanged(); // scrolled out and back: the row is bound again
        // The tick is expected to survive the rebind.
        assertTrue(((CheckBox) inRow(picker, "王五", R.id.chbSelect)).isChecked());
        tap(picker, "提交");
        settle();
        assertTrue(picker.isFinishing());
        back(members);
        // After the picker closes, the member list shows the old and the new member, with a count
        // of 2.
        assertEquals(Arrays.asList("张三", "王五"), column(members.get(), R.id.txtStudName));
        assertEquals("2", text(members.get(), R.id.txtStudCount));

        type(members.get(), R.id.edtKeyword, "王");
        members.get().findViewById(R.id.btnSearch).performClick();
        settle();
        assertEquals(Collections.singletonList("王五"), column(members.get(), R.id.txtStudName));
        inRow(members.get(), "王五", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        // Only 王五's link is removed, so 张三's classGroupsStud row is the one left.
        assertEquals(Collections.emptyList(), server.store.find("classGroupsStud", l -> l.get("studId").equals(wang.get("id"))));
        assertEquals(1, server.store.find("classGroupsStud", l -> true).size());
    }
}
