/*
 * Single void handler receiving the RoleMenuEntity, from the sqlite entity package, to open.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.sqlite.entity.RoleMenuEntity;

public interface MenuOperateCallback {

    void btnOpenMenu(RoleMenuEntity entity);

}
