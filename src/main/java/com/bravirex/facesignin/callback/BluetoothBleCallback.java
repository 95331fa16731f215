/*
 * showTemp has an empty default body, so implementers override it only when they need it.
 */
package com.bravirex.facesignin.callback;

public interface BluetoothBleCallback {

    default void showTemp(String temp) {
    }

}
