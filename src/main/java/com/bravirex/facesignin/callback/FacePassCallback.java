/*
 * Parameterless notification; no face data is passed, so implementers rely on their own state.
 */
package com.bravirex.facesignin.callback;

public interface FacePassCallback {

    void onFacePass();

}
