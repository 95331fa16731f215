package com.bravirex.facesignin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.ui.activity.HomeActivity;
import com.bravirex.facesignin.ui.activity.LoginActivity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.Md5Util;
import com.bravirex.facesignin.util.NetUtil;
import com.bravirex.facesignin.util.SettingSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Rec;

/**
 * Starts the backend stand-in for each test, points the app at it, and offers the steps a user
 * takes: log in, tap, wait for the reply.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    /**
     * The app's double-tap guard (SingleClickUtil, wall-clock time) and ButterKnife's (re-enabled
     * by a message on the main looper, which Robolectric drops between tests) are static: a person
     * taps slower than either, so each tap starts with both released.
     */
    protected static void releaseTapGuards() {
        try {
            java.lang.reflect.Field last = com.bravirex.facesignin.util.SingleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() {
        releaseTapGuards();
        // The upload loop would spin on Robolectric's clock; tests run its pass by hand.
        FaceSignInService.getInstance().close();
        server = BackendServer.startServer();
        CacheUtil.setString(NetUtil.SERVER_URL_KEY, server.url());
        SettingSPUtils.getInstance().setIsAgreePrivacy(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest dialog. */
    protected static void press(int which) {
        ((android.app.AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    /** Waits until the server has been asked the path n times in all and the app has its replies. */
    protected void waitForCalls(String path, int n) {
        waitUntil(() -> server.calls.stream().filter(path::equals).count() >= n
                && com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view showing the text, as a finger would: the first clickable view around it. */
    protected static void tap(Activity activity, String text) {
        // A person's taps are more than the app's double-tap guard (500 ms of wall-clock time) apart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        releaseTapGuards();
        View view = scrollTo(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Finds the view showing the text, scrolling the screen's lists to it as a person would. */
    protected static View scrollTo(Activity activity, String text) {
        idle();
        View root = activity.getWindow().getDecorView();
        View view = find(root, text);
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(root, lists);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                view = find(root, text);
            }
        }
        assertTrue("no view with text " + text, view != null);
        return view;
    }

    private static void collectLists(View view, java.util.List<androidx.recyclerview.widget.RecyclerView> lists) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            lists.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** The list row (the item view of a RecyclerView) that shows the text. */
    protected static View rowOf(Activity activity, String text) {
        View view = scrollTo(activity, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A school with its principal (role 1), stored as the platform's approval would. */
    protected Rec addSchool(String tenName, String phone, String password) {
        Rec tenant = server.store.insert("tenant", new Rec().with("tenName", tenName).with("phone", phone)
                .with("contacts", "校长").with("kind", 2).with("payDate", "2026-01-01").with("expireDate", "2099-12-31")
                .with("imageUrl", ""));
        server.store.insert("user", new Rec().with("tenantId", tenant.lng("id")).with("loginName", phone)
                .with("userName", "校长").with("password", Md5Util.getMD5(password)).with("gender", 1)
                .with("flag", 1).with("kind", 1L).with("hasViewPhone", true).with("imageUrl", ""));
        return tenant;
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    protected HomeActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtLoginName)).setText(phone);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        android.content.Intent[] started = new android.content.Intent[1];
        waitUntil(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup().get();
        waitForCalls("fac/user/findUserMenu", 1);
        return home;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the picker that the screen started with this intent and hands its result back. */
    protected static void returnFromPicker(Activity activity, android.content.Intent intent) {
        Activity picker = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, intent).setup().get();
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    protected static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
