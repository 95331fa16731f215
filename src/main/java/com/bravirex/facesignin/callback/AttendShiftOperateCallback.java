/*
 * Two void handlers, each given the AttendShiftEntity it should act on; the implementer reports
 * any result itself.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.AttendShiftEntity;

// 对AttendShiftEntity实体对象的操作按钮点击回调
public interface AttendShiftOperateCallback {

    void btnAddStudent(AttendShiftEntity entity);

    void btnDeleteAttendShift(AttendShiftEntity entity);

}
