/*
 * Two void handlers, both given the SysFeedbackEntity concerned, for viewing its image or opening
 * its form.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.SysFeedbackEntity;

// 意见反馈列表回调
public interface SysFeedbackListOperateCallback {

    void viewImg(SysFeedbackEntity entity);

    void btnOpenForm(SysFeedbackEntity entity);

}
