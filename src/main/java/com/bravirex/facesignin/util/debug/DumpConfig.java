/*
 * Four on/off switches that DebugInfoDumper checks before each write. All start false, so nothing
 * is written until a setter turns one on.
 */
package com.bravirex.facesignin.util.debug;

/**
 * Which debugging information the recognition debug screen writes out.
 */
public class DumpConfig {
    /**
     * Gates liveness.txt and its not-alive frames.
     */
    private boolean dumpLivenessDetectResult;
    /**
     * Gates extractError.txt and its frames.
     */
    private boolean dumpExtractError;
    /**
     * Gates compareFailed.txt and its frames.
     */
    private boolean dumpCompareFailedError;
    /**
     * Gates performance.txt, both timings and pass tags.
     */
    private boolean dumpPerformanceInfo;

    public boolean isDumpLivenessDetectResult() {
        return dumpLivenessDetectResult;
    }

    public void setDumpLivenessDetectResult(boolean dumpLivenessDetectResult) {
        this.dumpLivenessDetectResult = dumpLivenessDetectResult;
    }

    public boolean isDumpExtractError() {
        return dumpExtractError;
    }

    public void setDumpExtractError(boolean dumpExtractError) {
        this.dumpExtractError = dumpExtractError;
    }

    public boolean isDumpCompareFailedError() {
        return dumpCompareFailedError;
    }

    public void setDumpCompareFailedError(boolean dumpCompareFailedError) {
        this.dumpCompareFailedError = dumpCompareFailedError;
    }

    public boolean isDumpPerformanceInfo() {
        return dumpPerformanceInfo;
    }

    public void setDumpPerformanceInfo(boolean dumpPerformanceInfo) {
        this.dumpPerformanceInfo = dumpPerformanceInfo;
    }
}
