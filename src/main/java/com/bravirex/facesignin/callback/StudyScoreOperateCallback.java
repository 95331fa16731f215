/*
 * Edit and delete handlers both receive the StudyScoreEntity; neither returns anything.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudyScoreEntity;

public interface StudyScoreOperateCallback {

    void btnEdit(StudyScoreEntity entity);

    void btnDelete(StudyScoreEntity entity);

}
