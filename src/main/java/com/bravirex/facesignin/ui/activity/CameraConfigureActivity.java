/*
 * Edits two camera settings kept in ConfigUtil. The camera switch is shown from the stored value
 * and saved on every toggle. The orientation line opens ChooseFaceTrackOrientActivity and is
 * redrawn in onResume, so the choice made there shows on return.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.util.ConfigUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 相机设置: which camera the face screens use and the face detect orientation (ConfigUtil).
 */
public class CameraConfigureActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private TextView txtFtOrient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_camera_configure);
        ButterKnife.bind(this);
        titleBar.setLeftClickListener(v -> finish());
        CompoundButton switchCamera = findViewById(R.id.switchCamera);
        switchCamera.setChecked(ConfigUtil.isSwitchCamera(this));
        // There is no save step: each change of the switch is written to ConfigUtil immediately.
        switchCamera.setOnCheckedChangeListener((button, checked) -> ConfigUtil.setSwitchCamera(this, checked));
        txtFtOrient = findViewById(R.id.txtFtOrient);
        txtFtOrient.setOnClickListener(v -> navigateToNewPage(ChooseFaceTrackOrientActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] names = getResources().getStringArray(R.array.recognize_orient_priority_entries);
        // The label is taken at the stored orientation's position in FaceServer.ORIENTS, so the
        // string array must list its names in that same order and the stored value must be one of
        // ORIENTS.
        txtFtOrient.setText("人脸检测角度: " + names[FaceServer.ORIENTS.indexOf(ConfigUtil.getFtOrient(this))]);
    }
}
