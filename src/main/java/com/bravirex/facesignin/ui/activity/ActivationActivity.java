/*
 * Activates the face engine online from the three trimmed text fields and shows the result.
 * FaceEngine.activeOnline returns a code: MOK shows success, any other code shows its field name
 * and hex value. The activated or not activated line is drawn at creation and again after every
 * attempt.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.util.DeviceInfoUtil;
import com.bravirex.facesignin.util.ErrorCodeUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 设备激活: activates the face engine online with the school's activation key; shows whether the
 * device is activated and the engine's answer.
 */
public class ActivationActivity extends BaseActivity {
    private TextView txtActiveStatus;
    private TextView txtActiveResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ((TitleBar) findViewById(R.id.titleBar)).setLeftClickListener(v -> finish());
        txtActiveStatus = findViewById(R.id.txtActiveStatus);
        txtActiveResult = findViewById(R.id.txtActiveResult);
        findViewById(R.id.btnActive).setOnClickListener(v -> activeOnline());
        // Shows the current state at once, before any attempt, so an already activated device says
        // so.
        showStatus();
    }

    private void showStatus() {
        txtActiveStatus.setText(DeviceInfoUtil.getASFActiveStatus(this) ? "设备已激活" : "设备未激活");
    }

    private void activeOnline() {
        // The call is made directly on the UI thread, so the screen waits until the engine
        // answers.
        int code = FaceEngine.activeOnline(this, text(R.id.edtActiveKey), text(R.id.edtAppId), text(R.id.edtSdkKey));
        if (code == ErrorInfo.MOK) {
            txtActiveResult.setText("激活成功");
            XToastUtils.success("激活成功");
        } else {
            // The code is shown both by name and in hex, e.g. a code of 255 ends in "(0xff)".
            String msg = "激活失败:" + ErrorCodeUtil.arcFaceErrorCodeToFieldName(code) + "(0x" + Integer.toHexString(code) + ")";
            txtActiveResult.setText(msg);
            XToastUtils.error(msg);
        }
        // The status is read again after success and after failure alike, so the line always
        // reflects the device's state after this attempt.
        showStatus();
    }

    private String text(int id) {
        // Trimming keeps spaces pasted around a key out of the values sent to the engine.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
