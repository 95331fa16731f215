/*
 * Both methods are queries returning a boolean for the given RoleMenuVo rather than void events.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.RoleMenuVo;

// 对RoleMenuVo实体的操作按钮点击回调2
public interface RoleFormOperateCallback {

    boolean hasEditAuth2(RoleMenuVo menuVo);

    boolean hasEditAuth3(RoleMenuVo menuVo);

}
