/*
 * Its single handler takes a StudyFeedbackEntity, not a StudyScoreEntity.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudyFeedbackEntity;

// 学习进度
public interface StudyScoreViewOperateCallback {

    void btnDelete(StudyFeedbackEntity entity);

}
