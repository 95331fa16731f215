/*
 * Holds the ANALYZING liveness request state as a plain int constant, 10.
 */
package com.bravirex.facesignin.util.face.constants;

/**
 * 活体检测的请求状态
 */
public class RequestLivenessStatus {
    public static final int ANALYZING = 10;
}
