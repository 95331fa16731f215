/*
 * Single void handler receiving the AttShiftSignInTotalListVo whose detail should open.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.AttShiftSignInTotalListVo;

public interface SignInReportLogStudTotalOperateCallback {

    void openStudAttDetail(AttShiftSignInTotalListVo vo);

}
