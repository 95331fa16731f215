/*
 * Finds the launcher activity through the package manager instead of naming it, so it follows
 * whatever the manifest declares. The server URL is cached before that activity is built. The
 * optional login path then works on the same activity and polls the main looper for the next
 * started intent. print and describe turn the visible view tree, plus any showing dialog, into a
 * text outline on standard output.
 */
package com.bravirex.facesignin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app under Robolectric: the Application from the manifest, then the launcher activity,
 * against the backend stand-in, and prints what the first screen shows. With -Dlogin=phone:password
 * it then logs in and prints the home screen. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Closed before the server starts, as the test base also does, so the service's loop does
        // not run while the script drives the screens.
        FaceSignInService.getInstance().close();
        BackendServer server = BackendServer.startServer();
        CacheUtil.setString(NetUtil.SERVER_URL_KEY, server.url());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity first = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        print(first);
        String login = System.getProperty("login");
        // A value without a colon skips login. The split is at the first colon, so the password
        // may itself contain colons.
        if (login != null && login.contains(":")) {
            // A dialog still showing from the first screen is accepted with its positive button,
            // so it cannot cover the form.
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (prompt instanceof AlertDialog && prompt.isShowing()) {
                ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            ((CheckBox) first.findViewById(R.id.cb_protocol)).setChecked(true);
            ((TextView) first.findViewById(R.id.edtLoginName)).setText(login.substring(0, login.indexOf(':')));
            ((TextView) first.findViewById(R.id.edtPassword)).setText(login.substring(login.indexOf(':') + 1));
            first.findViewById(R.id.btnLogin).performClick();
            Intent next = null;
            // At most 500 rounds of roughly 10 ms each. The loop stops early once an activity is
            // started or the login screen finishes; the sleep gives replies on other threads time
            // to arrive.
            for (int i = 0; i < 500 && next == null && !first.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(first).getNextStartedActivity();
                Thread.sleep(10);
            }
            // No started intent means login did not lead anywhere in time, and the latest toast is
            // printed instead.
            if (next == null) {
                System.out.println("Login failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            } else {
                // Robolectric only records the started intent, so the home activity is built here
                // from it.
                Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // A fixed 100 rounds, about one second, gives the home screen's first requests
                // time to return before printing.
                for (int i = 0; i < 100; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
                print(home);
            }
        }
        server.stop();
    }

    private static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        // Only the latest dialog is added, and only while it is showing and has a window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("---- dialog ----\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Lists get an explicit 1080 by 1920 measure and layout so they create their item
            // views, which the recursion below then reaches as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // CheckBox and EditText are tested before TextView because both are TextViews. Clickable
        // text is printed in parentheses, and empty text is skipped.
        if (view instanceof CheckBox) {
            out.append(((CheckBox) view).isChecked() ? "[x] " : "[ ] ").append(((CheckBox) view).getText()).append('\n');
        } else if (view instanceof EditText) {
            out.append("[").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.isClickable() ? "(" + ((TextView) view).getText() + ")" : ((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
