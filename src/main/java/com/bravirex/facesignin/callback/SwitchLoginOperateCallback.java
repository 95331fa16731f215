/*
 * Three void handlers all receive the SwitchLoginVo concerned; each must be implemented, since
 * none has a default.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.SwitchLoginVo;

// 快速切换用户
public interface SwitchLoginOperateCallback {

    void btnLogin(SwitchLoginVo entity);

    void btnEdtPassword(SwitchLoginVo entity);

    void btnDeleteUser(SwitchLoginVo entity);

}
