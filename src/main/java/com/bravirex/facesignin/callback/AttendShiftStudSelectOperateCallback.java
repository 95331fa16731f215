/*
 * Takes no arguments, so implementers must recount selected students from their own state.
 */
package com.bravirex.facesignin.callback;

// 选择学生的操作回调
public interface AttendShiftStudSelectOperateCallback {

    void countSelectedStudQty();

}
