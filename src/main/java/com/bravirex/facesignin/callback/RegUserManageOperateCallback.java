/*
 * Four void handlers all take the RegUserEntity concerned; none has a default body, so every
 * implementer must supply each one.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.RegUserEntity;

// 对RegUserEntity实体对象的操作按钮点击回调
public interface RegUserManageOperateCallback {

    void btnCopy(RegUserEntity entity);

    void btnCheck(RegUserEntity entity);

    void btnPhone(RegUserEntity entity);

    void txtCopyPwd(RegUserEntity entity);

}
