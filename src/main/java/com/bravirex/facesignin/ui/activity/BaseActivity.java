package com.bravirex.facesignin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zlw.main.recorderlib.RecordManager;

/**
 * Base of the app's screens: navigation, permissions, the soft keyboard, phone calls and
 * background work.
 */
public class BaseActivity extends BaseAppCompatActivity {

    protected void navigateToNewPage(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void navigateToNewPage(Intent intent) {
        startActivity(intent);
    }

    protected void navigateToNewPageForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /** True when every permission is granted. */
    protected boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = grantResults.length > 0;
        for (int result : grantResults) {
            isAllGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        afterRequestPermission(requestCode, isAllGranted);
    }

    /** Called after the user answered a permission request. */
    protected void afterRequestPermission(int requestCode, boolean isAllGranted) {
    }

    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the dialer with the number filled in. */
    protected void callPhone(String phone) {
        navigateToNewPage(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * The recorder is shared by the screens: a screen lets go of it while another is on top, so a
     * recording still running stops without reaching it, and takes it back in onResume.
     */
    protected void releaseRecorder(RecordManager recordManager) {
        recordManager.setRecordResultListener(null);
        recordManager.setRecordStateListener(null);
        recordManager.setRecordSoundSizeListener(null);
        recordManager.setRecordFftDataListener(null);
        recordManager.stop();
    }

    protected void runOnSubThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
