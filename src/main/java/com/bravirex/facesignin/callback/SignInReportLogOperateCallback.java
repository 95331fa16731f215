/*
 * One handler takes a FaceSignInLogEntity, the other only an attendTime String rather than an
 * entity.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.FaceSignInLogEntity;

// 操作考勤日志回调
public interface SignInReportLogOperateCallback {

    void openStudAttDetail(FaceSignInLogEntity entity);

    void viewSignInImage(String attendTime);

}
