/*
 * Takes no arguments, so implementers recompute the selection count from their own state.
 */
package com.bravirex.facesignin.callback;

// 批量选择学生的操作回调
public interface SignInReportBathOperateCallback {

    void countSelectedStudQty();

}
