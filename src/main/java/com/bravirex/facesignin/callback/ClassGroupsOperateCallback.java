/*
 * Two void handlers, each given the ClassGroupsEntity it should act on; neither has a default
 * body, so both must be implemented.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.ClassGroupsEntity;

// 对ClassGroupsEntity实体对象的操作按钮点击回调
public interface ClassGroupsOperateCallback {

    void btnDeleteClassGroups(ClassGroupsEntity entity);

    void btnAddStudent(ClassGroupsEntity entity);

}
