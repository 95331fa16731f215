/*
 * Single handler taking a CuiPaymentGroupsStudEntity together with an int size; it returns
 * nothing.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;

// 对学生的操作按钮点击回调
public interface CuiPaymentFormOperateCallback {

    void deleteStudent(CuiPaymentGroupsStudEntity entity, int size);

}
