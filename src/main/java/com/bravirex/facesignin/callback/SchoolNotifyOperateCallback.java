/*
 * Single void handler receiving the SchoolNotifyEntity to delete; nothing is returned to the
 * caller.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.SchoolNotifyEntity;

// 对SchoolNotifyEntity实体对象的操作按钮点击回调
public interface SchoolNotifyOperateCallback {

    void btnDelete(SchoolNotifyEntity entity);

}
