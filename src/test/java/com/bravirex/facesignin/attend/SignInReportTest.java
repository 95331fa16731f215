/*
 * Exercises the attendance report screens opened from the home menu: the day overview of shifts
 * and courses, a shift's day report, a course's report, and the batch screen. Sign-in records are
 * either inserted straight into the server's signIn table with sign(...) or, in the first test,
 * kept on the device and sent by the upload pass. The screens label kind 1 as 签到, 2 as 请假 and 3 as
 * 手签. Each test checks screen counts and the stored rows. Where it exports, it also checks the
 * text inside the written .xlsx sheet.
 */
package com.bravirex.facesignin.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;


import com.bravirex.facesignin.R;
import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.ui.activity.AttendShiftOrderActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInAttShiftListActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInCourseReportActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportBathOperatorActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StorageUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import backend.Rec;

/**
 * The daily overview (job 1), a shift's day report (2), a course's day report (3) and the batch
 * screen (4), from the home menu.
 */
public class SignInReportTest extends SignInTestBase {
    @Test
    public void overviewCountsTheKioskUploadAndOpensTheKiosk() throws Exception {
        school();
        // The kiosk kept a sign-in of 张三 on the device.
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The record stays only on the device until the upload pass runs, so the overview first
        // shows it as not uploaded.
        DBManager.getInstance().insert(new FaceSignInEntity("local-1", tenantId, zhang.lng("id"), shift.lng("id"), 1,
                photo.getPath(), DateUtil.getDatetime(), System.currentTimeMillis(), 0, "36.6"));
        FaceSignInAttShiftListActivity list = overview().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layNotUploadInfo).getVisibility());
        assertEquals("1", text(list, R.id.txtNotUploadQty));
        View shiftRow = row(list, R.id.recyclerView, 0);
        // Row 0 is the shift, with 2 students and none counted yet, because the local record is
        // not on the server. Row 1 is the course, with 1 student.
        assertEquals("班次:", text(shiftRow, R.id.txtAttendType));
        assertEquals("2", text(shiftRow, R.id.txtStudQty));
        assertEquals("0", text(shiftRow, R.id.txtKind1));
        assertEquals("课程:", text(row(list, R.id.recyclerView, 1), R.id.txtAttendType));
        assertEquals("1", text(row(list, R.id.recyclerView, 1), R.id.txtStudQty));

        // The upload pass sends it; the overview then counts it.
        FaceSignInService.getInstance().loopRecord();
        waitForCalls("fac/faceSignInLog/save", 1);
        waitUntil(() -> server.store.of("signIn", tenantId).size() == 1);
        Rec stored = server.store.of("signIn", tenantId).get(0);
        assertEquals(1, stored.integer("kind"));
        assertEquals("36.6", stored.str("aiTemp"));
        assertTrue(server.fileOf(stored.str("imageUrl")) != null);
        waitUntil(() -> !photo.exists());
        // 查询 reloads the overview, after which the uploaded record counts as one sign-in.
        tap(list, "查询");
        waitUntil(() -> "1".equals(text(row(list, R.id.recyclerView, 0), R.id.txtKind1)));
        // The difference counts the students on the shift without a record: 2 − 1 = 1.
        assertEquals("1", text(row(list, R.id.recyclerView, 0), R.id.txtDiffQty));
        assertEquals(View.GONE, list.findViewById(R.id.layNotUploadInfo).getVisibility());
        // The day before has nothing.
        click(list.findViewById(R.id.btnPrevDay));
        waitUntil(() -> "0".equals(text(row(list, R.id.recyclerView, 0), R.id.txtKind1)));
        // The date button moves to the day before today, whose counts are zero.
        assertEquals(DateUtil.getPrevDateToYmd(today), text(list, R.id.btnBillDate));

        // The kiosk button opens the kiosk for that shift.
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.btnFaceSignIn));
        Intent kiosk = shadowOf(list).getNextStartedActivity();
        assertEquals(FaceSignInActivity.class.getName(), kiosk.getComponent().getClassName());
        assertEquals(String.valueOf(shift.lng("id")), kiosk.getStringExtra("attendId"));
    }

    @Test
    public void dayReportSetsAStatusByHandAndExportsTheDay() throws Exception {
        school();
        sign(zhang, shift, 1, today + " 11:40:00", System.currentTimeMillis());
        ActivityController<FaceSignInReportActivity> controller = dayReport(overview().get(), 2);
        FaceSignInReportActivity report = controller.get();
        assertEquals("1", text(report, R.id.txtSignInQty));
        assertEquals("1", text(report, R.id.txtDiffQty));
        // 张三 has a kind-1 record, so his card reads 签到; 李四 has none.
        assertEquals("签到", text(card(report, "张三"), R.id.txtKind));
        assertEquals("未签到", text(card(report, "李四"), R.id.txtKind));
        // 李四 has no record: her card offers the statuses.
        click(card(report, "李四").findViewById(R.id.layoutInfo));
        pickItem(0);
        press(DialogInterface.BUTTON_POSITIVE);
        // After the leave, 李四 counts as on leave, and the difference drops from 1 to 0.
        waitUntil(() -> "1".equals(text(report, R.id.txtLeaveQty)));
        assertEquals("0", text(report, R.id.txtDiffQty));
        assertEquals("请假", text(card(report, "李四"), R.id.txtKind));
        Rec leave = server.store.find("signIn", r -> r.lng("studId") == li.lng("id")).get(0);
        assertEquals(2, leave.integer("kind"));
        // A status set by hand is stored with the day at 00:00:00, not with the time of the tap.
        assertEquals(today + " 00:00:00", leave.str("billDate"));
        // The filter shows only the students on leave.
        click(report.findViewById(R.id.txtClkKind2));
        waitUntil(() -> count(report) == 1);
        assertEquals("李四", text(row(report, R.id.recyclerView, 0), R.id.txtStudName));

        // The export is the day on screen.
        grantPermissions();
        tap(report, "操作");
        pickItem(2);
        waitUntil(() -> "导出成功".equals(toast()));
        // The export file is named after the shift and the day on screen, joined by a hyphen.
        File file = new File(StorageUtil.getSDCardUserDir(), "午托-" + today + ".xlsx");
        String sheet = sheet(file);
        // Cells are matched as inline strings in this order: name, then the class cell (empty for
        // 李四, 3 for 张三), then the status.
        assertTrue(sheet, sheet.contains("<t>李四</t></is></c><c t=\"inlineStr\"><is><t></t></is></c><c t=\"inlineStr\"><is><t>请假</t>"));
        assertTrue(sheet.contains("<t>张三</t></is></c><c t=\"inlineStr\"><is><t>3</t></is></c><c t=\"inlineStr\"><is><t>签到</t>"));
    }

    @Test
    public void courseReportShowsLessonsAndOpensTheStudentsOrders() throws Exception {
        school();
        // Two hand-signs are seeded for 王五 on the course: one dated the day before with a time a
        // day earlier, and one today.
        sign(wang, course, 3, DateUtil.getPrevDateToYmd(today) + " 00:00:00", System.currentTimeMillis() - 86400000L);
        sign(wang, course, 3, today + " 00:00:00", System.currentTimeMillis());
        FaceSignInAttShiftListActivity list = overview().get();
        click(row(list, R.id.recyclerView, 1).findViewById(R.id.layoutInfo));
        ActivityController<FaceSignInCourseReportActivity> controller = open(list, FaceSignInCourseReportActivity.class);
        FaceSignInCourseReportActivity report = controller.get();
        waitUntil(() -> count(report) == 1);
        View card = row(report, R.id.recyclerView, 0);
        assertEquals("10", text(card, R.id.txtCourseTotalQty));
        // Used lessons count both records, not only today's: 10 total − 2 used gives 剩余:8, while
        // txtKind3 counts only today's 1.
        assertEquals("2", text(card, R.id.txtUseCourseQty));
        assertEquals("剩余:8", text(card, R.id.txtCourseQty));
        assertEquals("手签", text(card, R.id.txtKind));
        assertEquals("1", text(report, R.id.txtKind3));
        // Long-press: the menu of the student, with the student's course orders.
        card.findViewById(R.id.layoutInfo).performLongClick();
        idle();
        calm();
        pickItem(4);
        ActivityController<AttendShiftOrderActivity> orders = open(report, AttendShiftOrderActivity.class);
        waitUntil(() -> "10".equals(text(orders.get(), R.id.txtOrderCourseQty)));
        assertEquals("500.0", text(orders.get(), R.id.txtOrderCourseMoney));
        // Its batch screen opens with every filter it sends.
        tap(report, "操作");
        pickItem(1);
        // The extras are checked on the started intent; gender arrives as an empty string.
        Intent batch = shadowOf(report).getNextStartedActivity();
        assertEquals(FaceSignInReportBathOperatorActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("", batch.getStringExtra("gender"));
        // Export of the day on screen.
        grantPermissions();
        tap(report, "操作");
        pickItem(2);
        waitUntil(() -> "导出成功".equals(toast()));
        // The course export holds the 手签 label of the hand-sign records.
        assertTrue(sheet(new File(StorageUtil.getSDCardUserDir(), "钢琴课-" + today + ".xlsx")).contains("<t>手签</t>"));
    }

    @Test
    public void batchLeaveAndPhotoHandSign() throws Exception {
        school();
        // 赵六 joins the shift, so with 张三 signed in, 李四 and 赵六 are the two without a record.
        Rec zhao = addStudent("赵六", 0, null, "");
        link(shift, zhao);
        sign(zhang, shift, 1, today + " 11:40:00", System.currentTimeMillis());
        ActivityController<FaceSignInReportActivity> report = dayReport(overview().get(), 3);
        tap(report.get(), "操作");
        pickItem(1);
        ActivityController<FaceSignInReportBathOperatorActivity> controller = open(report.get(), FaceSignInReportBathOperatorActivity.class);
        FaceSignInReportBathOperatorActivity batch = controller.get();
        // Only the students without a record that day.
        waitUntil(() -> "2".equals(text(batch, R.id.txtDiffQty)));
        // 查询 reloads the list unticked; with nobody ticked it asks for a student and sends nothing.
        click(row(batch, R.id.recyclerView, 0).findViewById(R.id.layoutInfo));
        assertEquals("1", text(batch, R.id.txtSelectStudQty));
        tap(batch, "查询");
        waitForCalls("fac/faceSignInLog/findListNotSignInLog", 2);
        assertEquals("0", text(batch, R.id.txtSelectStudQty));
        // With nobody ticked, the leave button only toasts: no batch call is made and the screen
        // stays open.
        click(batch.findViewById(R.id.btnBathKind2));
        assertEquals("请选择学生", toast());
        assertTrue(!server.calls.contains("fac/faceSignInLog/bathFunOperation"));
        assertTrue(!batch.isFinishing());
        // Tapping a name ticks the student.
        click(row(batch, R.id.recyclerView, 0).findViewById(R.id.layoutInfo));
        assertEquals("1", text(batch, R.id.txtSelectStudQty));
        click(batch.findViewById(R.id.btnBathKind2));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(batch::isFinishing);
        assertEquals("1.请假成功[李四]", toast());
        assertEquals(2, server.store.find("signIn", r -> r.lng("studId") == li.lng("id")).get(0).integer("kind"));

        // Again for the last one, with a photo.
        FaceSignInReportActivity screen = back(report);
        tap(screen, "操作");
        pickItem(1);
        FaceSignInReportBathOperatorActivity again = open(screen, FaceSignInReportBathOperatorActivity.class).get();
        waitUntil(() -> "1".equals(text(again, R.id.txtDiffQty)));
        click(again.findViewById(R.id.cbSelectAll));
        grantPermissions();
        // The photo hand-sign starts a picker for a result. pickPhoto answers it with a written
        // image, after which the kind-3 record is stored with an uploaded file.
        click(again.findViewById(R.id.btnBathKind3Pic));
        pickPhoto(again);
        waitUntil(again::isFinishing);
        Rec hand = server.store.find("signIn", r -> r.lng("studId") == zhao.lng("id")).get(0);
        assertEquals(3, hand.integer("kind"));
        assertTrue(server.fileOf(hand.str("imageUrl")) != null);
        assertEquals("1.手签成功[赵六]", toast());
    }
}
