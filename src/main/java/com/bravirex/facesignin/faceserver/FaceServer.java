package com.bravirex.facesignin.faceserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.FaceSimilar;
import com.arcsoft.face.LivenessInfo;
import com.arcsoft.face.LivenessParam;
import com.bravirex.facesignin.util.ConfigUtil;
import com.bravirex.facesignin.MyApplication;
import com.bravirex.facesignin.facedb.FaceDatabase;
import com.bravirex.facesignin.facedb.dao.FaceDao;
import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.ui.model.CompareResult;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.ErrorCodeUtil;
import com.bravirex.facesignin.util.FileUtil;
import com.bravirex.facesignin.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The face library: registers photos through the face engine into the face database (photo file
 * named after the student id), removes faces, and searches a feature among the school's faces.
 */
public class FaceServer {
    /** The detect orientations the engine takes, by their setting names. */
    public static final List<String> ORIENTS = java.util.Arrays.asList("ASF_OP_0_ONLY", "ASF_OP_90_ONLY",
            "ASF_OP_180_ONLY", "ASF_OP_270_ONLY", "ASF_OP_ALL_OUT");
    private static FaceServer instance;
    private FaceEngine faceEngine;

    public static synchronized FaceServer getInstance() {
        if (instance == null) {
            instance = new FaceServer();
        }
        return instance;
    }

    /** Starts the engine once; later calls keep it. */
    public synchronized boolean init(Context context) {
        if (faceEngine == null) {
            FaceEngine engine = new FaceEngine();
            if (engine.init(context, 0, ORIENTS.indexOf(ConfigUtil.getFtOrient(context)), 16, 1,
                    FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_LIVENESS) != ErrorInfo.MOK) {
                return false;
            }
            faceEngine = engine;
        }
        return true;
    }

    /** Stops the engine; the next init starts it with the current settings. */
    public synchronized void unInit() {
        if (faceEngine != null) {
            faceEngine.unInit();
            faceEngine = null;
        }
    }

    private FaceDao dao() {
        return FaceDatabase.getInstance(MyApplication.getAppContext()).faceDao();
    }

    /**
     * Registers the face of a JPEG photo for a student, replacing the student's earlier face.
     * Returns null when the photo shows no face.
     */
    public synchronized FaceEntity registerJpeg(Context context, byte[] jpeg, Long tenantId, Long userId, String userName,
                                                long registerTime) throws RegisterFailedException {
        if (!init(context)) {
            throw new RegisterFailedException("人脸引擎未启动");
        }
        Bitmap bitmap = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            throw new RegisterFailedException("无法读取照片");
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        byte[] bgr24 = bgr24(bitmap);
        FaceFeature feature = extract(bgr24, w, h, FaceEngine.CP_PAF_BGR24);
        if (feature == null) {
            return null;
        }
        File dir = new File(StorageUtil.getMyAppDir(), "register");
        dir.mkdirs();
        File image = new File(dir, userId + ".jpg");
        if (!FileUtil.saveDataToFile(jpeg, image)) {
            throw new RegisterFailedException("照片保存失败");
        }
        FaceEntity old = dao().queryByUserId(userId);
        if (old != null) {
            dao().deleteFace(old);
        }
        FaceEntity entity = new FaceEntity(tenantId == null ? 0 : tenantId, userId, userName, image.getAbsolutePath(),
                feature.getFeatureData(), registerTime);
        entity.setFaceId(dao().insert(entity));
        return entity;
    }

    /** Detects the one face of an image and extracts its feature; null when there is none. */
    public synchronized FaceFeature extract(byte[] data, int width, int height, int format) throws RegisterFailedException {
        List<FaceInfo> faces = detect(data, width, height, format);
        return faces.isEmpty() ? null : extractFeature(data, width, height, format, faces.get(0));
    }

    /** The faces of an image (camera frames are NV21). */
    public synchronized List<FaceInfo> detect(byte[] data, int width, int height, int format) throws RegisterFailedException {
        List<FaceInfo> faces = new ArrayList<>();
        check(faceEngine.detectFaces(data, width, height, format, faces));
        return faces;
    }

    public synchronized FaceFeature extractFeature(byte[] data, int width, int height, int format, FaceInfo face) throws RegisterFailedException {
        FaceFeature feature = new FaceFeature();
        check(faceEngine.extractFaceFeature(data, width, height, format, face, feature));
        return feature;
    }

    /** The liveness of a face (LivenessInfo.ALIVE, NOT_ALIVE, ...) at the configured threshold. */
    public synchronized LivenessInfo liveness(byte[] data, int width, int height, int format, FaceInfo face) throws RegisterFailedException {
        faceEngine.setLivenessParam(new LivenessParam(ConfigUtil.getLivenessThreshold(MyApplication.getAppContext()), 0));
        check(faceEngine.process(data, width, height, format, java.util.Collections.singletonList(face), FaceEngine.ASF_LIVENESS));
        List<LivenessInfo> result = new ArrayList<>();
        check(faceEngine.getLiveness(result));
        return result.isEmpty() ? new LivenessInfo() : result.get(0);
    }

    private static void check(int code) throws RegisterFailedException {
        if (code != ErrorInfo.MOK) {
            throw new RegisterFailedException(ErrorCodeUtil.arcFaceErrorCodeToFieldName(code));
        }
    }

    /** The school's face most similar to the feature, or null when none reaches the threshold. */
    public synchronized CompareResult searchFaceFeature(FaceFeature feature) {
        CompareResult best = searchBest(feature);
        return best == null || best.getSimilar() < ConfigUtil.getRecognizeThreshold(MyApplication.getAppContext()) ? null : best;
    }

    /** The school's face most similar to the feature, however low; null when the library is empty. */
    public synchronized CompareResult searchBest(FaceFeature feature) {
        if (faceEngine == null || feature == null) {
            return null;
        }
        FaceEntity best = null;
        float bestScore = 0;
        FaceSimilar similar = new FaceSimilar();
        for (FaceEntity face : dao().getAllFaces(CacheUtil.getTenantId())) {
            if (faceEngine.compareFaceFeature(feature, new FaceFeature(face.getFeatureData()), similar) == ErrorInfo.MOK
                    && (best == null || similar.getScore() > bestScore)) {
                bestScore = similar.getScore();
                best = face;
            }
        }
        return best == null ? null : new CompareResult(best, bestScore);
    }

    /** Removes the school's faces (and the shared ones of tenant 0) with their photos. */
    public synchronized int clearAllFaces() {
        long tenantId = CacheUtil.getTenantId();
        for (FaceEntity face : dao().getAllFaces(tenantId)) {
            new File(face.getImagePath()).delete();
        }
        return dao().deleteAll(tenantId);
    }

    /** Removes one student's face and photo; returns how many faces were removed. */
    public synchronized int clearFace(long userId) {
        FaceEntity face = dao().queryByUserId(userId);
        if (face == null) {
            return 0;
        }
        new File(face.getImagePath()).delete();
        return dao().deleteFace(face);
    }

    /** The bitmap's pixels as BGR24, the engine's format for still images. */
    public static byte[] bgr24(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3];
        for (int i = 0; i < pixels.length; i++) {
            out[3 * i] = (byte) pixels[i];
            out[3 * i + 1] = (byte) (pixels[i] >> 8);
            out[3 * i + 2] = (byte) (pixels[i] >> 16);
        }
        return out;
    }
}
