/*
 * Parameterless save notification; implementers read whatever was saved from their own state.
 */
package com.bravirex.facesignin.callback;

public interface BaseSubmitOperateCallback {

    void onSaveCallback();

}
