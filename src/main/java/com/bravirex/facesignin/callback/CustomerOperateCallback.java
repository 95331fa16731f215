/*
 * Two void handlers, both given the CustomerEntity concerned; neither has a default, so both need
 * implementing.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.CustomerEntity;

// 对CustomerEntity实体对象的操作按钮点击回调
public interface CustomerOperateCallback {

    void btnDelete(CustomerEntity entity);

    void viewImg(CustomerEntity entity);

}
