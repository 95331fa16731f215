/*
 * openStudentForm receives the StudentEntity, while countSelectedStudQty takes nothing and relies
 * on implementer state.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentEntity;

// 对StudentEntity实体对象的操作按钮点击回调
public interface StudentManageReportOperateCallback {

    void openStudentForm(StudentEntity entity);

    void countSelectedStudQty();

}
