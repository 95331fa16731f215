/*
 * Shows the RGB camera preview and colours each tracked face by its liveness result. FaceHelper
 * runs the camera and detection and calls onFaceLivenessInfoGet with a request id for each face.
 * That id goes back into setColor, so only that face's box changes colour. Feature results are
 * ignored, failures are printed, and the helper is released when the screen is destroyed.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.databinding.ActivityLivenessDetectBinding;
import com.bravirex.facesignin.util.face.FaceHelper;
import com.bravirex.facesignin.util.face.FaceListener;
import com.bravirex.facesignin.util.face.constants.RecognizeColor;

/**
 * 活体检测: the camera preview with each face boxed by its liveness: green alive, red not alive,
 * red too while unknown (e.g. the face is cut by the picture's edge).
 */
public class LivenessDetectActivity extends BaseActivity implements FaceListener {
    private FaceHelper faceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLivenessDetectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_liveness_detect);
        // The IR frame is hidden because only the RGB preview and its face-rect view are handed to
        // FaceHelper.
        binding.flRecognizeIr.setVisibility(View.GONE);
        faceHelper = new FaceHelper(this, binding.dualCameraTexturePreviewRgb, binding.dualCameraFaceRectView, true, false, this, null);
    }

    @Override
    public void onFaceLivenessInfoGet(LivenessInfo livenessInfo, Integer requestId, Integer errorCode) {
        // Any liveness value other than ALIVE or NOT_ALIVE falls through to COLOR_UNKNOWN;
        // errorCode is not looked at.
        faceHelper.setColor(requestId, livenessInfo.getLiveness() == LivenessInfo.ALIVE ? RecognizeColor.COLOR_SUCCESS
                : livenessInfo.getLiveness() == LivenessInfo.NOT_ALIVE ? RecognizeColor.COLOR_FAILED : RecognizeColor.COLOR_UNKNOWN);
    }

    @Override
    public void onFail(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onFaceFeatureInfoGet(byte[] data, FaceFeature faceFeature, Integer requestId, Integer errorCode) {
    }

    @Override
    protected void onDestroy() {
        // faceHelper is always set by onCreate, so it is not null here.
        faceHelper.release();
        super.onDestroy();
    }
}
