/*
 * Robolectric tests that open the student list, choose a "更多" entry by its index and check what
 * the opened screen or dialog shows and what it changes in the in-memory server store. Indexes
 * used: 0 opens the entry import, 1 the Excel hint, 3 the class report, 4 the type report and 6
 * the deleted students. Records are seeded through the base class helpers or server.store.insert
 * before the list opens. settle() is called after each action that reaches the server, and only
 * then are toasts, rows and stored records read.
 */
package com.bravirex.facesignin.students;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.StudentExportEntryActivity;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.bravirex.facesignin.ui.activity.StudentManageReportActivity;
import com.bravirex.facesignin.ui.activity.StudentManageTypeReportActivity;
import com.bravirex.facesignin.ui.activity.StudentManageUnDeleteActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import backend.Rec;

/** The "更多" menu of the student list: deleted students, statistics, import and the Excel hint. */
public class StudentToolsTest extends StudentTestBase {

    /**
     * Both students start deleted, so the live list is empty. Deleting 李四 for good must also
     * remove his studentParent row. Restoring 张三 closes the deleted-students screen, and he shows
     * up again on the list.
     */
    @Test
    public void restoresADeletedStudentAndDeletesAnotherForGood() {
        Rec east = group("东校区", 1);
        Rec zhang = student("张三", east, "1", "deleted", true, "updateUserName", "校长");
        Rec li = student("李四", east, null, "deleted", true);
        // This parent row is linked to 李四 through studId; after his permanent delete the
        // studentParent table must be empty.
        server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", li.get("id")).with("phone", "1"));
        ActivityController<StudentManageActivity> list = openStudents();
        assertEquals(Collections.emptyList(), column(list.get(), R.id.txtStudName));
        more(list.get(), 6);
        StudentManageUnDeleteActivity deleted = start(list.get(), StudentManageUnDeleteActivity.class).get();
        assertEquals(Arrays.asList("张三", "李四"), column(deleted, R.id.txtStudName));
        // The grade column is the group name followed by the class in parentheses, or the group
        // alone when there is no class: 张三 (class "1") gives 东校区(1), and 李四 (null) gives 东校区.
        assertEquals(Arrays.asList("东校区(1)", "东校区"), column(deleted, R.id.txtGrade));
        assertEquals("校长", column(deleted, R.id.txtUpdateUserName).get(0));

        inRow(deleted, "李四", R.id.btnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功.", toast());
        // store.get gives null only once the row itself is removed, not merely flagged as deleted.
        assertNull(server.store.get("student", li.lng("id")));
        assertEquals(Collections.emptyList(), server.store.find("studentParent", p -> true));
        assertEquals(Collections.singletonList("张三"), column(deleted, R.id.txtStudName));

        inRow(deleted, "张三", R.id.btnUnDelete).performClick();
        press(BUTTON_POSITIVE);
        settle();
        assertEquals("恢复成功.", toast());
        assertTrue(deleted.isFinishing());
        back(list);
        assertEquals(Collections.singletonList("张三"), column(list.get(), R.id.txtStudName));
        assertEquals(false, zhang.get("deleted"));
    }

    @Test
    public void countsClassesPerGroupAndRenamesTheTickedStudentsClass() {
        Rec east = group("东校区", 1), west = group("西校区", 2);
        student("张三", east, "1");
        Rec li = student("李四", east, "2");
        student("王五", east, "2");
        student("赵六", west, null);
        StudentManageActivity list = openStudents().get();
        more(list, 3);
        StudentManageReportActivity report = start(list, StudentManageReportActivity.class).get();
        VerticalTabLayout groups = report.findViewById(R.id.tab_layoutGroups), classes = report.findViewById(R.id.tab_layoutClass);
        // Each tab reads "name count". 全部 counts all 4 students, 东校区 counts 3 (张三, 李四, 王五) and 西校区
        // counts 1 (赵六).
        assertEquals(Arrays.asList("全部 4", "东校区 3", "西校区 1"), tabs(groups));
        // Class "1" has 张三 and class "2" has 李四 and 王五; 赵六, whose class is null, falls under 未分班.
        assertEquals(Arrays.asList("全部 4", "1 1", "2 2", "未分班 1"), tabs(classes));
        assertEquals(4, column(report, R.id.txtStudName).size());

        tapTab(groups, 1);
        // Picking 东校区 recounts the class tabs within that group. 未分班 disappears because every
        // student there has a class.
        assertEquals(Arrays.asList("全部 3", "1 1", "2 2"), tabs(classes));
        assertEquals(Arrays.asList("张三", "李四", "王五"), column(report, R.id.txtStudName));
        // Index 2 is the "2 2" tab in the filtered list, so only the two class-2 students remain.
        tapTab(classes, 2);
        assertEquals(Arrays.asList("李四", "王五"), column(report, R.id.txtStudName));

        // With 李四 ticked, "操作" and its first item open an input dialog for the new class name.
        inRow(report, "李四", R.id.chbSelect).performClick();
        tap(report, "操作");
        pickItem(0);
        MaterialDialog input = (MaterialDialog) dialog();
        input.getInputEditText().setText("3");
        input.getButton(BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("修改成功.", toast());
        assertEquals("3", li.get("studClass"));
        // The reload comes back on every group ("全部") and shows every student.
        assertEquals(Arrays.asList("全部 4", "1 1", "3 1", "2 1", "未分班 1"), tabs(classes));
        assertEquals(4, column(report, R.id.txtStudName).size());
    }

    @Test
    public void countsStudentTypesAndGenders() {
        Rec east = group("东校区", 1);
        student("张三", east, null, "shiftWuTuo", true);
        // 李四 counts once under 晚托 and once under 其他, and his gender 0 counts under 女.
        student("李四", east, null, "shiftWanTuo", true, "shiftOther", true, "gender", 0);
        // 王五 is deleted, so his 午托 is left out. That is why 午托 is 1, and why the two live students
        // alone make up 男 1 and 女 1.
        student("王五", east, null, "shiftWuTuo", true, "deleted", true);
        StudentManageActivity list = openStudents().get();
        more(list, 4);
        StudentManageTypeReportActivity report = start(list, StudentManageTypeReportActivity.class).get();
        assertEquals(Arrays.asList("午托：1", "晚托：1", "晚辅：0", "周托：0", "月托：0", "其他：1", "男：1", "女：1"),
                texts(report.findViewById(R.id.list_data)));
    }

    @Test
    public void importsTheTickedEntryRecords() {
        server.store.insert("studentEntry", new Rec().with("tenantId", tenantId).with("studName", "小红").with("studClass", "1").with("imageUrl", ""));
        server.store.insert("studentEntry", new Rec().with("tenantId", tenantId).with("studName", "小明").with("studClass", "2").with("imageUrl", ""));
        // This entry is already imported, so the entry screen never lists it.
        server.store.insert("studentEntry", new Rec().with("tenantId", tenantId).with("studName", "小刚").with("imported", true));
        ActivityController<StudentManageActivity> list = openStudents();
        more(list.get(), 0);
        StudentExportEntryActivity entries = start(list.get(), StudentExportEntryActivity.class).get();
        assertEquals(Arrays.asList("小红", "小明"), column(entries, R.id.txtStudName));
        type(entries, R.id.edtKeyword, "红");
        entries.findViewById(R.id.btnSearch).performClick();
        settle();
        assertEquals(Collections.singletonList("小红"), column(entries, R.id.txtStudName));
        tap(entries, "提交");
        settle();
        assertEquals("请选择要导入的学生", toast()); // none ticked: nothing is imported
        assertFalse(entries.isFinishing());
        // Select-all ticks only the rows the keyword left visible, so the count is 1, not 2.
        entries.findViewById(R.id.cbSelectAll).performClick();
        assertEquals("1", text(entries, R.id.txtSelectedStudQty));
        tap(entries, "提交");
        settle();
        assertEquals("导入成功", toast());
        assertTrue(entries.isFinishing());
        back(list);
        // Only the ticked 小红 is imported; 小明 stays an entry even though it was listed before the
        // search.
        assertEquals(Collections.singletonList("小红"), column(list.get(), R.id.txtStudName));
        // The imported student has no group, so the grade column shows only the parenthesised
        // class.
        assertEquals(Collections.singletonList("(1)"), column(list.get(), R.id.txtGrade));
    }

    @Test
    public void showsTheExcelAddressAndCopiesIt() {
        StudentManageActivity list = openStudents().get();
        more(list, 1);
        MaterialDialog hint = (MaterialDialog) dialog();
        // The hint dialog only points the user to a computer for Excel import and export.
        assertTrue(texts(hint.getWindow().getDecorView()).toString().contains("请到电脑上操作导入导出"));
        hint.getButton(BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The positive button copies the admin login address to the clipboard.
        assertEquals("https://api.facesignin.example/fac/admin/login", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No server path mentioning excel is called, so the menu entry starts no export request.
        assertTrue(server.calls.stream().noneMatch(p -> p.contains("excel") || p.contains("Excel")));
    }
}
