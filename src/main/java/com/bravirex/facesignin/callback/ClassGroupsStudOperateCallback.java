/*
 * Single void handler that receives the StudentEntity to act upon.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentEntity;

// 对StudentEntity实体对象的操作按钮点击回调
public interface ClassGroupsStudOperateCallback {

    void btnDeleteStudent(StudentEntity entity);

}
