/*
 * Opens a camera on the TextureView's surface with a 640x480 NV21 preview and passes at most one
 * frame at a time to a single worker thread. On that thread FaceServer detects faces and the size
 * filter marks them. Each face that passes gets liveness and a feature as the liveness and
 * recognize flags ask, and both are reported to both listeners with the face's track id. The boxes
 * are then scaled and drawn on the FaceRectView on the UI thread, in the colour set for each
 * track; the busy flag ties the camera callback to the worker.
 */
package com.bravirex.facesignin.util.face;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;
import com.bravirex.facesignin.faceserver.FaceServer;
import com.bravirex.facesignin.util.ConfigUtil;
import com.bravirex.facesignin.util.debug.face.DebugFaceListener;
import com.bravirex.facesignin.util.face.constants.LivenessType;
import com.bravirex.facesignin.util.face.constants.RecognizeColor;
import com.bravirex.facesignin.util.face.facefilter.FaceSizeFilter;
import com.bravirex.facesignin.util.face.model.FacePreviewInfo;
import com.bravirex.facesignin.widget.FaceRectView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera preview of the face screens: opens the camera (the front one, the back one when the
 * cameras are switched) on the preview TextureView, runs each NV21 frame through the face engine on
 * one worker thread, draws the face boxes and reports the liveness and the feature of each face
 * large enough to the screen's listeners. A face keeps its track id (the request id) until a frame
 * shows no face.
 */
public class FaceHelper implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    private final Activity activity;
    private final FaceRectView rectView;
    private final boolean liveness;
    private final boolean recognize;
    private final FaceListener listener;
    private final DebugFaceListener debugListener;
    /**
     * One thread, so process never runs twice at once; trackId and trackCount are touched only
     * there.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Written by setColor from any thread and read by the UI-thread drawing, hence a concurrent
     * map; tracks without an entry draw in COLOR_UNKNOWN.
     */
    private final Map<Integer, Integer> colors = new ConcurrentHashMap<>();
    private final FaceSizeFilter sizeFilter;
    private Camera camera;
    private int width;
    private int height;
    /**
     * Set on the camera callback's thread and cleared by the worker; volatile lets the drop-frame
     * check see the worker's reset.
     */
    private volatile boolean busy;
    private volatile boolean drawFaces = true;
    /**
     * The next id to give; the faces in a frame get trackId, trackId+1, and so on, in detection
     * order.
     */
    private int trackId = 1;
    /**
     * The most faces seen in any frame since the last empty one; an empty frame moves trackId past
     * them.
     */
    private int trackCount;

    /** Either listener may be null; liveness and features are computed as the flags ask. */
    public FaceHelper(Activity activity, TextureView preview, FaceRectView rectView, boolean liveness, boolean recognize,
                      FaceListener listener, DebugFaceListener debugListener) {
        this.activity = activity;
        this.rectView = rectView;
        this.liveness = liveness;
        this.recognize = recognize;
        this.listener = listener;
        this.debugListener = debugListener;
        int limit = ConfigUtil.getFaceSizeLimit(activity);
        sizeFilter = new FaceSizeFilter(limit, limit);
        FaceServer.getInstance().init(activity);
        preview.setSurfaceTextureListener(this);
        // If the surface already exists, onSurfaceTextureAvailable will not come for it, so the
        // camera opens now.
        if (preview.isAvailable()) {
            open(preview.getSurfaceTexture());
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The colour of a track's box from now on (RecognizeColor). */
    public void setColor(int trackId, int color) {
        colors.put(trackId, color);
    }

    public void setDrawFaces(boolean drawFaces) {
        this.drawFaces = drawFaces;
    }

    public void release() {
        closeCamera();
        // The camera is closed first, so no preview frame can reach execute on a shut-down worker,
        // which would reject it.
        worker.shutdownNow();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void open(SurfaceTexture texture) {
        if (camera != null) {
            return;
        }
        int facing = ConfigUtil.isSwitchCamera(activity) ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Walks from the highest index down, so the lowest-numbered camera with the wanted facing
        // wins; when none matches, camera 0 is used.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // Read back from the camera rather than assumed, and used for every frame size check and
        // engine call.
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        open(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** One frame at a time: frames that come while one is processed are dropped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // An NV21 frame needs width*height*3/2 bytes, e.g. 640*480*3/2 = 460800. Shorter buffers,
        // nulls and frames that arrive while busy are skipped.
        if (busy || data == null || data.length < width * height * 3 / 2) {
            return;
        }
        busy = true;
        // The worker gets its own copy, independent of the array the camera handed to this
        // callback.
        byte[] frame = data.clone();
        worker.execute(() -> {
            try {
                process(frame);
            } catch (Exception e) {
                // An exception ends only this frame: both listeners hear of it, and busy is
                // cleared in finally so the next frame runs.
                if (listener != null) {
                    listener.onFail(e);
                }
                if (debugListener != null) {
                    debugListener.onFail(e);
                }
            } finally {
                busy = false;
            }
        });
    }

    private void process(byte[] nv21) throws Exception {
        FaceServer server = FaceServer.getInstance();
        List<FacePreviewInfo> faces = new ArrayList<>();
        for (FaceInfo face : server.detect(nv21, width, height, FaceEngine.CP_PAF_NV21)) {
            faces.add(new FacePreviewInfo(face, null, trackId + faces.size()));
        }
        if (faces.isEmpty()) {
            // Example: with trackId 1, two faces get ids 1 and 2 and trackCount becomes 2. An
            // empty frame then makes trackId 3, so the next face gets 3.
            trackId += trackCount;
            trackCount = 0;
        } else {
            trackCount = Math.max(trackCount, faces.size());
        }
        // The loop below skips faces whose isQualityPass is false after this filter; draw still
        // shows them, in COLOR_FAILED.
        sizeFilter.filter(faces);
        for (FacePreviewInfo face : faces) {
            if (!face.isQualityPass()) {
                continue;
            }
            FaceInfo info = face.getFaceInfoRgb();
            if (liveness) {
                long start = System.currentTimeMillis();
                LivenessInfo live = server.liveness(nv21, width, height, FaceEngine.CP_PAF_NV21, info);
                if (listener != null) {
                    listener.onFaceLivenessInfoGet(live, face.getTrackId(), ErrorInfo.MOK);
                }
                if (debugListener != null) {
                    debugListener.onFaceLivenessInfoGet(nv21, live, face.getTrackId(), info,
                            System.currentTimeMillis() - start, ErrorInfo.MOK, LivenessType.RGB);
                }
            }
            if (recognize) {
                long start = System.currentTimeMillis();
                FaceFeature feature = server.extractFeature(nv21, width, height, FaceEngine.CP_PAF_NV21, info);
                if (listener != null) {
                    listener.onFaceFeatureInfoGet(nv21, feature, face.getTrackId(), ErrorInfo.MOK);
                }
                if (debugListener != null) {
                    debugListener.onFaceFeatureInfoGet(nv21, feature, face.getTrackId(), info,
                            System.currentTimeMillis() - start, 0, ErrorInfo.MOK);
                }
            }
        }
        draw(faces);
    }

    private void draw(List<FacePreviewInfo> faces) {
        activity.runOnUiThread(() -> {
            rectView.clearFaceInfo();
            // Boxes are in frame pixels, and both axes scale by view width over frame width, e.g.
            // 1280/640 = 2 puts left 100 at 200. Without a measured view or frame the scale stays
            // 1.
            float scale = rectView.getWidth() > 0 && width > 0 ? (float) rectView.getWidth() / width : 1f;
            // With drawing off the view is still cleared, so old boxes disappear.
            for (FacePreviewInfo face : drawFaces ? faces : new ArrayList<FacePreviewInfo>()) {
                Rect r = face.getFaceInfoRgb().getRect();
                rectView.addFaceInfo(new Rect((int) (r.left * scale), (int) (r.top * scale), (int) (r.right * scale),
                        (int) (r.bottom * scale)), face.isQualityPass()
                        ? colors.getOrDefault(face.getTrackId(), RecognizeColor.COLOR_UNKNOWN) : RecognizeColor.COLOR_FAILED);
            }
        });
    }
}
