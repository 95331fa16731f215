/*
 * Two void handlers, both given the StudLeaveListVo concerned; each must be implemented, since
 * neither has a default.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.StudLeaveListVo;

public interface FaceSignInLeaveReportOperateCallback {

    void viewImg(StudLeaveListVo entity);

    void btnGotoAttendShiftLogForm(StudLeaveListVo entity);

}
