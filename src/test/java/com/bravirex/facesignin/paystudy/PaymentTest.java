package com.bravirex.facesignin.paystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.CuiPaymentActivity;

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
        waitForCalls("fac/cuiPayment/getDashboard", 1);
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
        waitForCalls("fac/cuiPayment/getDashboard", 2);
        assertEquals("复制成功.", toast());
        assertEquals(2, count(list));
        List<Rec> bills = server.store.of("cuiPayment", tenantId);
        long copyId = bills.get(1).lng("id");
        assertEquals(1, server.store.find("cuiPaymentStud", l -> l.lng("groupsId") == copyId && l.lng("studId") == a.lng("id")).size());

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitForCalls("fac/cuiPayment/getDashboard", 3);
        assertEquals("删除成功.", toast());
        assertEquals(1, count(list));
        assertNull(server.store.get("cuiPayment", copyId));
    }
}
