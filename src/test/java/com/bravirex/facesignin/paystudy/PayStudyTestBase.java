package com.bravirex.facesignin.paystudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import backend.Rec;

/**
 * A school with its principal logged in; students and parents stored as the students area would.
 */
public abstract class PayStudyTestBase extends AppTestBase {
    protected long tenantId;
    protected HomeActivity home;

    @Before
    public void addTheSchool() {
        tenantId = addSchool("阳光托管", "13800000001", "123456").lng("id");
    }

    /** Logs the principal in and opens the home-menu entry with this name. */
    protected <T extends Activity> T open(String menuName, Class<T> type) {
        home = login("13800000001", "123456");
        waitUntil(() -> find(home.getWindow().getDecorView(), menuName) != null);
        View entry = find(home.getWindow().getDecorView(), menuName);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return next(home, type);
    }

    /** A student whose fees run out in the given number of days. */
    protected Rec student(String name, int daysLeft) {
        return server.store.insert("student", new Rec().with("tenantId", tenantId).with("studName", name)
                .with("imageUrl", "").with("grade", 2).with("studClass", "1班").with("shiftWuTuo", true)
                .with("billDate", LocalDate.now().plusDays(daysLeft) + " 00:00:00"));
    }

    /** A parent of the student; kind 1 = bound to the WeChat account. */
    protected Rec parent(Rec student, String phone, boolean bound) {
        return server.store.insert("studentParent", new Rec().with("tenantId", tenantId).with("studId", student.lng("id"))
                .with("name", "家长").with("phone", phone).with("flag", 1).with("kind", bound ? 1 : 0));
    }

    /** Puts n pictures into the picker's folder, runs the tap that opens it and hands its result back. */
    protected static void pickPictures(Activity activity, int n, Runnable tap) throws Exception {
        File dir = new File(context().getExternalFilesDir(null), "picker");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + System.nanoTime() + ".png"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        tap.run();
        idle();
        returnFromPicker(activity, shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    /** Waits until every request has been answered and its reply handled on the main looper. */
    protected static void settle() {
        okhttp3.Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        do {
            waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    /** Taps a view after a pause: the app ignores a second tap within half a second (SingleClickUtil). */
    protected static void tapLater(Activity activity, String text) {
        pause();
        tap(activity, text);
    }

    protected static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user comes back to the screen. */
    protected static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row views the list shows, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks a day in the latest date picker (DatePickerDialog). */
    protected static void pickDate(LocalDate day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        press(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks item i of the latest list dialog (context menu, popup). */
    protected static void pick(int i) {
        ((android.app.AlertDialog) dialog()).getListView().performItemClick(null, i, i);
        idle();
    }
}
