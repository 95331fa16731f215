/*
 * Mostly void handlers taking a StudyFeedbackEntity, plus hideSoftInput, which takes an Android
 * View, and getFirstFrameFromVideo, the only method returning a value, a Bitmap for that entity.
 */
package com.bravirex.facesignin.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.bravirex.facesignin.entity.StudyFeedbackEntity;

// 日志表单点击回调
public interface StudyFeedbackFormOperateCallback {

    void hideSoftInput(View view);

    void viewImg(StudyFeedbackEntity entity);

    void playAudio(StudyFeedbackEntity entity);

    Bitmap getFirstFrameFromVideo(StudyFeedbackEntity entity);

    void playVideo(StudyFeedbackEntity entity);

    void saveFileToDisk(StudyFeedbackEntity entity);

    void btnDelete(StudyFeedbackEntity entity);

    void btnCopy(StudyFeedbackEntity entity);

}
