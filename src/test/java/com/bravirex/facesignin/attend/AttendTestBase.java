package com.bravirex.facesignin.attend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Rec;

/**
 * A school with its principal logged in, and the steps the attendance screens need: open a menu
 * entry, tap rows of a list, pick from a list dialog, come back to a screen.
 */
public abstract class AttendTestBase extends AppTestBase {
    protected long tenantId;
    protected HomeActivity home;

    protected void loginSchool() {
        tenantId = addSchool("阳光托管", "13900000001", "123456").lng("id");
        home = login("13900000001", "123456");
    }

    /** Taps the home-menu entry of that name and returns the screen it opens. */
    protected <T extends Activity> ActivityController<T> openMenu(String menuName, Class<T> type) {
        View decor = home.getWindow().getDecorView();
        // The menu shows once its reply is in.
        waitUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return find(decor, menuName) != null;
        });
        clickText(home, menuName);
        return open(home, type);
    }

    /** The screen `from` started last, created and shown. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Back to a screen after the one on top of it closed. */
    protected static <T extends Activity> T back(ActivityController<T> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
        return controller.get();
    }

    /** A user's taps are seconds apart: the app's double-tap guard lets the next one through. */
    protected static void calm() {
        releaseTapGuards();
    }

    protected static void click(View view) {
        calm();
        view.performClick();
        idle();
    }

    /** Clicks the nearest clickable view around the text (a list row's cell). */
    protected static void clickText(Activity activity, String text) {
        calm();
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Picks the item of the latest list dialog (XUISimplePopup, context menu, spinner). */
    protected static void pickItem(int index) {
        calm();
        ((AlertDialog) dialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    /** The row views of a list, laid out. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    protected Rec addStudent(String name, int gender, Long groupsId, String studClass) {
        return server.store.insert("student", new Rec().with("tenantId", tenantId).with("studName", name)
                .with("gender", gender).with("groupsId", groupsId).with("studClass", studClass)
                .with("imageUrl", "").with("shiftWuTuo", true).with("shiftWanTuo", false).with("shiftWanFu", false));
    }

    protected Rec addShift(String name, int kind, String beg, String end) {
        return server.store.insert("attendShift", new Rec().with("tenantId", tenantId).with("attendName", name)
                .with("kind", kind).with("flag", 0).with("begTime", "2024-01-01 " + beg + ":00")
                .with("endTime", "2024-01-01 " + end + ":00").with("push", true).with("manualMode", false)
                .with("enableSuffix", false).with("suffixTxt", "").with("remark", "").with("orderBy", null)
                .with("courseTotalQty", kind == 0 ? null : 20).with("courseQty", kind == 0 ? null : 1));
    }

    /** A sign-in record as the stand-in stores it. */
    protected Rec sign(Rec student, Rec shift, int kind, String billDate, long createMs) {
        return server.store.insert("signIn", new Rec().with("tenantId", tenantId).with("studId", student.lng("id"))
                .with("attendId", shift.lng("id")).with("kind", kind).with("billDate", billDate).with("createDate", createMs)
                .with("imageUrl", "").with("aiTemp", "36.5").with("appVer", "1.0.0").with("createUserName", "校长"));
    }

    protected static void grantPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Puts a photo where the picker finds it, lets `activity`'s pick take it, and hands it back. */
    protected static void pickPhoto(Activity activity) throws Exception {
        java.io.File dir = new java.io.File(context().getExternalFilesDir(null), "picker");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "photo.jpg"))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker", request);
        returnFromPicker(activity, request.intent);
    }

    protected Rec link(Rec shift, Rec student) {
        return server.store.insert("attendShiftStud", new Rec().with("tenantId", tenantId)
                .with("attendId", shift.lng("id")).with("studId", student.lng("id")));
    }
}
