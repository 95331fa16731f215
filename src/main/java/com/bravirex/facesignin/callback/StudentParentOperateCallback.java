/*
 * Three void handlers all take the same StudentParentEntity, so one implementer serves the phone,
 * delete and form-open actions for that parent.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentParentEntity;

// 对StudentParentEntity实体对象的操作按钮点击回调

public interface StudentParentOperateCallback {

    void btnPhone(StudentParentEntity entity);

    void btnDeleteStudentParent(StudentParentEntity entity);

    void openStudentParentForm(StudentParentEntity entity);

}
