package com.bravirex.facesignin.admin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.AppTestBase;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.SingleClickUtil;

import org.robolectric.annotation.Config;

import backend.Rec;

/**
 * Steps shared by the administration tests: a school and its principal, logging in again as
 * another account, opening a menu tile and reading list rows. The screen is tall, so every menu
 * tile and list row is laid out.
 */
@Config(qualifiers = "w480dp-h4000dp")
public abstract class AdminTestBase extends AppTestBase {
    static final String SCHOOL_PHONE = "13800000001";

    protected Rec school;

    /** The school 阳光学校 with its principal, logged in on the home screen. */
    protected HomeActivity principal() {
        school = addSchool("阳光学校", SCHOOL_PHONE, "654321");
        return login(SCHOOL_PHONE, "654321");
    }

    protected HomeActivity platform() {
        return login("10000000000", "123456");
    }

    /** Logs in as another account: the cached token would skip the login screen. */
    protected HomeActivity relogin(String phone, String password) {
        long menus = server.calls.stream().filter("fac/user/findUserMenu"::equals).count();
        CacheUtil.setString("accessToken", "");
        HomeActivity home = login(phone, password);
        waitForCalls("fac/user/findUserMenu", (int) menus + 1);
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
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
        try {
            java.lang.reflect.Field last = SingleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void tap(Activity activity, String text) {
        calm();
        AppTestBase.tap(activity, text);
    }

    /** Clicks the view showing the text, or the nearest clickable view around it. */
    protected static void click(Activity activity, String text) {
        calm();
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, view != null);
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

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
