/*
 * Starts the app the way the launcher does and checks the login screen it lands on. That includes
 * the privacy consent a first start asks for and a later start remembers, and an empty phone
 * number stopping a login before any request is sent.
 */
package com.bravirex.facesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravirex.facesignin.ui.activity.LoginActivity;
import com.bravirex.facesignin.util.SettingSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * From process start to the login screen.
 */
public class StartTest extends AppTestBase {

    /**
     * Resolves the activity this package registers for MAIN/LAUNCHER, loads it by class name and
     * runs setup() with the same intent, so the test follows the manifest rather than naming
     * LoginActivity.
     */
    static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        ResolveInfo info = context().getPackageManager().resolveActivity(main, 0);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
    }

    @Test
    public void launcherShowsTheLoginScreenAndAsksForPrivacyConsentOnce() throws Exception {
        // Clears any stored consent so this start counts as the first.
        SettingSPUtils.getInstance().setIsAgreePrivacy(false);
        Activity first = launch();
        assertTrue(first instanceof LoginActivity);
        assertEquals("V1.0.0", ((TextView) first.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals("手机号", ((TextView) first.findViewById(R.id.edtLoginName)).getHint().toString());
        assertEquals("密码", ((TextView) first.findViewById(R.id.edtPassword)).getHint().toString());
        CheckBox agree = first.findViewById(R.id.cb_protocol);
        assertTrue(!agree.isChecked());
        // The privacy prompt; agreeing is remembered for the next start.
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(SettingSPUtils.getInstance().isAgreePrivacy());
        // A second launch reads the stored consent and starts with the box already ticked.
        assertTrue(((CheckBox) launch().findViewById(R.id.cb_protocol)).isChecked());
    }

    @Test
    public void loginWithoutPhoneShowsItsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edtPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "手机号不能为空".equals(toast()));
        // The empty phone is caught in the app, so the server recorded no calls.
        assertTrue(server.calls.isEmpty());
    }
}
