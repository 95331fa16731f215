/*
 * Covers the shift-and-course screens opened from the home menu entry 考勤班次. It adds a shift and a
 * course through the 操作 menu, lists and edits them, deletes with a confirmation, rejects an
 * incomplete shift form, and manages which students belong to a shift. Each test logs in, seeds or
 * enters data, then compares screen text with the rows in the server store. One test drives
 * ShiftUtil directly and checks that its cache and the local table follow the shifts stored on the
 * server, including one removed there.
 */
package com.bravirex.facesignin.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.sqlite.util.AttendShiftUtils;
import com.bravirex.facesignin.ui.activity.AttendCourseFormActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftFormActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftStudActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftStudSelectActivity;
import com.bravirex.facesignin.util.ShiftUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import backend.Rec;

/**
 * Shifts and courses (job 1) and the students on a shift (job 2), from the home menu.
 */
public class AttendShiftTest extends AttendTestBase {

    /**
     * Clicks the time button, sets hour and minute on the TimePickerDialog it opens, and confirms
     * with the positive button. dialog() must return the picker that this click just opened.
     */
    private static void pickTime(int id, android.app.Activity form, int h, int m) {
        click(form.findViewById(id));
        ((TimePickerDialog) dialog()).updateTime(h, m);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void addEditAndDeleteShiftsAndCourses() {
        loginSchool();
        ActivityController<AttendShiftActivity> list = openMenu("考勤班次", AttendShiftActivity.class);
        // A shift: name and times.
        tap(list.get(), "操作");
        // Item 0 of the 操作 list opens the shift form; item 1, used below, opens the course form.
        pickItem(0);
        AttendShiftFormActivity shiftForm = open(list.get(), AttendShiftFormActivity.class).get();
        assertTrue(find(shiftForm.findViewById(R.id.titleBar), "添加班次") != null);
        ((TextView) shiftForm.findViewById(R.id.edtAttendName)).setText(" 午托班 ");
        pickTime(R.id.btnBegTime, shiftForm, 11, 30);
        pickTime(R.id.btnEndTime, shiftForm, 14, 0);
        tap(shiftForm, "提交");
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(shiftForm.isFinishing());
        // A course from the same menu, with its date and lessons.
        tap(back(list), "操作");
        pickItem(1);
        AttendCourseFormActivity courseForm = open(list.get(), AttendCourseFormActivity.class).get();
        ((TextView) courseForm.findViewById(R.id.edtAttendName)).setText("钢琴课");
        click(courseForm.findViewById(R.id.btnBillDate));
        ((DatePickerDialog) dialog()).updateDate(2025, 2, 8);
        press(DialogInterface.BUTTON_POSITIVE);
        pickTime(R.id.btnBegTime, courseForm, 16, 0);
        pickTime(R.id.btnEndTime, courseForm, 17, 0);
        ((TextView) courseForm.findViewById(R.id.edtCourseTotalQty)).setText("20");
        ((TextView) courseForm.findViewById(R.id.edtCourseQty)).setText("2");
        tap(courseForm, "提交");
        waitUntil(() -> courseForm.isFinishing());

        List<Rec> stored = server.store.of("attendShift", tenantId);
        assertEquals(2, stored.size());
        Rec shift = stored.get(0), course = stored.get(1);
        assertEquals("午托班", shift.str("attendName"));
        assertEquals(0, shift.integer("kind"));
        // Only the time part is checked, since begTime is stored as a full date-time ending in
        // seconds.
        assertTrue(shift.str("begTime").endsWith(" 11:30:00"));
        assertEquals(1, course.integer("kind"));
        assertEquals("2025-03-08", course.str("billDate"));
        assertEquals(20, course.integer("courseTotalQty"));
        // Both are listed, a course as 课程, with their times.
        AttendShiftActivity screen = back(list);
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        View courseRow = row(screen, R.id.recyclerView, 1);
        assertEquals("钢琴课", text(courseRow, R.id.txtAttendName));
        // txtKind labels kind 1 as 课程 and kind 0 as 班次.
        assertEquals("课程", text(courseRow, R.id.txtKind));
        assertEquals("16:00", text(courseRow, R.id.txtBegTime));
        assertEquals("班次", text(row(screen, R.id.recyclerView, 0), R.id.txtKind));

        // Editing the course opens its form filled in.
        click(courseRow.findViewById(R.id.layoutInfo));
        AttendCourseFormActivity edit = open(screen, AttendCourseFormActivity.class).get();
        waitUntil(() -> "2".equals(text(edit, R.id.edtCourseQty)));
        assertEquals("17:00", text(edit, R.id.btnEndTime));
        ((TextView) edit.findViewById(R.id.edtAttendName)).setText("钢琴一对一");
        tap(edit, "提交");
        waitUntil(() -> edit.isFinishing());
        assertEquals("钢琴一对一", server.store.get("attendShift", course.lng("id")).str("attendName"));
        // Editing must keep the entry a course, so kind stays 1 after the save.
        assertEquals(1, server.store.get("attendShift", course.lng("id")).integer("kind"));

        // Deleting the shift asks first.
        back(list);
        click(row(screen, R.id.recyclerView, 0).findViewById(R.id.btnDelete));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "删除成功.".equals(toast()));
        assertEquals(null, server.store.get("attendShift", shift.lng("id")));
    }

    @Test
    public void shiftFormNeedsNameAndTimes() {
        loginSchool();
        ActivityController<AttendShiftActivity> list = openMenu("考勤班次", AttendShiftActivity.class);
        tap(list.get(), "操作");
        pickItem(0);
        AttendShiftFormActivity form = open(list.get(), AttendShiftFormActivity.class).get();
        tap(form, "提交");
        assertEquals("班次名称不能为空", toast());
        assertFalse(server.calls.contains("fac/attendShift/save"));
        ((TextView) form.findViewById(R.id.edtAttendName)).setText("晚托班");
        tap(form, "提交");
        waitUntil(() -> "请选择上课时间".equals(toast()));
        assertTrue(server.store.of("attendShift", tenantId).isEmpty());
    }

    @Test
    public void shiftCacheFollowsTheStoredShifts() {
        loginSchool();
        Rec a = addShift("午托", 0, "11:30", "14:00");
        // orderBy 1 is set on this record, and the cache is expected to put 晚托 at index 0.
        addShift("晚托", 0, "17:00", "19:00").with("orderBy", 1);
        // initData(null) is followed by a wait, so the cache is read only once it holds both
        // shifts.
        ShiftUtil.getInstance().initData(null);
        waitUntil(() -> ShiftUtil.getInstance().getShiftData().size() == 2
                && "晚托".equals(ShiftUtil.getInstance().getShiftData().get(0).getAttendName()));
        assertEquals(2, AttendShiftUtils.getData().size());
        // A shift removed on the server leaves the cache and the local table.
        server.store.delete("attendShift", a.lng("id"));
        // Reloading after the server-side delete drops 午托 from both the cache and the local table.
        ShiftUtil.getInstance().initData(null);
        waitUntil(() -> ShiftUtil.getInstance().getShiftData().size() == 1);
        assertEquals("晚托", AttendShiftUtils.getData().get(0).getAttendName());
        // The join time takes the hour and minute of begTime and endTime and joins them with a
        // hyphen.
        assertEquals("17:00-19:00", ShiftUtil.getInstance().getShiftJoinTime(ShiftUtil.getInstance().getShiftData().get(0)));
    }

    @Test
    public void studentsOnAShift() {
        loginSchool();
        Rec shift = addShift("午托", 0, "11:30", "14:00");
        Rec groups = server.store.insert("studGroups", new Rec().with("tenantId", tenantId).with("groupsName", "一班"));
        // 张三 is in group 一班 with class 3, which the picker shows as 一班(3).
        Rec zhang = addStudent("张三", 1, groups.lng("id"), "3");
        addStudent("李四", 2, null, "");
        Rec wang = addStudent("王五", 1, null, "");
        // Only 王五 starts on the shift, so the shift's student screen shows a count of 1.
        link(shift, wang);
        ActivityController<AttendShiftActivity> list = openMenu("考勤班次", AttendShiftActivity.class);
        click(row(list.get(), R.id.recyclerView, 0).findViewById(R.id.btnAddStudent));
        ActivityController<AttendShiftStudActivity> studs = open(list.get(), AttendShiftStudActivity.class);
        waitUntil(() -> "1".equals(text(studs.get(), R.id.txtStudCount)));
        assertEquals("王五", text(row(studs.get(), R.id.recyclerView, 0), R.id.txtStudName));
        // The picker offers the students not yet on the shift.
        tap(studs.get(), "添加");
        AttendShiftStudSelectActivity select = open(studs.get(), AttendShiftStudSelectActivity.class).get();
        // The picker leaves out 王五, who is already linked, leaving 张三 and 李四.
        waitUntil(() -> "2".equals(text(select, R.id.txtStudCount)));
        View first = row(select, R.id.recyclerView, 0);
        assertEquals("张三", text(first, R.id.txtStudName));
        assertEquals("一班(3)", text(first, R.id.txtGrade));
        click(first.findViewById(R.id.chbSelect));
        assertEquals("1", text(select, R.id.txtSelectedStudQty));
        tap(select, "提交");
        waitUntil(select::isFinishing);
        // 王五's existing link plus the new one for 张三 make 2.
        assertEquals(2, server.store.find("attendShiftStud", l -> l.lng("attendId") == shift.lng("id")).size());

        AttendShiftStudActivity screen = back(studs);
        waitUntil(() -> "2".equals(text(screen, R.id.txtStudCount)));
        // Search by name, then remove that student from the shift.
        ((TextView) screen.findViewById(R.id.edtKeyword)).setText("张");
        click(screen.findViewById(R.id.btnSearch));
        // Searching 张 narrows the list to 张三 alone, so row 0 below is his.
        waitUntil(() -> "1".equals(text(screen, R.id.txtStudCount)));
        click(row(screen, R.id.recyclerView, 0).findViewById(R.id.btnDelete));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "删除成功.".equals(toast()));
        List<Long> left = server.store.find("attendShiftStud", l -> l.lng("attendId") == shift.lng("id"))
                .stream().map(l -> l.lng("studId")).collect(Collectors.toList());
        assertEquals(List.of(wang.lng("id")), left);
        assertFalse(left.contains(zhang.lng("id")));
    }
}
