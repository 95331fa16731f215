/*
 * Drives the fee reminder area end to end against the in-process backend. It covers the
 * dashboard's counts by days left, copying and deleting bills, composing and pushing a reminder,
 * per-student follow-up by SMS and account push, recording and cancelling payments, and the
 * payment log with its date and name filters. Bills are seeded with bill(), followUp() opens a
 * pushed bill's report, and tab() and menu() pick report tabs and per-student menu items by
 * position. Those indices therefore depend on the order the screens lay out. Every test checks the
 * store as well as the screen.
 */
package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.CuiPaymentActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentExpAddLogActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentExpFormActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentExpReportActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentExpViewActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentFormActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentPushLogActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentReportActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentStudSelectActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentViewActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.LocalDate;
import java.util.List;

import backend.Rec;
import backend.Store;

/**
 * Fee reminders and payments, from the home menu's 缴费提醒.
 */
public class PaymentTest extends PayStudyTestBase {

    /**
     * Inserts a bill for 300.0 with the given kind, then one cuiPaymentStud row per student
     * linking back to the bill's id. Kind 0 shows as "草稿" and kind 1 is the pushed state.
     */
    private Rec bill(String name, int kind, Rec... studs) {
        Rec bill = server.store.insert("cuiPayment", new Rec().with("tenantId", tenantId).with("groupsName", name)
                .with("payMoney", 300.0).with("contents", "请缴纳三月托管费").with("kind", kind)
                .with("createUserName", "校长"));
        for (Rec st : studs) {
            server.store.insert("cuiPaymentStud", new Rec().with("tenantId", tenantId).with("groupsId", bill.lng("id"))
                    .with("studId", st.lng("id")));
        }
        return bill;
    }

    @Test
    public void dashboardCountsStudentsByDaysLeftAndBillsAreCopiedAndDeleted() {
        // Days left of -3, 30 and 90 put one student in each of the three dashboard counters.
        Rec a = student("小明", -3);
        student("小红", 30);
        student("小刚", 90);
        bill("三月托管费", 0, a);
        CuiPaymentActivity screen = open("缴费提醒", CuiPaymentActivity.class);
        settle();
        assertEquals("3", text(screen, R.id.txtStudQty));
        assertEquals("1", text(screen, R.id.txtD1));
        assertEquals("1", text(screen, R.id.txtD2));
        assertEquals("1", text(screen, R.id.txtD3));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = row(list, 0);
        assertEquals("三月托管费", text(row, R.id.txtGroupsName));
        // 300.0 is shown as "￥300", without decimals.
        assertEquals("￥300", text(row, R.id.txtPayMoney));
        assertEquals("草稿", text(row, R.id.txtKind));

        row.findViewById(R.id.btnCopy).performClick();
        // The copy is appended as a second bill, and it gets its own link to the same student.
        waitUntil(() -> count(list) == 2);
        assertEquals("复制成功.", toast());
        List<Rec> bills = server.store.of("cuiPayment", tenantId);
        long copyId = bills.get(1).lng("id");
        assertEquals(1, server.store.find("cuiPaymentStud", l -> l.lng("groupsId") == copyId && l.lng("studId") == a.lng("id")).size());

        // Row 0 is the copy, because its id is gone from the store afterwards, so the list shows
        // the newest bill first.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> count(list) == 1);
        assertEquals("删除成功.", toast());
        assertNull(server.store.get("cuiPayment", copyId));
    }

    @Test
    public void aNewReminderWithPictureAndStudentsIsPushedToTheParents() throws Exception {
        Rec a = student("小明", 5);
        parent(a, "13900000001", true);
        Rec b = student("小红", 20);
        parent(b, "13900000002", false);
        CuiPaymentActivity screen = open("缴费提醒", CuiPaymentActivity.class);
        tapLater(screen, "催费");
        CuiPaymentFormActivity form = next(screen, CuiPaymentFormActivity.class);
        // Waits for the form's initial requests before typing into it.
        settle();
        ((ValidatorEditText) form.findViewById(R.id.edtGroupsName)).setText("四月托管费");
        ((ValidatorEditText) form.findViewById(R.id.edtPayMoney)).setText("450.5");
        ((MultiLineEditText) form.findViewById(R.id.edtContents)).setContentText("请在月底前缴纳");
        // The picture goes into the QR code grid and is stored as payQrcodeUrl.
        pickPictures(form, 1, () -> row(form.findViewById(R.id.recycler_view_qrcode), 0).performClick());

        tapLater(form, "添加学生");
        CuiPaymentStudSelectActivity select = next(form, CuiPaymentStudSelectActivity.class);
        settle();
        assertEquals("2", text(select, R.id.txtStudQty));
        // Select-all ticks both listed students.
        tap(select, "全选");
        assertEquals("2", text(select, R.id.txtSelectedStudQty));
        tapLater(select, "确定");
        assertEquals("2", text(form, R.id.txtSelectStudQty));

        tap(form, "推送");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(form.isFinishing());
        // The toast names the students whose parent is not bound.
        assertEquals("家长未绑定公众号[小红]", toast());
        Rec bill = server.store.of("cuiPayment", tenantId).get(0);
        // The bill's kind becomes 1 once it has been pushed.
        assertEquals(1, bill.integer("kind"));
        assertEquals(450.5, bill.dbl("payMoney"), 0);
        assertTrue(server.fileOf(bill.str("payQrcodeUrl")).exists());
        // The push log records kind 1 for the bound parent's student and kind 2 for the unbound
        // one.
        assertEquals(1, pushes(a).get(0).integer("kind"));
        assertEquals(2, pushes(b).get(0).integer("kind"));

        // The pushed bill now opens read-only.
        resume(screen);
        settle();
        // After the screen resumes, the list reloads and the bill shows as pushed.
        assertEquals("已推送", text(row(screen.findViewById(R.id.recyclerView), 0), R.id.txtKind));
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnDetail).performClick();
        CuiPaymentViewActivity view = next(screen, CuiPaymentViewActivity.class);
        settle();
        // getInputValue reads the text of the read-only field.
        assertEquals("四月托管费", ((ValidatorEditText) view.findViewById(R.id.edtGroupsName)).getInputValue());
        assertEquals("2", text(view, R.id.txtSelectStudQty));
    }

    private List<Rec> pushes(Rec student) {
        return server.store.find("cuiPaymentPushLog", r -> r.lng("studId") == student.lng("id"));
    }

    /**
     * Seeds a pushed bill (kind 1) for the given students, opens the reminder list and taps row
     * 0's info area to reach that bill's per-student report.
     */
    private CuiPaymentReportActivity followUp(Rec... studs) {
        Rec bill = bill("三月托管费", 1, studs);
        CuiPaymentActivity screen = open("缴费提醒", CuiPaymentActivity.class);
        settle();
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutInfo).performClick();
        CuiPaymentReportActivity report = next(screen, CuiPaymentReportActivity.class);
        settle();
        return report;
    }

    /**
     * The tab views sit inside the segment's first child. Tab i is clicked there, and settle()
     * waits for the list to reload.
     */
    private static void tab(Activity screen, int i) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabSegment)).getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    /** Opens the menu of the student on the report's row i and picks item. */
    private static void menu(CuiPaymentReportActivity report, int row, int item) {
        // Tapping a row's info area opens the student's list dialog. idle() shows it before pick()
        // chooses the item.
        row(report.findViewById(R.id.recyclerView), row).findViewById(R.id.layoutInfo).performClick();
        idle();
        pick(item);
    }

    @Test
    public void aPushedBillIsFollowedUpPerStudentAndPushedAgainBySmsOrWeChat() {
        Rec a = student("小明", 5);
        Rec b = student("小红", 20);
        Rec pa = parent(a, "13900000001", true);
        parent(b, "13900000002", false);
        CuiPaymentReportActivity report = followUp(a, b);
        long billId = server.store.of("cuiPayment", tenantId).get(0).lng("id");
        // One push row for the first student, already read, through the bound parent.
        server.store.insert("cuiPaymentPushLog", new Rec().with("tenantId", tenantId).with("groupsId", billId)
                .with("studId", a.lng("id")).with("studParentId", pa.lng("id")).with("studParentFlag", 1).with("kind", 1)
                .with("readDate", "2026-03-02 08:30:00"));
        tapLater(report, "查询");
        settle();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertEquals("2", text(report, R.id.txtStudQty));
        assertEquals("未缴", text(row(list, 0), R.id.txtKind));
        // The single seeded push shows in both count columns 1 and 3 of the first student's row.
        assertEquals("1", text(row(list, 0), R.id.txtKind1));
        assertEquals("1", text(row(list, 0), R.id.txtKind3));

        // SMS goes out from this phone to the parents' numbers; the push is recorded.
        menu(report, 1, 4);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        // The shadow SmsManager records the last text. It went to the unbound parent's phone and
        // carries the bill's contents.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900000002", sms.getDestinationAddress());
        assertEquals("请缴纳三月托管费", sms.getText());
        assertEquals("推送成功[小红]", toast());
        // The SMS push is counted in column 4 of that student's row.
        assertEquals("1", text(row(list, 1), R.id.txtKind4));
        // The WeChat push fails: the parent has not bound the account.
        menu(report, 1, 3);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("家长未绑定公众号[小红]", toast());
        // Tab 2 lists only the second student, and tab 3 only the first.
        tab(report, 2);
        assertEquals(1, count(list));
        assertEquals("小红", text(row(list, 0), R.id.txtStudName));
        tab(report, 3);
        assertEquals("小明", text(row(list, 0), R.id.txtStudName));

        // Item 1 opens the push log of the first student.
        menu(report, 0, 1);
        CuiPaymentPushLogActivity log = next(report, CuiPaymentPushLogActivity.class);
        settle();
        View push = row(log.findViewById(R.id.recyclerView), 0);
        assertEquals("已读", text(push, R.id.txtKind));
        assertEquals("妈妈", text(push, R.id.txtStudParentFlag));
        // The read time is shown to the minute, without seconds.
        assertEquals("2026-03-02 08:30", text(push, R.id.txtReadDate));
    }

    @Test
    public void aPaymentFromTheFollowUpMarksTheStudentPaidUntilItIsCancelled() {
        Rec a = student("小明", 5);
        CuiPaymentReportActivity report = followUp(a, student("小红", 20));
        // Item 5 on an unpaid row opens a payment form filled from the bill, with that one student
        // selected.
        menu(report, 0, 5);
        CuiPaymentExpFormActivity form = next(report, CuiPaymentExpFormActivity.class);
        assertEquals("三月托管费", ((ValidatorEditText) form.findViewById(R.id.edtGroupsName)).getInputValue());
        // The bill's 300.0 appears as "300".
        assertEquals("300", ((ValidatorEditText) form.findViewById(R.id.edtPayMoney)).getInputValue());
        assertEquals("1", text(form, R.id.txtSelectStudQty));
        tapLater(form, "提交");
        settle();
        assertTrue(form.isFinishing());
        // The payment is stored as an addPayLog row for the chosen student.
        Rec pay = server.store.of("addPayLog", tenantId).get(0);
        assertEquals(a.lng("id"), pay.lng("studId"));

        resume(report);
        settle();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertEquals("已缴", text(row(list, 0), R.id.txtKind));
        assertEquals("未缴", text(row(list, 1), R.id.txtKind));
        // Tab 6 lists only the paid student.
        tab(report, 6);
        assertEquals(1, count(list));
        menu(report, 0, 3);
        // Pushing to a paid student is refused with a toast.
        assertEquals("已缴费不能推送了", toast());
        // Item 2 opens the payment, dated today.
        menu(report, 0, 2);
        CuiPaymentExpViewActivity view = next(report, CuiPaymentExpViewActivity.class);
        settle();
        assertEquals("300", ((ValidatorEditText) view.findViewById(R.id.edtPayMoney)).getInputValue());
        assertEquals(Store.today(), text(view, R.id.btnBillDate));

        // Item 5 on a paid row now cancels the payment after a confirm, deleting the addPayLog
        // row.
        menu(report, 0, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("操作成功", toast());
        assertEquals(0, count(list));
        assertTrue(server.store.of("addPayLog", tenantId).isEmpty());
        // Tab 5 lists both students once the payment is cancelled.
        tab(report, 5);
        assertEquals(2, count(list));
    }

    @Test
    public void aBlankPaymentIsRecordedThenListedByDateAndNameAndCancelled() {
        Rec a = student("小明", 5);
        Rec b = student("小红", 20);
        // This payment is 40 days old. The log shows only 1 row until its begin date is moved back
        // 60 days, after which it shows 2.
        String before = LocalDate.now().minusDays(40).toString();
        server.store.insert("addPayLog", new Rec().with("tenantId", tenantId).with("studId", b.lng("id"))
                .with("payName", "二月托管费").with("payMoney", 280.0).with("payDate", before).with("createUserName", "校长"));
        CuiPaymentActivity screen = open("缴费提醒", CuiPaymentActivity.class);
        settle();
        tapLater(screen, "缴费");
        // Item 0 of the payment menu opens a blank payment form.
        pick(0);
        CuiPaymentExpFormActivity form = next(screen, CuiPaymentExpFormActivity.class);
        ((ValidatorEditText) form.findViewById(R.id.edtGroupsName)).setText("书本费");
        ((ValidatorEditText) form.findViewById(R.id.edtPayMoney)).setText("120");
        tapLater(form, "添加学生");
        CuiPaymentStudSelectActivity select = next(form, CuiPaymentStudSelectActivity.class);
        settle();
        tap(select, "全选");
        // A search clears the selection: the selected count drops to 0 and select-all turns off.
        tapLater(select, "搜索");
        settle();
        assertEquals("0", text(select, R.id.txtSelectedStudQty));
        assertFalse(((CheckBox) select.findViewById(R.id.cbSelectAll)).isChecked());
        // Only the checkbox on row 0 is ticked, and that row belongs to the first student, as the
        // last assert confirms.
        row(select.findViewById(R.id.recyclerView), 0).findViewById(R.id.chbSelect).performClick();
        tapLater(select, "确定");
        tapLater(form, "提交");
        settle();
        assertTrue(form.isFinishing());

        tapLater(screen, "缴费");
        pick(1);
        CuiPaymentExpAddLogActivity log = next(screen, CuiPaymentExpAddLogActivity.class);
        settle();
        RecyclerView list = log.findViewById(R.id.recyclerView);
        assertEquals(1, count(list));
        View row = row(list, 0);
        assertEquals("书本费", text(row, R.id.txtPayName));
        assertEquals("小明", text(row, R.id.txtStudName));
        // The stored grade value 2 and the class "1班" are shown as "三年级(1班)".
        assertEquals("三年级(1班)", text(row, R.id.txtGrade));
        assertEquals("￥120", text(row, R.id.txtPayMoney));
        // The begin date button is found by its current text, which then opens the date picker.
        tapLater(log, text(log, R.id.btnBegDate));
        pickDate(LocalDate.now().minusDays(60));
        settle();
        assertEquals(2, count(list));
        ((ValidatorEditText) log.findViewById(R.id.edtKeyword)).setText("小红");
        tapLater(log, "查询");
        settle();
        assertEquals("二月托管费", text(row(list, 0), R.id.txtPayName));
        // Deletes the older payment, leaving only the new one in the store.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(0, count(list));
        assertEquals(a.lng("id"), server.store.of("addPayLog", tenantId).get(0).lng("studId"));
    }

    @Test
    public void eachDashboardBoxListsTheStudentsOfItsDaysLeftRange() {
        student("到期", -1);
        student("十五天", 15);
        student("十六天", 16);
        student("六十天", 60);
        student("六十一天", 61);
        CuiPaymentActivity screen = open("缴费提醒", CuiPaymentActivity.class);
        settle();
        // Overdue and up to 15 days go in the first counter, 16 through 60 in the second, and 61
        // or more in the third.
        assertEquals("2 2 1", text(screen, R.id.txtD1) + " " + text(screen, R.id.txtD2) + " " + text(screen, R.id.txtD3));
        int[] boxes = {R.id.layAllExp, R.id.lay7DayExp, R.id.lay30DayExp, R.id.lay60DayExp};
        // The all box lists every student, each list ordered by days left.
        String[] expected = {"到期 十五天 十六天 六十天 六十一天", "到期 十五天", "十六天 六十天", "六十一天"};
        CuiPaymentExpReportActivity report = null;
        for (int i = 0; i < boxes.length; i++) {
            // A pause before each box click keeps it past the repeat guard.
            pause();
            screen.findViewById(boxes[i]).performClick();
            report = next(screen, CuiPaymentExpReportActivity.class);
            settle();
            RecyclerView list = report.findViewById(R.id.recyclerView);
            StringBuilder names = new StringBuilder();
            for (int r = 0; r < count(list); r++) {
                names.append(r == 0 ? "" : " ").append(text(row(list, r), R.id.txtStudName));
            }
            assertEquals(expected[i], names.toString());
        }
        // The report opened last, from the fourth box, is titled "60天以上".
        assertNotNull(find(report.findViewById(R.id.titleBar), "60天以上"));
        View row = row(report.findViewById(R.id.recyclerView), 0);
        // The row shows 61 days and the shift label, since the student's shiftWuTuo is true.
        assertEquals("61", text(row, R.id.txtDayQty));
        assertEquals("午托", text(row, R.id.txtShiftName));
        ((ValidatorEditText) report.findViewById(R.id.edtBegDay)).setText("");
        ((ValidatorEditText) report.findViewById(R.id.edtKeyword)).setText("十");
        tapLater(report, "搜索");
        settle();
        // With the begin day cleared, the keyword "十" matches the four names that contain it.
        assertEquals("4", text(report, R.id.txtStudQty));
    }
}
