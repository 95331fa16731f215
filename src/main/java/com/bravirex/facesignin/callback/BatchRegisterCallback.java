/*
 * onProcess carries running counts as ints, while onFinish carries the final totals and a log
 * text.
 */
package com.bravirex.facesignin.callback;

// 批量录入结果回调
public interface BatchRegisterCallback {

    void onProcess(int current, int total, int errors);

    void onFinish(int total, int success, int duplicate, String logMsg);

}
