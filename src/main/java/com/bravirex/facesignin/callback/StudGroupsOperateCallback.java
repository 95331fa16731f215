/*
 * Edit and delete handlers both receive the StudGroupsEntity concerned; neither returns a value.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudGroupsEntity;

// 对StudGroupsEntity实体对象的操作按钮点击回调
public interface StudGroupsOperateCallback {

    void btnEdit(StudGroupsEntity entity);

    void btnDelete(StudGroupsEntity entity);

}
