/*
 * A camera kiosk that signs in recognised students. FaceHelper runs the preview and calls back per
 * tracked face: liveness results are kept in a map by track id, and feature results are matched
 * only when that track was judged ALIVE. A match marks the track as passed, colours its face box,
 * saves the frame through SaveFaceUtil with the tenant, student and attendId, and adds the result
 * to the top of a list of at most MAX_RESULTS. The BLE service feeds the device temperature into
 * showTemp.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.callback.BluetoothBleCallback;
import com.bravirex.facesignin.databinding.ActivityFaceSignInBinding;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.service.BluetoothBleService;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.util.face.FaceHelper;
import com.bravirex.facesignin.util.face.FaceListener;
import com.bravirex.facesignin.util.face.SaveFaceUtil;
import com.bravirex.facesignin.util.face.constants.RecognizeColor;
import com.bravirex.facesignin.util.face.constants.RequestLivenessStatus;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 人脸签到 kiosk: the camera preview; a live face that matches a registered student is announced,
 * saved as a local sign-in with its photo (for the shift of the extra "attendId", or else for every
 * open shift) and uploaded by FaceSignInService. The recognised students are listed below.
 */
public class FaceSignInActivity extends BaseActivity implements FaceListener, BluetoothBleCallback {
    /**
     * The result list keeps the newest 8 matches; older ones drop off the end.
     */
    private static final int MAX_RESULTS = 8;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.layoutResultInfo)
    FrameLayout layoutResultInfo;
    @BindView(R.id.txtTenName)
    TextView txtTenName;
    @BindView(R.id.txtDeviceTemp)
    TextView txtDeviceTemp;

    private ActivityFaceSignInBinding binding;
    private FaceHelper faceHelper;
    private String attendId;
    private final List<CompareResult> compareResultList = new ArrayList<>();
    /**
     * Written by the liveness callback and read by the feature callback, possibly on different
     * threads, hence the concurrent map; keys are FaceHelper request (track) ids.
     */
    private final Map<Integer, Integer> livenessByTrack = new ConcurrentHashMap<>();
    /** The track whose student has been signed in: the face is not handled again until it leaves. */
    private volatile int passedTrackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_sign_in);
        ButterKnife.bind(this);
        // ifNull makes attendId an empty string rather than null, and empty means no particular
        // shift was chosen.
        attendId = StrUtil.ifNull(getIntent().getStringExtra("attendId"));
        // A non-empty extra is parsed as a Long, so it must hold a whole number.
        AttendShiftEntity shift = attendId.isEmpty() ? null : ShiftUtil.getInstance().getEntityByAttendId(Long.valueOf(attendId));
        // The title is the chosen shift's name, or, without one, the name ShiftUtil gives for the
        // current shift.
        titleBar.setTitle(shift != null ? shift.getAttendName() : ShiftUtil.getInstance().currShiftName());
        TitleBar.ActionList actions = new TitleBar.ActionList();
        actions.add(new TitleBar.TextAction("识别设置") {
            @Override
            public void performAction(View view) {
                navigateToNewPage(RecognizeSettingsActivity.class);
            }
        });
        actions.add(new TitleBar.TextAction("相机设置") {
            @Override
            public void performAction(View view) {
                navigateToNewPage(CameraConfigureActivity.class);
            }
        });
        titleBar.setLeftClickListener(v -> finish()).addActions(actions);
        txtTenName.setText(CacheUtil.get("tenName"));
        binding.flRecognizeIr.setVisibility(View.GONE);
        layoutResultInfo.setVisibility(View.GONE);
        // The binding is given a copy, here still empty, so later changes to compareResultList
        // only reach the screen when a new copy is set.
        binding.setCompareResultList(new ArrayList<>(compareResultList));
        // Starts the BLE service with this screen as its callback, so temperature readings arrive
        // in showTemp.
        BluetoothBleService.getInstance().start().setCallback(this);
        faceHelper = new FaceHelper(this, binding.dualCameraTexturePreviewRgb, binding.dualCameraFaceRectView, true, true, this, null);
    }

    @Override
    public void onFaceLivenessInfoGet(LivenessInfo livenessInfo, Integer requestId, Integer errorCode) {
        // Only the latest liveness value of each track is kept; the feature callback reads it for
        // the same request id.
        livenessByTrack.put(requestId, livenessInfo.getLiveness());
    }

    @Override
    public void onFaceFeatureInfoGet(byte[] data, FaceFeature faceFeature, Integer requestId, Integer errorCode) {
        // Failed extractions and the track already signed in are ignored, so one student standing
        // in front of the camera is saved once.
        if (errorCode != ErrorInfo.MOK || requestId == passedTrackId) {
            return;
        }
        // A track with no liveness result yet counts as ANALYZING, which is not ALIVE, so that
        // frame is treated as no match.
        int live = livenessByTrack.getOrDefault(requestId, RequestLivenessStatus.ANALYZING);
        CompareResult result = live != LivenessInfo.ALIVE ? null : FaceServer.getInstance().searchFaceFeature(faceFeature);
        if (result == null) {
            faceHelper.setColor(requestId, RecognizeColor.COLOR_FAILED);
            return;
        }
        // Set before saving, so further frames of the same track are skipped; only the latest
        // signed-in track is remembered.
        passedTrackId = requestId;
        result.setTrackId(requestId);
        faceHelper.setColor(requestId, RecognizeColor.COLOR_SUCCESS);
        FaceEntity face = result.getFaceEntity();
        // The tenant id and the student id (also the name of the student's recording) in the
        // second and fourth places.
        SaveFaceUtil.saveFace(data, CacheUtil.getTenantId(), face.getUserName(), face.getUserId(),
                faceHelper.getWidth(), faceHelper.getHeight(), attendId);
        // The result list and views are only changed on the UI thread.
        runOnUiThread(() -> {
            compareResultList.add(0, result);
            // The newest result goes to index 0; with 9 entries, the one at index 8, the oldest,
            // is removed.
            if (compareResultList.size() > MAX_RESULTS) {
                compareResultList.remove(MAX_RESULTS);
            }
            // A fresh copy is set each time so the binding always receives a new list object.
            binding.setCompareResultList(new ArrayList<>(compareResultList));
            layoutResultInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(face.getImagePath()).into(binding.imgEmpPic);
        });
    }

    @Override
    public void onFail(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void showTemp(String temp) {
        // Temperature readings may arrive off the main thread, so the text is set through
        // runOnUiThread.
        runOnUiThread(() -> txtDeviceTemp.setText(temp));
    }

    @Override
    protected void onDestroy() {
        // The face helper is released before the activity's own teardown.
        faceHelper.release();
        super.onDestroy();
    }
}
