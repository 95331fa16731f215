/*
 * Two void handlers, each given the RoleEntity to open in a form or to delete.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.RoleEntity;

// 对RoleEntity实体对象的操作按钮点击回调
public interface RoleOperateCallback {

    void btnOpenRoleForm(RoleEntity entity);

    void btnDeleteRole(RoleEntity entity);

}
