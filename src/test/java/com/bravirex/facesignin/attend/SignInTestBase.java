/*
 * Sets up a school for the sign-in report tests and gives them shared steps into the reports.
 * school() seeds shifts, students, a group and their links through the server's store; overview()
 * and dayReport() open the screens and wait for their lists; card() and sheet() read rows and
 * exported workbooks. The Rec fields stay null until school() runs.
 */
package com.bravirex.facesignin.attend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.FaceSignInAttShiftListActivity;
import com.bravirex.facesignin.ui.activity.FaceSignInReportActivity;
import com.bravirex.facesignin.util.DateUtil;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import backend.Rec;

/**
 * A school with a shift and a course and their students, and the way to the sign-in reports.
 */
public abstract class SignInTestBase extends AttendTestBase {
    protected Rec shift, course, zhang, li, wang;
    /**
     * Set when the test object is built, and every date the tests compare against starts from it.
     */
    protected final String today = DateUtil.getDateToYmd();

    /** 午托 with 张三 (boy, 一班) and 李四 (girl); 钢琴课 bought by 王五 (10 lessons, 1 a day). */
    protected void school() {
        loginSchool();
        shift = addShift("午托", 0, "11:30", "14:00");
        course = addShift("钢琴课", 1, "16:00", "17:00").with("courseQty", 1);
        Rec groups = server.store.insert("studGroups", new Rec().with("tenantId", tenantId).with("groupsName", "一班"));
        zhang = addStudent("张三", 1, groups.lng("id"), "3");
        li = addStudent("李四", 0, null, "");
        wang = addStudent("王五", 1, null, "");
        link(shift, zhang);
        link(shift, li);
        // 王五 reaches the course only through this order of 10 lessons for 500.0, not through link,
        // so he is not on 午托.
        server.store.insert("attendShiftOrder", new Rec().with("tenantId", tenantId).with("attendId", course.lng("id"))
                .with("studId", wang.lng("id")).with("orderCourseQty", 10).with("orderCourseMoney", 500.0));
    }

    protected ActivityController<FaceSignInAttShiftListActivity> overview() {
        ActivityController<FaceSignInAttShiftListActivity> list = openMenu("人脸签到", FaceSignInAttShiftListActivity.class);
        // Two rows, for the shift and the course, show that the overview has loaded.
        waitUntil(() -> count(list.get()) == 2);
        return list;
    }

    protected static int count(android.app.Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Returns -1 while no adapter is set, so a wait for any count stays false until the list
        // exists.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    protected ActivityController<FaceSignInReportActivity> dayReport(FaceSignInAttShiftListActivity list, int students) {
        // Row 0 is taken to be 午托; students is the number of cards to wait for.
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.layoutInfo));
        ActivityController<FaceSignInReportActivity> report = open(list, FaceSignInReportActivity.class);
        waitUntil(() -> count(report.get()) == students);
        return report;
    }

    /** The card of the student of that name. */
    protected static View card(android.app.Activity report, String name) {
        // Scans the loaded cards by name and fails the test when none matches.
        for (int i = 0; i < count(report); i++) {
            View row = row(report, R.id.recyclerView, i);
            if (name.equals(text(row, R.id.txtStudName))) {
                return row;
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** The worksheet of an exported workbook. */
    protected static String sheet(File xlsx) throws Exception {
        try (ZipFile zip = new ZipFile(xlsx)) {
            // An xlsx file is a zip archive; the first worksheet's XML is returned as UTF-8 text
            // for substring checks.
            return new String(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
