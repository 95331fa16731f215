/*
 * Parameterless void success signal; any result data must travel separately.
 */
package com.bravirex.facesignin.callback;

public interface BaseOperateCallback {

    void success();

}
