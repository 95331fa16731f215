/*
 * Walks the principal through the student list: filtering by group tab and keyword, adding,
 * editing, viewing, deleting one or several students, and moving ticked students to another group.
 * Each group gets an orderBy when created, and that value sets the order of the tabs, the group
 * spinner and the move chooser, so every pickItem position follows it. Results are read both from
 * store records and from the rows the list shows after back or settle. Deleting a student sets its
 * deleted flag rather than removing the record.
 */
package com.bravirex.facesignin.students;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.FaceSignInReportLogStudTotalActivity;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.bravirex.facesignin.ui.activity.StudentManageFormActivity;
import com.bravirex.facesignin.ui.activity.StudentManageViewActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import backend.Rec;

/** The student list: groups, search, add, edit, view, delete and move. */
public class StudentManageTest extends StudentTestBase {

    @Test
    public void browsesStudentsByGroupAndKeyword() {
        Rec east = group("东校区", 2), west = group("西校区", 1);
        student("张三", east, "3");
        student("李四", west, null);
        student("张小明", west, "1");
        StudentManageActivity screen = openStudents().get();
        VerticalTabLayout tabs = screen.findViewById(R.id.tab_layoutGroups);
        // Tabs follow orderBy, so 西校区 (1) comes before 东校区 (2); the badges count students per
        // group, 3 in all.
        assertEquals(Arrays.asList("全部 3", "西校区 2", "东校区 1"), tabs(tabs));
        // The list keeps the insertion order of the students, not grouped by tab.
        assertEquals(Arrays.asList("张三", "李四", "张小明"), column(screen, R.id.txtStudName));
        assertEquals("3", text(screen, R.id.txtStudCount));

        // Index 0 is the 全部 tab, so index 2 is 东校区.
        tapTab(tabs, 2);
        assertEquals(Collections.singletonList("东校区(3)"), column(screen, R.id.txtGrade));

        type(screen, R.id.edtKeyword, "张");
        screen.findViewById(R.id.btnSearch).performClick();
        settle();
        // A search recounts the badges over the matches only: 张小明 in 西校区 and 张三 in 东校区.
        assertEquals(Arrays.asList("全部 2", "西校区 1", "东校区 1"), tabs(tabs));
        assertEquals(Arrays.asList("张三", "张小明"), column(screen, R.id.txtStudName));
    }

    @Test
    public void addsAStudentWithPhotoGroupTypeAndParent() throws Exception {
        group("东校区", 1);
        Rec west = group("西校区", 2);
        ActivityController<StudentManageActivity> list = openStudents();
        tap(list.get(), "添加");
        StudentManageFormActivity form = start(list.get(), StudentManageFormActivity.class).get();
        type(form, R.id.edtStudName, "王五");
        form.findViewById(R.id.chbGender0).performClick();
        form.findViewById(R.id.spinnerGroups).performClick();
        // With 东校区 at orderBy 1 and 西校区 at 2, position 1 is 西校区, as the stored groupsId later
        // confirms.
        pickItem(1);
        type(form, R.id.edtStudClass, "2");
        form.findViewById(R.id.chbWanTuo).performClick();
        form.findViewById(R.id.btnEnrollmentDate).performClick();
        ((DatePickerDialog) dialog()).updateDate(2024, 8, 2);
        // DatePickerDialog months are zero-based, so (2024, 8, 2) is stored as "2024-09-02".
        press(BUTTON_POSITIVE);
        type(form, R.id.edtPhone, "13900000001");
        type(form, R.id.edtStudParentPhone, "13900000002");
        form.findViewById(R.id.spinnerStudParentFlag).performClick();
        // Position 1 of the parent-flag list becomes flag 1 on the new studentParent row.
        pickItem(1);
        pickPhoto(form);
        tap(form, "提交");
        press(BUTTON_POSITIVE); // no shift chosen: submit anyway
        settle();
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());

        Rec st = server.store.first("student", r -> "王五".equals(r.str("studName")));
        // chbGender0 stores gender 0, and ticking chbWanTuo sets shiftWanTuo while shiftWuTuo
        // stays false.
        assertEquals(Arrays.asList(0, west.get("id"), "2", "2024-09-02", "13900000001", true, false),
                Arrays.asList(st.get("gender"), st.get("groupsId"), st.get("studClass"), st.get("enrollmentDate"),
                        st.get("phone"), st.get("shiftWanTuo"), st.get("shiftWuTuo")));
        assertTrue(server.fileOf(st.str("imageUrl")).length() > 0);
        // The parent phone and flag entered on the student form end up as a separate studentParent
        // row for the new student.
        Rec parent = server.store.first("studentParent", p -> p.lng("studId") == st.lng("id"));
        assertEquals(Arrays.asList("13900000002", 1), Arrays.asList(parent.get("phone"), parent.get("flag")));

        back(list);
        assertEquals(Collections.singletonList("王五"), column(list.get(), R.id.txtStudName));
        assertEquals(Collections.singletonList("西校区(2)"), column(list.get(), R.id.txtGrade));
        assertEquals(Collections.singletonList("1"), column(list.get(), R.id.txtParentQty));
    }

    @Test
    public void editsAStudentKeepingItsShiftsAndParent() {
        Rec east = group("东校区", 1), west = group("西校区", 2);
        // The student has shiftWuTuo set, one attendShift link and a parent with flag 2; the edit
        // must leave all of them as they are.
        Rec st = student("张三", west, "3", "shiftWuTuo", true);
        Rec shift = server.store.insert("attendShift", new Rec().with("tenantId", tenantId).with("attendName", "午托班"));
        Rec link = server.store.insert("attendShiftStud", new Rec().with("tenantId", tenantId).with("attendId", shift.get("id")).with("studId", st.get("id")));
        Rec parent = server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", st.get("id"))
                .with("phone", "13900000003").with("flag", 2).with("kind", 1).with("imageUrl", ""));
        ActivityController<StudentManageActivity> list = openStudents();
        // A parent of kind 1 shows as "/1" in the list's second parent column.
        assertEquals(Collections.singletonList("/1"), column(list.get(), R.id.txtParentWxQty));
        tapText(list.get(), "张三");
        StudentManageFormActivity form = start(list.get(), StudentManageFormActivity.class).get();
        // The form fills the shift button from the linked attendShift's name and shows flag 2 as
        // 爷爷.
        assertEquals(Arrays.asList("张三", "西校区", "午托班", "13900000003", "爷爷"), Arrays.asList(text(form, R.id.edtStudName),
                text(form, R.id.spinnerGroups), text(form, R.id.btnShiftSelect), text(form, R.id.edtStudParentPhone),
                text(form, R.id.spinnerStudParentFlag)));
        assertTrue(((CheckBox) form.findViewById(R.id.chbWuTuo)).isChecked());
        type(form, R.id.edtStudClass, "4");
        form.findViewById(R.id.spinnerGroups).performClick();
        // Position 0 is 东校区, the group with the lowest orderBy.
        pickItem(0);
        tap(form, "提交");
        settle();
        assertEquals("提交成功", toast());
        // The save also records the logged-in principal's name as updateUserName.
        assertEquals(Arrays.asList("4", east.get("id"), "校长"), Arrays.asList(st.get("studClass"), st.get("groupsId"), st.get("updateUserName")));
        // Saving without touching shifts or parent neither duplicates nor drops the existing link
        // and parent rows.
        assertEquals(Collections.singletonList(link), server.store.find("attendShiftStud", l -> true));
        assertEquals(Collections.singletonList(parent), server.store.find("studentParent", p -> true));
        back(list);
        assertEquals(Collections.singletonList("东校区(4)"), column(list.get(), R.id.txtGrade));
    }

    @Test
    public void viewsAStudentWithItsParentsAndOpensItsForm() {
        Rec st = student("张三", group("东校区", 1), "3", "phone", "13900000004", "remark", "过敏");
        server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", st.get("id"))
                .with("phone", "13900000005").with("flag", 1).with("kind", 0).with("imageUrl", ""));
        StudentManageActivity list = openStudents().get();
        // Tapping the row's image opens the view screen rather than the form.
        inRow(list, "张三", R.id.imageView).performClick();
        StudentManageViewActivity view = start(list, StudentManageViewActivity.class).get();
        assertEquals(Arrays.asList("张三", "东校区", "3", "13900000004", "过敏"), Arrays.asList(text(view, R.id.edtStudName),
                text(view, R.id.spinnerGroups), text(view, R.id.edtStudClass), text(view, R.id.edtPhone), text(view, R.id.edtRemark)));
        assertEquals(Collections.singletonList("妈妈"), column(view, R.id.txtFlag));
        assertEquals(Collections.singletonList("13900000005"), column(view, R.id.txtPhone));
        tap(view, "签到汇总");
        Intent records = shadowOf(view).getNextStartedActivity();
        assertEquals(Arrays.asList(FaceSignInReportLogStudTotalActivity.class.getName(), st.str("id")),
                Arrays.asList(records.getComponent().getClassName(), records.getStringExtra("studId")));
        view.findViewById(R.id.btnOpenStudForm).performClick();
        // The form is opened with the student's id as a string extra named "id".
        assertEquals(st.str("id"), start(view, StudentManageFormActivity.class).get().getIntent().getStringExtra("id"));
    }

    @Test
    public void deletesOneStudentAfterConfirming() {
        Rec st = student("张三", group("东校区", 1), "3");
        student("李四", null, null);
        StudentManageActivity list = openStudents().get();
        inRow(list, "张三", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        // Deletion only sets deleted on the record; the record stays in the store.
        assertTrue(st.bool("deleted"));
        assertEquals(Collections.singletonList("李四"), column(list, R.id.txtStudName));
        // Both badges then read 0, while 李四, who has no group, still shows in the list.
        assertEquals(Arrays.asList("全部 0", "东校区 0"), tabs(list.findViewById(R.id.tab_layoutGroups)));
    }

    @Test
    public void deletesTheTickedStudentsInOneGo() {
        Rec east = group("东校区", 1);
        Rec a = student("张三", east, null), b = student("李四", east, null);
        student("王五", east, null);
        StudentManageActivity list = openStudents().get();
        inRow(list, "张三", R.id.chbSelect).performClick();
        inRow(list, "李四", R.id.chbSelect).performClick();
        // Each ticked row raises the selected counter, here to 2.
        assertEquals("2", text(list, R.id.txtSelectedStudQty));
        tap(list, "更多");
        // Entry 5 of the 更多 menu is the batch delete, which waits for the positive button.
        pickItem(5);
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("批量删除成功.", toast());
        assertTrue(a.bool("deleted") && b.bool("deleted"));
        assertEquals(Collections.singletonList("王五"), column(list, R.id.txtStudName));
    }

    @Test
    public void movesTheTickedStudentsToAnotherGroup() {
        Rec east = group("东校区", 1), west = group("西校区", 2);
        Rec a = student("张三", east, null);
        Rec b = student("李四", east, null);
        StudentManageActivity list = openStudents().get();
        inRow(list, "张三", R.id.chbSelect).performClick();
        tap(list, "更多");
        // Entry 7 opens a group chooser; following orderBy, its position 1 is 西校区.
        pickItem(7);
        settle();
        MaterialDialog choose = (MaterialDialog) dialog();
        choose.getListView().performItemClick(null, 1, 1);
        choose.getButton(BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("移动成功.", toast());
        assertEquals(west.get("id"), a.get("groupsId"));
        // Only the ticked 张三 moves; 李四 stays in 东校区.
        assertEquals(east.get("id"), b.get("groupsId"));
        assertEquals(Arrays.asList("全部 2", "东校区 1", "西校区 1"), tabs(list.findViewById(R.id.tab_layoutGroups)));
        // Moving leaves the deleted flag untouched.
        assertFalse(a.bool("deleted"));
    }
}
