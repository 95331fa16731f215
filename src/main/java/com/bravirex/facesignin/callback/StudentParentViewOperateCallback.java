/*
 * Single void handler receiving the StudentParentEntity whose phone action is requested.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentParentEntity;

// 对StudentParentEntity实体对象的操作按钮点击回调
public interface StudentParentViewOperateCallback {

    void btnPhone(StudentParentEntity entity);

}
