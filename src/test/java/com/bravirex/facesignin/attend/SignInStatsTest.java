/*
 * Drives the sign-in report screens end to end against the server's record store. Tests seed
 * records through school(), sign() or the store, enter a report from the shift overview or a menu
 * entry, and wait for the lists to reload before reading counts; some first move the report's
 * dates with pickDate. threeDays() gives 张三 a different latest status on each of three days, so
 * the expected numbers can be traced day by day. Export tests read the written workbook back as
 * sheet XML. Screens are opened from one another, so earlier screens stay alive and are clicked
 * again later in the same test.
 */
package com.bravirex.facesignin.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.FaceSignInAttShiftListActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInLeaveReportActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportGenderActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportGradeMoreDayActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportLogActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportLogStudTotalActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportMoreDayActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportMoreDayStudActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportViewActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInViewPushLogActivity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.StorageUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.Rec;

/**
 * Multi-day report (job 5), gender and group statistics (6), leave report (7), a student's
 * records (8) and one record (9); then the rules they rest on.
 */
public class SignInStatsTest extends SignInTestBase {
    /**
     * Base for the record timestamps: sign() gets now minus whole days of 86400000 ms, so day2's
     * records sit two days before today's.
     */
    private final long now = System.currentTimeMillis();
    /**
     * day1 is the day before today and day2 the day before that; day2 through today is the
     * three-day range the report tests pick.
     */
    private final String day1 = DateUtil.getPrevDateToYmd(today), day2 = DateUtil.getPrevDateToYmd(day1);

    /**
     * Sets a report's date by opening the date button's picker and confirming it; ymd must be in
     * yyyy-MM-dd form for the substrings below.
     */
    private static void pickDate(android.app.Activity screen, int button, String ymd) {
        // A person picks once the screen shows its first load: a reply still on its way would
        // replace the rows of the picked range.
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        // idle() then runs the UI work those replies posted, before the button is clicked.
        idle();
        click(screen.findViewById(button));
        ((DatePickerDialog) dialog()).updateDate(Integer.parseInt(ymd.substring(0, 4)),
                Integer.parseInt(ymd.substring(5, 7)) - 1, Integer.parseInt(ymd.substring(8)));
        // The date is set before the positive button is pressed; DatePickerDialog months start at
        // 0, so 2024-01-10 becomes updateDate(2024, 0, 10).
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** 张三: day2 签到, day1 请假, today 签到 then 回家 (the latest counts); 李四 nothing. */
    private void threeDays() {
        school();
        sign(zhang, shift, 1, day2 + " 11:40:00", now - 2 * 86400000L);
        sign(zhang, shift, 2, day1 + " 00:00:00", now - 86400000L);
        // The two records for today are a minute apart, so the 回家 record at now is the later one
        // and sets the day's status.
        sign(zhang, shift, 1, today + " 11:40:00", now - 60000);
        sign(zhang, shift, 4, today + " 13:00:00", now);
    }

    @Test
    public void multiDayReportAndAStudentsDays() throws Exception {
        threeDays();
        // The overview's first row is the 午托 shift, and btnDetail on it opens the multi-day
        // report.
        FaceSignInAttShiftListActivity list = overview().get();
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.btnDetail));
        FaceSignInReportMoreDayActivity more = open(list, FaceSignInReportMoreDayActivity.class).get();
        pickDate(more, R.id.btnBegDate, day2);
        // The row count alone may already hold before the picked range's reply lands, so the wait
        // also reads the first row's txtKind0.
        waitUntil(() -> count(more) == 2 && "0".equals(text(row(more, R.id.recyclerView, 0), R.id.txtKind0)));
        View first = row(more, R.id.recyclerView, 0);
        assertEquals("张三", text(first, R.id.txtStudName));
        // Over day2 to today 张三 has one 签到 (day2), one 请假 (day1) and, for today, only the later
        // 回家, so kinds 1 to 4 read 1 1 0 1 and today's earlier 签到 is not counted; txtKind0 is 0
        // for him and 3 for 李四, who has no record on any of the three days.
        assertEquals("1 1 0 1", text(first, R.id.txtKind1) + " " + text(first, R.id.txtKind2) + " "
                + text(first, R.id.txtKind3) + " " + text(first, R.id.txtKind4));
        assertEquals("3", text(row(more, R.id.recyclerView, 1), R.id.txtKind0));
        // A row opens the student's day-by-day list.
        click(first.findViewById(R.id.layoutInfo));
        FaceSignInReportMoreDayStudActivity days = open(more, FaceSignInReportMoreDayStudActivity.class).get();
        waitUntil(() -> count(days) == 3);
        // Days run oldest first, and each date is followed by its weekday from
        // DateUtil.calcDayOfWeek; today's row shows 回家, the later of its two records.
        assertEquals(day2 + " " + DateUtil.calcDayOfWeek(day2), text(row(days, R.id.recyclerView, 0), R.id.txtAttDate));
        assertEquals("签到", text(row(days, R.id.recyclerView, 0), R.id.txtKind));
        assertEquals("请假", text(row(days, R.id.recyclerView, 1), R.id.txtKind));
        assertEquals("回家", text(row(days, R.id.recyclerView, 2), R.id.txtKind));
        // The month export holds the same counts.
        grantPermissions();
        tap(more, "操作");
        // Item 1 of the 操作 menu is the range export, and its file is named after the shift and the
        // picked range.
        pickItem(1);
        waitUntil(() -> "导出成功".equals(toast()));
        String sheet = sheet(new File(StorageUtil.getSDCardUserDir(), "午托-" + day2 + "_" + today + ".xlsx"));
        // The boundaries between inline-string cells are turned into |, so one sheet row reads as
        // a single string: the name, 3, then the same 0 and 1 1 0 1 shown on screen.
        assertTrue(sheet, sheet.replaceAll("</t></is></c><c t=\"inlineStr\"><is><t>", "|")
                .contains("<t>张三|3|0|1|1|0|1</t>"));
    }

    @Test
    public void genderAndGroupStatisticsOpenTheirStudents() {
        threeDays();
        // 李四 gets a kind-3 record today, so the girls' row has a count where the boys' row has
        // none.
        sign(li, shift, 3, today + " 00:00:00", now);
        FaceSignInAttShiftListActivity list = overview().get();
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.btnGender));
        FaceSignInReportGenderActivity gender = open(list, FaceSignInReportGenderActivity.class).get();
        waitUntil(() -> count(gender) == 2);
        View boys = row(gender, R.id.recyclerView, 0);
        assertEquals("男", text(boys, R.id.txtGenderName));
        // Boys: one student, 张三, whose status today is 回家, so only kind 4 is 1; his 签到 and 请假 on
        // earlier days are not counted here.
        assertEquals("1 0 0 0 1", text(boys, R.id.txtStudQty) + " " + text(boys, R.id.txtKind1) + " "
                + text(boys, R.id.txtKind2) + " " + text(boys, R.id.txtKind3) + " " + text(boys, R.id.txtKind4));
        assertEquals("1", text(row(gender, R.id.recyclerView, 1), R.id.txtKind3));
        // A row opens the day report of that gender only.
        click(boys.findViewById(R.id.layoutInfo));
        FaceSignInReportActivity report = open(gender, FaceSignInReportActivity.class).get();
        waitUntil(() -> count(report) == 1);
        assertEquals("张三", text(row(report, R.id.recyclerView, 0), R.id.txtStudName));
        // The report's header counts only that gender's students, which here is 张三's single 回家.
        assertEquals("1", text(report, R.id.txtKind4));

        // The overview is still alive and is clicked again, this time for the group statistics.
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.btnGroups));
        FaceSignInReportGradeMoreDayActivity groups = open(list, FaceSignInReportGradeMoreDayActivity.class).get();
        waitUntil(() -> count(groups) == 2);
        assertEquals("一班", text(row(groups, R.id.recyclerView, 0), R.id.txtGroupsName));
        // Students without a group come last under 未分组; of the shift's two students only 李四 has no
        // group, and 王五 is not on the shift.
        assertEquals("未分组", text(row(groups, R.id.recyclerView, 1), R.id.txtGroupsName));
        click(row(groups, R.id.recyclerView, 1).findViewById(R.id.layoutInfo));
        FaceSignInReportActivity ungrouped = open(groups, FaceSignInReportActivity.class).get();
        waitUntil(() -> count(ungrouped) == 1);
        assertEquals("李四", text(row(ungrouped, R.id.recyclerView, 0), R.id.txtStudName));
    }

    @Test
    public void leaveReportListsLeavesInTheRange() {
        threeDays();
        // 李四 gets two leaves: one today on the course, and one on the shift in 2001, which lies
        // outside the picked range.
        sign(li, course, 2, today + " 00:00:00", now);
        sign(li, shift, 2, "2001-05-01 00:00:00", now);
        FaceSignInLeaveReportActivity leave = openMenu("请假统计", FaceSignInLeaveReportActivity.class).get();
        pickDate(leave, R.id.btnBegDate, day2);
        waitUntil(() -> count(leave) == 2);
        assertEquals("张三", text(row(leave, R.id.recyclerView, 0), R.id.txtStudName));
        // 李四's count is 1: the course leave counts and the 2001 leave is left out.
        assertEquals("1", text(row(leave, R.id.recyclerView, 1), R.id.txtLeaveQty));
        // A row lists that student's leaves of the range, on any shift.
        click(row(leave, R.id.recyclerView, 1).findViewById(R.id.layoutStudInfo));
        FaceSignInReportLogActivity log = open(leave, FaceSignInReportLogActivity.class).get();
        waitUntil(() -> count(log) == 1);
        assertEquals("钢琴课", text(row(log, R.id.recyclerView, 0), R.id.txtShiftName));
        assertEquals("请假", text(row(log, R.id.recyclerView, 0), R.id.txtKind));
        assertEquals("1", text(log, R.id.txtLeaveQty));
        // The log screen opened from a leave row titles itself 请假明细.
        assertTrue(find(log.findViewById(R.id.titleBar), "请假明细") != null);
    }

    @Test
    public void aStudentsTotalsAndRecords() {
        threeDays();
        // This kind-3 course record for 张三 today is the one that 全部班次 later adds.
        sign(zhang, course, 3, today + " 00:00:00", now);
        ActivityController<FaceSignInReportActivity> report = dayReport(overview().get(), 2);
        // 签到汇总 of 李四's menu is hers; 张三's comes from his record's screen.
        click(card(report.get(), "张三").findViewById(R.id.layoutInfo));
        FaceSignInReportViewActivity view = open(report.get(), FaceSignInReportViewActivity.class).get();
        tap(view, "签到汇总");
        FaceSignInReportLogStudTotalActivity total = open(view, FaceSignInReportLogStudTotalActivity.class).get();
        pickDate(total, R.id.btnBegDate, day2);
        // The wait also checks the first row's kind 1 for 2, so the assertions run on the totals
        // of the picked range.
        waitUntil(() -> count(total) == 2 && "2".equals(text(row(total, R.id.recyclerView, 0), R.id.txtKind1)));
        // These totals count every record, not each day's latest status: 午托 shows 2 签到 (day2, and
        // today's, which the day report replaces with 回家), 1 请假 and 1 回家.
        View shiftRow = row(total, R.id.recyclerView, 0);
        assertEquals("午托", text(shiftRow, R.id.txtAttendName));
        assertEquals("1", text(shiftRow, R.id.txtKind2));
        assertEquals("1", text(shiftRow, R.id.txtKind4));
        // The course row's kind 1 reads 1, for the kind-3 course record.
        assertEquals("1", text(row(total, R.id.recyclerView, 1), R.id.txtKind1));
        // A shift's row: its records, the same counts; 全部班次 adds the course.
        click(shiftRow.findViewById(R.id.layoutInfo));
        FaceSignInReportLogActivity log = open(total, FaceSignInReportLogActivity.class).get();
        // 张三 has four 午托 records in the range, listed newest first, so 回家 heads the list.
        waitUntil(() -> count(log) == 4);
        assertEquals("2 1 1", text(log, R.id.txtSignInQty) + " " + text(log, R.id.txtLeaveQty) + " " + text(log, R.id.txtKind4Qty));
        assertEquals("回家", text(row(log, R.id.recyclerView, 0), R.id.txtKind));
        click(log.findViewById(R.id.chbAllAttendShift));
        // With all shifts shown, the course record joins: 5 rows and a sign-in count of 3 instead
        // of 2.
        waitUntil(() -> count(log) == 5);
        assertEquals("3", text(log, R.id.txtSignInQty));
    }

    @Test
    public void oneRecordItsPushesAndItsCancel() {
        school();
        // Two parent contacts for 张三 with different flag and kind; the push log later shows one
        // push that succeeded and one that failed.
        server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", zhang.lng("id"))
                .with("flag", 1).with("kind", 1).with("phone", "13700000000"));
        server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", zhang.lng("id"))
                .with("flag", 0).with("kind", 0).with("phone", "13700000001"));
        ActivityController<FaceSignInReportActivity> report = dayReport(overview().get(), 2);
        // A hand-sign by the teacher is pushed to both parents; one has WeChat.
        click(card(report.get(), "张三").findViewById(R.id.layoutInfo));
        // Choosing item 1 of the card's chooser and confirming records a 手签.
        pickItem(1);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "手签".equals(text(card(report.get(), "张三"), R.id.txtKind)));
        // The stored record is kept so that its deletion can be checked after the cancel.
        Rec rec = server.store.of("signIn", tenantId).get(0);
        // Now that 张三 is signed, his card opens the record's screen instead of the chooser.
        click(card(report.get(), "张三").findViewById(R.id.layoutInfo));
        FaceSignInReportViewActivity view = open(report.get(), FaceSignInReportViewActivity.class).get();
        waitUntil(() -> "张三".equals(text(view, R.id.txtStudName)));
        assertEquals("手签", text(view, R.id.txtKind));
        assertEquals("校长", text(view, R.id.txtCreateUserName));
        click(view.findViewById(R.id.btnViewPushLog));
        FaceSignInViewPushLogActivity pushes = open(view, FaceSignInViewPushLogActivity.class).get();
        waitUntil(() -> count(pushes) == 2);
        assertEquals("妈妈", text(row(pushes, R.id.recyclerView, 0), R.id.txtStudentParentName));
        assertEquals("推送成功", text(row(pushes, R.id.recyclerView, 0), R.id.txtKind));
        assertEquals("推送失败", text(row(pushes, R.id.recyclerView, 1), R.id.txtKind));
        // Cancelling removes the record; the report shows him unsigned again.
        click(view.findViewById(R.id.btnCancel));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(view::isFinishing);
        assertNull(server.store.get("signIn", rec.lng("id")));
        // back() returns to the report, which reloads and shows 张三 as 未签到 again.
        FaceSignInReportActivity again = back(report);
        waitUntil(() -> "未签到".equals(text(card(again, "张三"), R.id.txtKind)));
    }

    @Test
    public void statusIsTheLatestRecordAndEveryScreenCountsAlike() {
        threeDays();
        // 李四's kind-5 record today is in none of kinds 1 to 4 on the overview row, but the report
        // counts it in txtKind5.
        sign(li, shift, 5, today + " 00:00:00", now);
        FaceSignInAttShiftListActivity list = overview().get();
        View row = row(list, R.id.recyclerView, 0);
        // Today 张三 is 回家 (kind 4) and 李四's record falls in none of kinds 1 to 4, so the row reads
        // 0 0 0 1 and txtDiffQty is 1.
        assertEquals("0 0 0 1 1", text(row, R.id.txtKind1) + " " + text(row, R.id.txtKind2) + " "
                + text(row, R.id.txtKind3) + " " + text(row, R.id.txtKind4) + " " + text(row, R.id.txtDiffQty));
        FaceSignInReportActivity report = dayReport(list, 2).get();
        assertEquals("0 0 0 1 1 1", text(report, R.id.txtSignInQty) + " " + text(report, R.id.txtLeaveQty) + " "
                + text(report, R.id.txtKind3) + " " + text(report, R.id.txtKind4) + " " + text(report, R.id.txtKind5)
                + " " + text(report, R.id.txtDiffQty));
        assertEquals("回家", text(card(report, "张三"), R.id.txtKind));
        // The day before, in the report and in the overview alike.
        click(report.findViewById(R.id.btnPrevDay));
        waitUntil(() -> "1".equals(text(report, R.id.txtLeaveQty)));
        click(list.findViewById(R.id.btnPrevDay));
        waitUntil(() -> "1".equals(text(row(list, R.id.recyclerView, 0), R.id.txtKind2)));
        assertEquals("1", text(row(list, R.id.recyclerView, 0), R.id.txtDiffQty));
        assertEquals("1", text(report, R.id.txtDiffQty));
    }

    @Test
    public void dayReportOfAnOldDaySortsUnsignedFirstAndExportsThatDay() throws Exception {
        school();
        String old = "2024-01-10";
        // The record's date and its timestamp are both set to that past moment, so it lies outside
        // today's report.
        sign(zhang, shift, 1, old + " 11:40:00", DateUtil.strToTimestamp(old + " 11:40:00"));
        ActivityController<FaceSignInReportActivity> controller = dayReport(overview().get(), 2);
        FaceSignInReportActivity report = controller.get();
        // btnBillDate sets the single day that the day report shows.
        pickDate(report, R.id.btnBillDate, old);
        waitUntil(() -> "1".equals(text(report, R.id.txtSignInQty)));
        // Unsigned 李四 is listed before 张三, who signed on that day.
        assertEquals("李四", text(row(report, R.id.recyclerView, 0), R.id.txtStudName));
        assertEquals("张三", text(row(report, R.id.recyclerView, 1), R.id.txtStudName));
        grantPermissions();
        tap(report, "操作");
        // Item 2 of 操作 exports the shown day into a file named after the shift and that date, and
        // the sheet must contain the date.
        pickItem(2);
        waitUntil(() -> "导出成功".equals(toast()));
        assertTrue(sheet(new File(StorageUtil.getSDCardUserDir(), "午托-" + old + ".xlsx")).contains("<t>" + old + "</t>"));
    }

    @Test
    public void aLaterStatusCarriesNoEarlierPhoto() throws Exception {
        school();
        FaceSignInReportActivity report = dayReport(overview().get(), 2).get();
        grantPermissions();
        click(card(report, "张三").findViewById(R.id.layoutInfo));
        // Item 2 signs 张三 with a photo; 李四's item 3, once confirmed, gives 回家 with no photo
        // picked.
        pickItem(2);
        pickPhoto(report);
        waitUntil(() -> "手签".equals(text(card(report, "张三"), R.id.txtKind)));
        click(card(report, "李四").findViewById(R.id.layoutInfo));
        pickItem(3);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "回家".equals(text(card(report, "李四"), R.id.txtKind)));
        // 张三's record has an imageUrl the server holds a file for, while 李四's later record has no
        // imageUrl at all.
        assertTrue(server.fileOf(server.store.find("signIn", r -> r.lng("studId") == zhang.lng("id")).get(0).str("imageUrl")) != null);
        assertNull(server.store.find("signIn", r -> r.lng("studId") == li.lng("id")).get(0).get("imageUrl"));
    }
}
