package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.CuiPaymentActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentFormActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentStudSelectActivity;
import com.bravirex.facesignin.ui.activity.CuiPaymentViewActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

import org.junit.Test;

import java.util.List;

import backend.Rec;

/**
 * Fee reminders and payments, from the home menu's 缴费提醒.
 */
public class PaymentTest extends PayStudyTestBase {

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
        assertEquals("￥300", text(row, R.id.txtPayMoney));
        assertEquals("草稿", text(row, R.id.txtKind));

        row.findViewById(R.id.btnCopy).performClick();
        waitUntil(() -> count(list) == 2);
        assertEquals("复制成功.", toast());
        List<Rec> bills = server.store.of("cuiPayment", tenantId);
        long copyId = bills.get(1).lng("id");
        assertEquals(1, server.store.find("cuiPaymentStud", l -> l.lng("groupsId") == copyId && l.lng("studId") == a.lng("id")).size());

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
        settle();
        ((ValidatorEditText) form.findViewById(R.id.edtGroupsName)).setText("四月托管费");
        ((ValidatorEditText) form.findViewById(R.id.edtPayMoney)).setText("450.5");
        ((MultiLineEditText) form.findViewById(R.id.edtContents)).setContentText("请在月底前缴纳");
        pickPictures(form, 1, () -> row(form.findViewById(R.id.recycler_view_qrcode), 0).performClick());

        tapLater(form, "添加学生");
        CuiPaymentStudSelectActivity select = next(form, CuiPaymentStudSelectActivity.class);
        settle();
        assertEquals("2", text(select, R.id.txtStudQty));
        tap(select, "全选");
        assertEquals("2", text(select, R.id.txtSelectedStudQty));
        tapLater(select, "确定");
        assertEquals("2", text(form, R.id.txtSelectStudQty));

        tap(form, "推送");
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(form.isFinishing());
        assertEquals("家长未绑定公众号[小红]", toast());
        Rec bill = server.store.of("cuiPayment", tenantId).get(0);
        assertEquals(1, bill.integer("kind"));
        assertEquals(450.5, bill.dbl("payMoney"), 0);
        assertTrue(server.fileOf(bill.str("payQrcodeUrl")).exists());
        assertEquals(1, pushes(a).get(0).integer("kind"));
        assertEquals(2, pushes(b).get(0).integer("kind"));

        // The pushed bill now opens read-only.
        resume(screen);
        settle();
        assertEquals("已推送", text(row(screen.findViewById(R.id.recyclerView), 0), R.id.txtKind));
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnDetail).performClick();
        CuiPaymentViewActivity view = next(screen, CuiPaymentViewActivity.class);
        settle();
        assertEquals("四月托管费", ((ValidatorEditText) view.findViewById(R.id.edtGroupsName)).getInputValue());
        assertEquals("2", text(view, R.id.txtSelectStudQty));
    }

    private List<Rec> pushes(Rec student) {
        return server.store.find("cuiPaymentPushLog", r -> r.lng("studId") == student.lng("id"));
    }
}
