/*
 * onSuccess must be implemented, but onError has an empty default, so ignoring errors needs no
 * override.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.sqlite.entity.RoleMenuEntity;

import java.util.List;

/**
 * 网络请求返回功能权限的回调
 */

public interface ReqRoleMenuCallback {

    void onSuccess(List<RoleMenuEntity> list);

    default void onError(String msg) {
    }

}
