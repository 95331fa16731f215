/*
 * Walks a platform account through the customer list, opened from the tenant screen's 更多 menu. The
 * test adds a customer with a picked photo, slips a second row into the store, filters by keyword,
 * opens a row to dial and rename it, and deletes it. The list's controller is kept so back() can
 * resume the list and make it load again.
 */
package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.CustomerActivity;
import com.bravirex.facesignin.ui.activity.CustomerFormActivity;
import com.bravirex.facesignin.ui.activity.TenantManageActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import backend.Rec;

/** Job 8: the platform's ground-promotion customers. */
public class CustomerTest extends AdminTestBase {

    @Test
    public void platformAddsSearchesCallsEditsAndDeletesCustomers() {
        TenantManageActivity tenants = openMenu(platform(), "机构管理", TenantManageActivity.class);
        tap(tenants, "更多");
        choose(0);
        // open() keeps the controller so the list can be resumed after the form closes.
        ActivityController<CustomerActivity> customers = open(tenants, CustomerActivity.class);
        CustomerActivity list = customers.get();
        waitForReply();
        assertEquals(View.VISIBLE, list.findViewById(R.id.v_empty_view).getVisibility());
        assertEquals("0", text(list.getWindow().getDecorView(), R.id.txtCustCount));

        tap(list, "添加");
        CustomerFormActivity form = next(list, CustomerFormActivity.class);
        type(form, R.id.edtCustName, "新苗培训");
        type(form, R.id.edtPhone1, "13600000006");
        type(form, R.id.edtContacts1, "孙老师");
        type(form, R.id.edtTagName, "意向");
        ((MultiLineEditText) form.findViewById(R.id.edtAddress)).setContentText("人民路8号");
        picture("shop.jpg");
        // The + tile starts a picker, which pick() answers with the picture placed just above.
        click(form, "+");
        pick(form);
        tap(form, "提交");
        waitUntil(form::isFinishing);
        Rec cust = server.store.first("customer", r -> "新苗培训".equals(r.str("custName")));
        assertEquals("人民路8号", cust.str("address"));
        // The photo was uploaded: the server holds a file under the stored imageUrl.
        assertNotNull(server.fileOf(cust.str("imageUrl")));

        // A second customer with a different tag goes straight into the store, so the count and
        // the search have two rows to tell apart.
        server.store.insert("customer", new Rec().with("custName", "老客户").with("tagName", "已签约").with("kind", 0));
        back(customers);
        waitUntil(() -> "2".equals(text(list.getWindow().getDecorView(), R.id.txtCustCount)));
        type(list, R.id.edtKeyword, "意向");
        tap(list, "搜索");
        // Only 新苗培训 carries the 意向 tag, so the count drops from 2 to 1.
        waitUntil(() -> "1".equals(text(list.getWindow().getDecorView(), R.id.txtCustCount)));

        click(list, "新苗培训");
        CustomerFormActivity edit = next(list, CustomerFormActivity.class);
        waitUntil(() -> "13600000006".equals(text(edit.getWindow().getDecorView(), R.id.edtPhone1)));
        edit.findViewById(R.id.btnPhone1).performClick();
        // The call button starts an intent with no component, which started(edit, null) picks out.
        Intent dial = started(edit, null);
        assertEquals("tel:13600000006", dial.getDataString());
        type(edit, R.id.edtCustName, "新苗教育");
        tap(edit, "提交");
        waitUntil(edit::isFinishing);
        // The Rec fetched earlier now reads the new name, so the store changed that record in
        // place.
        assertEquals("新苗教育", cust.str("custName"));

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Row 0 is the only row the filtered list shows. After it is deleted the count reads 0,
        // while 老客户 stays in the store.
        waitUntil(() -> "0".equals(text(list.getWindow().getDecorView(), R.id.txtCustCount)));
        assertEquals(1, server.store.find("customer", r -> true).size());
    }
}
