/*
 * Names the two frame kinds a liveness check can use: RGB and IR.
 */
package com.bravirex.facesignin.util.face.constants;

public enum LivenessType {
    RGB,
    IR
}
