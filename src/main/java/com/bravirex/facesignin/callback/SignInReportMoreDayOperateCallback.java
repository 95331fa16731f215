/*
 * viewSignInImage gets only a signInTime String, while openStudAttDetail gets the full
 * StudMoreDayAttListVo.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.StudMoreDayAttListVo;

public interface SignInReportMoreDayOperateCallback {

    void viewSignInImage(String signInTime);

    void openStudAttDetail(StudMoreDayAttListVo entity);

}
