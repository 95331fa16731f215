/*
 * Delete and undelete handlers both receive the StudentEntity concerned; both must be implemented
 * and return nothing.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentEntity;

// 对StudentEntity实体对象的操作按钮点击回调
public interface StudentManageUnDeleteOperateCallback {

    void btnDeleteStudent(StudentEntity entity);

    void btnUnDeleteStudent(StudentEntity entity);

}
