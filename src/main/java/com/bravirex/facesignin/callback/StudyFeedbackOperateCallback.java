/*
 * Single void handler receiving the StudyFeedbackListVo whose student feedback list should open.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.StudyFeedbackListVo;

// 目录点击回调
public interface StudyFeedbackOperateCallback {

    void openStudListFeedback(StudyFeedbackListVo entity);

}
