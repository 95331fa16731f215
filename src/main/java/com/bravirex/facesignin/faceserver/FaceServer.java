package com.bravirex.facesignin.faceserver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.FaceSimilar;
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
    /** A search result below this similarity is no match. */
    public static final float SIMILAR_THRESHOLD = 0.8f;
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
            if (engine.init(context, 0, 0, 16, 1, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION) != ErrorInfo.MOK) {
                return false;
            }
            faceEngine = engine;
        }
        return true;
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
        List<FaceInfo> faces = new ArrayList<>();
        int code = faceEngine.detectFaces(data, width, height, format, faces);
        if (code != ErrorInfo.MOK) {
            throw new RegisterFailedException(ErrorCodeUtil.arcFaceErrorCodeToFieldName(code));
        }
        if (faces.isEmpty()) {
            return null;
        }
        FaceFeature feature = new FaceFeature();
        code = faceEngine.extractFaceFeature(data, width, height, format, faces.get(0), feature);
        if (code != ErrorInfo.MOK) {
            throw new RegisterFailedException(ErrorCodeUtil.arcFaceErrorCodeToFieldName(code));
        }
        return feature;
    }

    /** The school's face most similar to the feature, or null when none reaches the threshold. */
    public synchronized CompareResult searchFaceFeature(FaceFeature feature) {
        if (faceEngine == null || feature == null) {
            return null;
        }
        FaceEntity best = null;
        float bestScore = 0;
        FaceSimilar similar = new FaceSimilar();
        for (FaceEntity face : dao().getAllFaces(CacheUtil.getTenantId())) {
            if (faceEngine.compareFaceFeature(feature, new FaceFeature(face.getFeatureData()), similar) == ErrorInfo.MOK
                    && similar.getScore() > bestScore) {
                bestScore = similar.getScore();
                best = face;
            }
        }
        return best == null || bestScore < SIMILAR_THRESHOLD ? null : new CompareResult(best, bestScore);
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
