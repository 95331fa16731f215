/*
 * Mixes void actions keyed by a long studId, most of them also given studNames, with
 * getCurrTabIndex, a query the implementer answers; two of the actions also receive the current
 * tab index.
 */
package com.bravirex.facesignin.callback;

// 操作考勤日志回调
public interface SignInReportOperateCallback {

    void viewSignInLog(long studId, long signInId);

    void btnLeave(long studId, String studNames);

    void btnRepSignIn(long studId, String studNames);

    void showLeaveAndRepSignIn(long studId, String studNames, int currTabIndex);

    void btnStaySignIn(long studId, String studNames);

    void btnPicRepSignIn(long studId, String studNames, int currTabIndex);

    void btnExpSignIn(long studId, String studNames);

    int getCurrTabIndex();

    void viewStudInfo(long studId);

}
