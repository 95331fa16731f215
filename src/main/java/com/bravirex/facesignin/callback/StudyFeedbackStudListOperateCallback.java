/*
 * Four void handlers all receive the same StudyFeedbackStudListVo, letting one implementer route
 * the read-log, feedback, score-conversion and score-list actions for that student.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.vo.StudyFeedbackStudListVo;

// 学生列表点击回调
public interface StudyFeedbackStudListOperateCallback {

    void openViewReadLog(StudyFeedbackStudListVo entity);

    void openStudFeedback(StudyFeedbackStudListVo entity);

    void openConvertScore(StudyFeedbackStudListVo entity);

    void showStudyScoreItemList(StudyFeedbackStudListVo entity);

}
