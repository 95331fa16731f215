/*
 * Single void handler that receives the AttShiftSignInGradeListVo whose report should open;
 * nothing is returned.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.AttShiftSignInGradeListVo;

// 对AttShiftSignInGradeListVo实体对象的操作按钮点击回调
public interface FaceSignInAttShiftGradeListOperateCallback {

    void openAttShiftSignInReport(AttShiftSignInGradeListVo vo);

}
