/*
 * Four handlers take the SysFeedbackEntity concerned, while hideSoftInput takes an Android View
 * instead; all five return nothing and none has a default.
 */
package com.bravirex.facesignin.callback;

import android.view.View;

import com.bravirex.facesignin.entity.SysFeedbackEntity;

// 意见反馈详情回调
public interface SysFeedbackOperateCallback {

    void btnCopy(SysFeedbackEntity entity);

    void btnDelete(SysFeedbackEntity entity);

    void viewImg(SysFeedbackEntity entity);

    void playAudio(SysFeedbackEntity entity);

    void hideSoftInput(View view);

}
