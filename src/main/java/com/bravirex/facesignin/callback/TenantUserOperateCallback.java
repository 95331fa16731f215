/*
 * Declares the same three UserEntity handlers as UserOperateCallback plus btnSetUserOffline,
 * without extending it; all four return nothing.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.UserEntity;

// 对雇员的操作按钮点击回调
public interface TenantUserOperateCallback {

    void btnOpenForm(UserEntity entity);

    void btnSetUserOffline(UserEntity entity);

    void btnDeleteUser(UserEntity entity);

    void viewImg(UserEntity entity);

}
