package com.bravirex.facesignin.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.StudentManageActivity;
import com.xuexiang.xui.widget.tabbar.VerticalTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Rec;

/** A school with its principal logged in, its students and groups, and the steps on their lists. */
public abstract class StudentTestBase extends AppTestBase {
    protected long tenantId;
    protected HomeActivity home;

    @Before
    public void addTheSchool() {
        tenantId = addSchool("阳光托管", "13800000000", "123456").lng("id");
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected HomeActivity loginSchool() {
        home = login("13800000000", "123456");
        settle();
        return home;
    }

    protected Rec group(String name, Integer orderBy) {
        return server.store.insert("studGroups", new Rec().with("tenantId", tenantId).with("groupsName", name).with("orderBy", orderBy));
    }

    /** A student of the group; more fields as name, value pairs. */
    protected Rec student(String name, Rec group, String studClass, Object... more) {
        Rec st = new Rec().with("tenantId", tenantId).with("studName", name).with("gender", 1)
                .with("groupsId", group == null ? null : group.get("id")).with("studClass", studClass)
                .with("deleted", false).with("imageUrl", "").with("enrollmentDate", "2024-09-01");
        for (int i = 0; i < more.length; i += 2) {
            st.put((String) more[i], more[i + 1]);
        }
        return server.store.insert("student", st);
    }

    /** Logs in and opens 学生管理 from the home menu. */
    protected ActivityController<StudentManageActivity> openStudents() {
        loginSchool();
        tapText(home, "学生管理");
        return start(home, StudentManageActivity.class);
    }

    /** Waits until no request is under way and every reply has been handled. */
    protected static void settle() {
        okhttp3.Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            waitUntil(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
            idle();
        } while (d.runningCallsCount() > 0);
    }

    /** Lays out the lists of the screen, so that their rows exist. */
    protected static void layout(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A user's taps are far enough apart for the app's double-tap guard (500 ms of real time). */
    protected static void calm() {
        releaseTapGuards();
    }

    /** Taps the text as a user would: the nearest view around it that answers a tap. */
    protected static void tapText(Activity activity, String text) {
        calm();
        View view = view(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static View view(Activity activity, String text) {
        layout(activity.getWindow().getDecorView());
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, view);
        return view;
    }

    /** The view of the given id in the list row that shows the text. */
    protected static <T extends View> T inRow(Activity activity, String text, int id) {
        View view = view(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The texts of the list rows' views of the given id, in order. */
    protected static List<String> column(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The non-empty texts under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /** Opens an entry of the student list's "更多" menu. */
    protected static void more(Activity list, int entry) {
        tap(list, "更多");
        pickItem(entry);
        settle();
    }

    /** Each tab as "title badge". */
    protected static List<String> tabs(VerticalTabLayout tabs) {
        ViewGroup column = (ViewGroup) tabs.getChildAt(0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            list.add(((TextView) column.getChildAt(i)).getText() + " " + badge(column.getChildAt(i)));
        }
        return list;
    }

    private static int badge(View tab) {
        try {
            Field field = tab.getClass().getDeclaredField("badge");
            field.setAccessible(true);
            Object badge = field.get(tab);
            Field number = badge.getClass().getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void tapTab(VerticalTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        settle();
    }

    protected static void pickItem(int i) {
        ((android.app.AlertDialog) dialog()).getListView().performItemClick(null, i, i);
        idle();
    }

    /** The screen the activity started, built and set up, with its controller (to come back to it). */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Leaves the screen on top and comes back to the one below, which reloads in onResume. */
    protected static void back(ActivityController<?> below) {
        below.pause().resume();
        settle();
    }

    /** Picks a new photo in the form's picture grid through the picker. */
    protected static void pickPhoto(Activity form) throws IOException {
        File dir = new File(context().getExternalFilesDir(null), "picker");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        layout(grid);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        returnFromPicker(form, shadowOf(form).getNextStartedActivityForResult().intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Rec stored(String kind, long id) {
        Rec rec = server.store.get(kind, id);
        assertTrue(kind + " " + id + " is gone", rec != null);
        return rec;
    }
}
