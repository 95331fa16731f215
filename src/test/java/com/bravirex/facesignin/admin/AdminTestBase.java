package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.sqlite.util.RoleMenuUtils;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.SingleClickUtil;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import backend.Rec;

/**
 * Steps shared by the administration tests: a school and its principal, logging in again as
 * another account, opening a menu tile and reading list rows. The screen is tall, so every menu
 * tile and list row is laid out.
 */
@Config(qualifiers = "w480dp-h4000dp")
public abstract class AdminTestBase extends AppTestBase {
    static final String SCHOOL_PHONE = "13800000001";
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** How many menu entries a school may hold: the seeded catalogue without the platform's. */
    protected int schoolMenus() {
        return server.store.find("menu", m -> !m.bool("platform")).size();
    }

    protected Rec school;

    /** The school 阳光学校 with its principal, logged in on the home screen. */
    protected HomeActivity principal() {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        return login(SCHOOL_PHONE, "654321");
    }

    /** ButterKnife ignores taps until a message it posts after each tap has run. */
    @After
    public void settle() {
        idle();
    }

    @Override
    protected HomeActivity login(String phone, String password) {
        calm();
        return super.login(phone, password);
    }

    protected HomeActivity platform() {
        return login("10000000000", "123456");
    }

    /** Logs in as another account: the cached token would skip the login screen. */
    protected HomeActivity relogin(String phone, String password) {
        CacheUtil.setString("accessToken", "");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started earlier that the test did not open
        }
        HomeActivity home = login(phone, password);
        long userId = server.store.first("user", u -> phone.equals(u.str("loginName"))).lng("id");
        waitUntil(() -> RoleMenuUtils.getData().get(0).getUserId() == userId);
        return home;
    }

    /** Taps the home tile of the menu entry and returns the screen it opens. */
    protected <T extends Activity> T openMenu(HomeActivity home, String menuName, Class<T> type) {
        click(home, menuName);
        return next(home, type);
    }

    /**
     * The app ignores a second tap within 500 ms (SingleClickUtil); a test taps faster than a
     * person, so each tap starts after that window.
     */
    protected static void calm() {
        idle();
        releaseTapGuards();
    }

    /** Clicks the view showing the text, or the nearest clickable view around it. */
    protected static void click(Activity activity, String text) {
        calm();
        View[] found = new View[1];
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The row views the list shows now. */
    protected static int rows(Activity activity) {
        RecyclerView list = list(activity);
        return list.getAdapter() == null ? -1 : list.getChildCount();
    }

    protected static View row(Activity activity, int i) {
        return list(activity).getChildAt(i);
    }

    /** A picture placed where the picker finds it. */
    protected static File picture(String name) {
        File dir = new File(context().getExternalFilesDir(null), "picker");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The screen the activity started for a result (taken off both queues of started screens). */
    protected static Intent forResult(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** Runs the picker the activity started and hands its result back. */
    protected static void pick(Activity activity) {
        returnFromPicker(activity, forResult(activity));
    }

    /** Like next(), but keeps the controller so that the test can come back to the screen. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /**
     * The intent that started the screen of this type (null: another app's, by action); screens
     * started before it that a test does not follow (permission requests, pickers) are passed over.
     */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (type == null ? intent.getComponent() == null && !PERMISSIONS.equals(intent.getAction())
                    : intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type);
    }

    /** The user comes back to the screen from the one it opened. */
    protected static void back(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Picks item i of the list dialog a spinner or popup shows. */
    protected static void choose(int i) {
        ((AlertDialog) dialog()).getListView().performItemClick(null, i, i);
        idle();
    }

    /** Waits until the loading spinner of the latest request is gone: its reply has been shown. */
    protected static void waitForReply() {
        waitUntil(() -> !(dialog() instanceof MiniLoadingDialog) || !dialog().isShowing());
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
