/*
 * Three void handlers, each given the UserEntity concerned; none has a default body.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.UserEntity;

// 对雇员的操作按钮点击回调
public interface UserOperateCallback {

    void btnOpenForm(UserEntity entity);

    void btnDeleteUser(UserEntity entity);

    void viewImg(UserEntity entity);

}
