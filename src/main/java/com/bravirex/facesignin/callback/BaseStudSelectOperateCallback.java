/*
 * Delivers a whole List of StudentEntity in a single call rather than one at a time.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public interface BaseStudSelectOperateCallback {

    void onSelectCallback(List<StudentEntity> students);

}
