/*
 * Five void handlers all receive the same TenantEntity, so one implementer serves every tenant
 * action; none has a default, so each must be implemented.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.TenantEntity;

// 对TenantEntity实体对象的操作按钮点击回调
public interface TenantManageOperateCallback {

    void btnAddUser(TenantEntity entity);

    void btnDelete(TenantEntity entity);

    void btnLogin(TenantEntity entity);

    void btnCopyUser(TenantEntity entity);

    void viewImg(TenantEntity entity);

}
