package com.bravirex.facesignin.callback;

// 对学生操作的回调
public interface SignInReportMoreDayStudOperateCallback {

}
