/*
 * Two void handlers share one parameter type, so one implementer receives the same
 * AttendShiftOrderEntity for either action.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.AttendShiftOrderEntity;

// 对AttendShiftOrderEntity实体对象的操作按钮点击回调
public interface AttendShiftOrderOperateCallback {

    void viewAttendShiftOrder(AttendShiftOrderEntity entity);

    void btnDelete(AttendShiftOrderEntity entity);

}
