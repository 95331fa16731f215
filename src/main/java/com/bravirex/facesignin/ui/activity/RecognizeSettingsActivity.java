package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.preference.ChooseDetectDegreeListPreference;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 识别设置: the recognition and liveness thresholds, the smallest face and the orientation of the
 * sign-in photos (default SharedPreferences, read through ConfigUtil and SaveFaceUtil).
 */
public class RecognizeSettingsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTheme().applyStyle(R.style.RecognizeSettingsOverlay, true);
        setContentView(R.layout.activity_recognize_settings);
        ButterKnife.bind(this);
        titleBar.setLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_settings, new SettingsFragment()).commitNow();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preference_recognize, rootKey);
            ChooseDetectDegreeListPreference orient = findPreference(getString(R.string.preference_sign_in_photo_orient));
            // The list preference's constructor sets its entries without setEntries: set them
            // again so that each gets its icon.
            orient.setEntries(orient.getEntries());
        }
    }
}
