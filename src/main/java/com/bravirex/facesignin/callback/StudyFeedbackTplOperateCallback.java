/*
 * Three void handlers take the StudyFeedbackTplEntity concerned, while getTabSelectedIndex is a
 * query the implementer answers with its current tab.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudyFeedbackTplEntity;

// 对操作模板内容
public interface StudyFeedbackTplOperateCallback {

    void openForm(StudyFeedbackTplEntity entity);

    void btnDeleteContents(StudyFeedbackTplEntity entity);

    void btnCopyContents(StudyFeedbackTplEntity entity);

    int getTabSelectedIndex();

}
