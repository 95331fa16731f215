/*
 * Mixes entity-based handlers with ones taking only a long studId and name, plus two parameterless
 * ones that must rely on the implementer's own state.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentEntity;

// 对StudentEntity实体对象的操作按钮点击回调
public interface StudentManageOperateCallback {

    void viewStudentForm(StudentEntity entity);

    void openStudentForm(StudentEntity entity);

    void btnDeleteStudent(long studId, String studFullName);

    void btnAddStudentParent(StudentEntity entity);

    void btnShowImgParentDesc();

    void countSelectedStudQty();

}
