/*
 * Turns the engine's debug callbacks into files under DUMP_DIR, each write guarded by one
 * DumpConfig flag. Text lines go to performance.txt, compareFailed.txt, extractError.txt or
 * liveness.txt, each prefixed with DateUtil.getDatetime(). For failures the raw NV21 frame is
 * saved as its own file, and that file's name goes into the line. The config is only read, so a
 * flag changed on it takes effect at the next callback.
 */
package com.bravirex.facesignin.util.debug;

import android.os.Environment;

import com.bravirex.facesignin.facedb.entity.FaceEntity;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Where debugging output of the face engine and native crash dumps are written. As a
 * DebugInfoCallback it writes what the recognition debug screen reports into DUMP_DIR, as far as
 * its DumpConfig asks: frames (NV21) of failures, and lines of text per kind.
 */
public class DebugInfoDumper implements DebugInfoCallback {
    public static final String CRASH_LOG_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcfacedemo/crashLog";
    public static final String DUMP_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcfacedemo/debug";
    private final DumpConfig dumpConfig;

    public DebugInfoDumper(DumpConfig dumpConfig) {
        this.dumpConfig = dumpConfig;
    }

    @Override
    public void onSavePerformanceInfo(String performanceStr) {
        // onRecognizePass writes to the same file under the same flag, so timings and passes
        // interleave in time order.
        if (dumpConfig.isDumpPerformanceInfo()) {
            append("performance.txt", performanceStr);
        }
    }

    @Override
    public void onCompareFailed(byte[] data, String isAlive, String livnessStr, String compareValue, byte[] currFeat, FaceEntity resultFaceInfo) {
        if (dumpConfig.isDumpCompareFailedError()) {
            String frame = frame("compareFailed", data);
            append("compareFailed.txt", frame + " alive=" + isAlive + " liveness=" + livnessStr + " similar=" + compareValue
                    + " nearest=" + (resultFaceInfo == null ? "" : resultFaceInfo.getUserName()));
        }
    }

    @Override
    public void onNormalErrorOccurred(int code, byte[] data, String currFeat) {
        if (dumpConfig.isDumpExtractError()) {
            append("extractError.txt", frame("extractError", data) + " code=" + code + " " + currFeat);
        }
    }

    @Override
    public void onRecognizePass(String tag) {
        if (dumpConfig.isDumpPerformanceInfo()) {
            append("performance.txt", "pass " + tag);
        }
    }

    /** A liveness result, with its frame when the face is not found alive. */
    public void onLivenessDetected(byte[] data, String livenessStr, boolean alive) {
        if (dumpConfig.isDumpLivenessDetectResult()) {
            // A frame is kept only for a face found not alive; an alive result logs just the text.
            append("liveness.txt", (alive ? "" : frame("notAlive", data) + " ") + livenessStr);
        }
    }

    private static String frame(String kind, byte[] data) {
        // The nanoTime suffix tells frames of one kind apart, e.g. extractError_<nanos>.nv21; the
        // returned name links the text line to its frame.
        File file = new File(dir(), kind + "_" + System.nanoTime() + ".nv21");
        FileUtil.saveDataToFile(data, file);
        return file.getName();
    }

    private static void append(String name, String line) {
        FileUtil.saveDataToFile((DateUtil.getDatetime() + " " + line + "\n").getBytes(StandardCharsets.UTF_8), new File(dir(), name), true);
    }

    private static File dir() {
        File dir = new File(DUMP_DIR);
        // Made on every write so the files still land if the directory was removed; mkdirs does
        // nothing when it already exists.
        dir.mkdirs();
        return dir;
    }
}
