/*
 * Lists the orientation names as radio buttons, one for each entry of the string array, and marks
 * the stored one. Picking another stores the matching FaceServer.ORIENTS value, releases the face
 * engine so it is set up again with the new orientation, and closes the screen.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.util.ConfigUtil;

/**
 * 人脸检测角度: the orientation in which the engine looks for faces; the engine restarts with it.
 */
public class ChooseFaceTrackOrientActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_choose_face_track_orient);
        RadioGroup group = findViewById(R.id.rgFtOrient);
        String[] names = getResources().getStringArray(R.array.recognize_orient_priority_entries);
        int current = FaceServer.ORIENTS.indexOf(ConfigUtil.getFtOrient(this));
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // Button ids are position + 1, so the third name gets id 3 and maps back to
            // ORIENTS.get(2) in the listener below.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
        }
        // The current choice is checked before the listener is attached, so showing it neither
        // saves anything nor closes the screen.
        group.check(current + 1);
        group.setOnCheckedChangeListener((g, id) -> {
            ConfigUtil.setFtOrient(this, FaceServer.ORIENTS.get(id - 1));
            // Releasing the engine here makes its next setup use the orientation just stored.
            FaceServer.getInstance().unInit();
            finish();
        });
    }
}
