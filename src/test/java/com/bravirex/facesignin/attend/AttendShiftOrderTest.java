/*
 * Drives the course-order screens end to end. It seeds shifts, a course and students in the server
 * store, adds orders through the list, form and student-picker screens, then checks the stored
 * "attendShiftOrder" rows, the list totals, the view screen and deletion. The second test inserts
 * orders directly with an explicit creation time. It checks that the list totals count only orders
 * inside the range the list opens with, and then only those matching the name filter. Each test
 * calls loginSchool first, because every seeded row carries the tenantId it sets.
 */
package com.bravirex.facesignin.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.AttendShiftOrderActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftOrderFormActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftOrderStudSelectActivity;
import com.bravirex.facesignin.ui.activity.AttendShiftOrderViewActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Rec;

/**
 * Course orders (job 3): add for picked students, list with totals, view, delete.
 */
public class AttendShiftOrderTest extends AttendTestBase {

    @Test
    public void addViewAndDeleteCourseOrders() {
        loginSchool();
        // A kind-0 shift is seeded beside the kind-1 course so the spinner check below can show
        // that only courses are offered.
        addShift("午托", 0, "11:30", "14:00");
        Rec course = addShift("钢琴课", 1, "16:00", "17:00");
        Rec groups = server.store.insert("studGroups", new Rec().with("tenantId", tenantId).with("groupsName", "二班"));
        Rec zhang = addStudent("张三", 1, groups.lng("id"), "");
        Rec li = addStudent("李四", 2, null, "");
        li.put("grade", 2);
        ActivityController<AttendShiftOrderActivity> list = openMenu("课程订单", AttendShiftOrderActivity.class);
        // Waiting for the zero total makes sure the first load has finished before 添加 is tapped.
        waitUntil(() -> "0".equals(text(list.get(), R.id.txtOrderCourseQty)));

        tap(list.get(), "添加");
        ActivityController<AttendShiftOrderFormActivity> form = open(list.get(), AttendShiftOrderFormActivity.class);
        // Only courses are offered.
        MaterialSpinner spinner = form.get().findViewById(R.id.spinnerCourseList);
        // The spinner is filled only after its data arrives, so its items are null or empty until
        // then.
        waitUntil(() -> spinner.getItems() != null && !spinner.getItems().isEmpty());
        assertEquals("[钢琴课]", String.valueOf(spinner.getItems()));
        click(form.get().findViewById(R.id.btnAddStudent));
        AttendShiftOrderStudSelectActivity select = open(form.get(), AttendShiftOrderStudSelectActivity.class).get();
        waitUntil(() -> "2".equals(text(select, R.id.txtStudQty)));
        // The class column shows the student's group, also when no grade is set.
        assertEquals("二班", text(row(select, R.id.recyclerView, 0), R.id.txtGrade));
        assertEquals("", text(row(select, R.id.recyclerView, 1), R.id.txtGrade));
        click(select.findViewById(R.id.cbSelectAll));
        assertEquals("2", text(select, R.id.txtSelectedStudQty));
        tap(select, "确定");
        // Confirming closes the picker; back(form) then runs the form through stop and resume, so
        // it shows the 2 picked students.
        assertTrue(select.isFinishing());
        AttendShiftOrderFormActivity f = back(form);
        assertEquals("2", text(f, R.id.txtSelectStudQty));
        ((TextView) f.findViewById(R.id.edtCourseTotalQty)).setText("10");
        ((TextView) f.findViewById(R.id.edtCourseMoney)).setText("800.5");
        tap(f, "提交");
        waitUntil(() -> "提交成功".equals(toast()));

        List<Rec> orders = server.store.of("attendShiftOrder", tenantId);
        // One order row is stored per picked student, so two students give two rows.
        assertEquals(2, orders.size());
        assertEquals(course.lng("id"), orders.get(0).lng("attendId"));
        // Each row carries the whole entered count and money rather than a share. That is why the
        // list below totals 10 + 10 = 20 lessons and 800.5 + 800.5 = 1601.0.
        assertEquals(10, orders.get(1).integer("orderCourseQty"));
        assertEquals(800.5, orders.get(1).dbl("orderCourseMoney"), 0.001);
        assertEquals("校长", orders.get(0).str("createUserName"));

        // Listed with the totals of lessons and money.
        AttendShiftOrderActivity screen = back(list);
        waitUntil(() -> "20".equals(text(screen, R.id.txtOrderCourseQty)));
        assertEquals("1601.0", text(screen, R.id.txtOrderCourseMoney));
        // The list's first row is 李四's order, the one stored second. Deleting it below therefore
        // removes orders.get(1) and leaves 张三's.
        View first = row(screen, R.id.recyclerView, 0);
        assertEquals("钢琴课", text(first, R.id.txtAttendName));
        assertEquals("李四", text(first, R.id.txtStudName));

        // View one order.
        click(first.findViewById(R.id.layoutStudInfo));
        AttendShiftOrderViewActivity view = open(screen, AttendShiftOrderViewActivity.class).get();
        waitUntil(() -> "钢琴课".equals(text(view, R.id.edtCourseName)));
        assertEquals("10", text(view, R.id.edtCourseTotalQty));
        assertEquals("李四", text(row(view, R.id.recyclerView, 0), R.id.txtStudName));

        // Delete it.
        click(first.findViewById(R.id.btnDelete));
        press(DialogInterface.BUTTON_POSITIVE);
        // The lesson total falls from 20 to 10 once the deleted order is gone.
        waitUntil(() -> "10".equals(text(screen, R.id.txtOrderCourseQty)));
        assertNull(server.store.get("attendShiftOrder", orders.get(1).lng("id")));
        assertEquals(zhang.lng("id"), server.store.of("attendShiftOrder", tenantId).get(0).lng("studId"));
    }

    @Test
    public void orderTotalsFollowTheDateRangeAndStudentFilter() {
        loginSchool();
        Rec course = addShift("书法课", 2, "16:00", "17:00");
        Rec zhang = addStudent("张三", 1, null, "");
        Rec li = addStudent("李四", 2, null, "");
        String today = DateUtil.getDateToYmd();
        // This gives the same month and day one year earlier: the first four characters are read
        // as the year and lowered by one.
        String lastYear = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);
        order(course, zhang, 4, 100.1, today + " 09:00:00");
        order(course, li, 6, 200.2, today + " 10:00:00");
        // This order lies outside the range the list opens with, so its 8 lessons and 300.0 stay
        // out of every total checked here.
        order(course, li, 8, 300.0, lastYear + " 10:00:00");
        ActivityController<AttendShiftOrderActivity> list = openMenu("课程订单", AttendShiftOrderActivity.class);
        AttendShiftOrderActivity screen = list.get();
        // 4 + 6 = 10 lessons from the two orders of today.
        waitUntil(() -> "10".equals(text(screen, R.id.txtOrderCourseQty)));
        // The money adds up as written: 100.1 and 200.2 make 300.3.
        assertEquals("300.3", text(screen, R.id.txtOrderCourseMoney));
        // 筛选 by a student's name.
        click(screen.findViewById(R.id.txtFilter));
        MaterialDialog filter = (MaterialDialog) dialog();
        filter.getInputEditText().setText("李");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only 李四's order of today matches the filter: 6 lessons and 200.2.
        waitUntil(() -> "6".equals(text(screen, R.id.txtOrderCourseQty)));
        assertEquals("200.2", text(screen, R.id.txtOrderCourseMoney));
    }

    /**
     * Writes straight into the store, bypassing the form, so the creation time can be set per
     * order.
     */
    private void order(Rec course, Rec student, int qty, double money, String created) {
        server.store.insert("attendShiftOrder", new Rec().with("tenantId", tenantId).with("attendId", course.lng("id"))
                .with("studId", student.lng("id")).with("orderCourseQty", qty).with("orderCourseMoney", money)
                .with("push", false).with("remark", "").with("createUserName", "校长").with("createDate", created));
    }
}
