/*
 * Single handler taking an AttendShiftOrderEntity together with an int size value; nothing is
 * returned to the caller.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.AttendShiftOrderEntity;

// 对学生的操作按钮点击回调
public interface AttendShiftOrderFormOperateCallback {

    void deleteStudent(AttendShiftOrderEntity entity, int size);

}
