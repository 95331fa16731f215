/*
 * Five void handlers all take the same AttShiftSignInListVo, so the implementer tells which screen
 * to open only by which method is called; none has a default body.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.AttShiftSignInListVo;

// 对AttShiftSignInListVo实体对象的操作按钮点击回调
public interface FaceSignInAttShiftListOperateCallback {

    void openFaceSignIn(AttShiftSignInListVo vo);

    void openAttShiftSignInReport(AttShiftSignInListVo vo);

    void openAttShiftSignInReportGender(AttShiftSignInListVo vo);

    void openAttShiftSignInReportGrade(AttShiftSignInListVo vo);

    void openAttShiftSignInReportMoreDay(AttShiftSignInListVo vo);

}
