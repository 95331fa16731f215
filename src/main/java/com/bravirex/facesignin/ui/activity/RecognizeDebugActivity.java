/*
 * Runs face recognition on the RGB preview for debugging, showing timings and results without
 * recording a sign-in. The liveness callback stores each face's latest result by request id in
 * livenessByTrack, along with the latest liveness timing. When the feature callback arrives for an
 * id, the best registered match is searched. The face passes only if its stored liveness is ALIVE
 * and the similarity reaches the configured threshold. Each step also feeds DebugInfoDumper, and
 * passed results are kept newest first, one per tracked face, in compareResultList.
 */
package com.bravirex.facesignin.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;
import com.bravirex.facesignin.R;
import com.bravirex.facesignin.databinding.ActivityRecognizeDebugBinding;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.util.ConfigUtil;
import com.bravirex.facesignin.util.ErrorCodeUtil;
import com.bravirex.facesignin.util.debug.DebugInfoDumper;
import com.bravirex.facesignin.util.debug.DumpConfig;
import com.bravirex.facesignin.util.debug.face.DebugFaceListener;
import com.bravirex.facesignin.util.face.FaceHelper;
import com.bravirex.facesignin.util.face.constants.LivenessType;
import com.bravirex.facesignin.util.face.constants.RecognizeColor;
import com.bravirex.facesignin.util.face.constants.RequestLivenessStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 识别调试: recognition as at the kiosk, without signing in: the time each step takes, the result
 * with its similarity, the people recognised, and the dumps the switches ask for (DebugInfoDumper).
 */
public class RecognizeDebugActivity extends BaseActivity implements DebugFaceListener {
    private ActivityRecognizeDebugBinding binding;
    private FaceHelper faceHelper;
    private DebugInfoDumper dumper;
    private final List<CompareResult> compareResultList = new ArrayList<>();
    /**
     * Holds the latest liveness value for each request id. The liveness callback writes it and the
     * feature callback reads it.
     */
    private final Map<Integer, Integer> livenessByTrack = new ConcurrentHashMap<>();
    /**
     * Holds the timing text of the most recent liveness check of any face, which is prefixed to
     * the performance notice. It stays empty until the first check.
     */
    private String livenessCost = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recognize_debug);
        DumpConfig dumpConfig = new DumpConfig();
        dumper = new DebugInfoDumper(dumpConfig);
        // The dumper and the layout are given the same DumpConfig instance.
        binding.setErrorDumpConfig(dumpConfig);
        binding.setNotice("等待人脸");
        binding.setCompareResultList(new ArrayList<>());
        binding.flRecognizeIr.setVisibility(View.GONE);
        // Unlike the liveness screen, this passes null as the sixth argument and itself, as a
        // DebugFaceListener, as the seventh.
        faceHelper = new FaceHelper(this, binding.dualCameraTexturePreviewRgb, binding.dualCameraFaceRectView, true, true, null, this);
        binding.switchFaceTrack.setChecked(true);
        binding.switchFaceTrack.setOnCheckedChangeListener((button, checked) -> faceHelper.setDrawFaces(checked));
    }

    @Override
    public void onFaceLivenessInfoGet(byte[] data, LivenessInfo livenessInfo, Integer requestId, FaceInfo faceInfo,
                                      long livenessCostTime, Integer errorCode, LivenessType livenessType) {
        // A later result for the same request id overwrites the earlier one.
        livenessByTrack.put(requestId, livenessInfo.getLiveness());
        livenessCost = livenessType + " liveness " + livenessCostTime + "ms";
        dumper.onLivenessDetected(data, livenessType + " " + livenessInfo.getLiveness(), livenessInfo.getLiveness() == LivenessInfo.ALIVE);
    }

    @Override
    public void onFaceFeatureInfoGet(byte[] data, FaceFeature faceFeature, Integer requestId, FaceInfo faceInfo,
                                     long similarCostTime, long doubleCompareCostTime, Integer errorCode) {
        // For any error code other than MOK, the frame is dumped with the error's field name, and
        // nothing is coloured or shown in the result notice.
        if (errorCode != ErrorInfo.MOK) {
            dumper.onNormalErrorOccurred(errorCode, data, ErrorCodeUtil.arcFaceErrorCodeToFieldName(errorCode));
            return;
        }
        // Only searchBest is timed. For example, a start of 1000 and an end of 1012 give "compare
        // 12ms".
        long start = System.currentTimeMillis();
        CompareResult best = FaceServer.getInstance().searchBest(faceFeature);
        String performance = livenessCost + ", extract " + similarCostTime + "ms, compare " + (System.currentTimeMillis() - start) + "ms";
        dumper.onSavePerformanceInfo(performance);
        binding.setNotice(performance);
        // ANALYZING is used when no liveness result has been stored yet for this id.
        int live = livenessByTrack.getOrDefault(requestId, RequestLivenessStatus.ANALYZING);
        String similar = best == null ? "-" : String.format("%.2f", best.getSimilar());
        // All three must hold: the face is alive, a match was found, and its similarity is at
        // least the threshold (0.8 unless set). For example, 0.79 fails and shows "未识别: 相似度 0.79".
        if (live == LivenessInfo.ALIVE && best != null && best.getSimilar() >= ConfigUtil.getRecognizeThreshold(this)) {
            faceHelper.setColor(requestId, RecognizeColor.COLOR_SUCCESS);
            dumper.onRecognizePass(best.getFaceEntity().getUserName());
            binding.setRecognizeNotice("识别通过: " + best.getFaceEntity().getUserName() + " 相似度 " + similar);
            // Tagging the result with the request id lets the list below replace an earlier entry
            // for the same face instead of adding a second one.
            best.setTrackId(requestId);
            // The list is changed on the UI thread. The binding gets a copy, so later changes to
            // compareResultList do not alter what is already bound.
            runOnUiThread(() -> {
                compareResultList.removeIf(r -> r.getTrackId() == requestId);
                compareResultList.add(0, best);
                binding.setCompareResultList(new ArrayList<>(compareResultList));
            });
        } else {
            faceHelper.setColor(requestId, RecognizeColor.COLOR_FAILED);
            // The arguments are the alive flag as "1" or "0", the raw liveness value, the
            // similarity text, the feature bytes, and the matched entity or null.
            dumper.onCompareFailed(data, live == LivenessInfo.ALIVE ? "1" : "0", String.valueOf(live), similar,
                    faceFeature.getFeatureData(), best == null ? null : best.getFaceEntity());
            // "非活体" is shown for every value other than ALIVE, including when no liveness result
            // has been stored yet.
            binding.setRecognizeNotice((live == LivenessInfo.ALIVE ? "未识别" : "非活体") + ": 相似度 " + similar);
        }
    }

    @Override
    public void onFail(Exception e) {
        binding.setNotice(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        faceHelper.release();
        super.onDestroy();
    }
}
