/*
 * Lazily created process-wide relay that passes a selected student list to a single registered
 * selection callback; a later setCallback replaces the earlier one.
 */
package com.bravirex.facesignin.handler;

import com.bravirex.facesignin.callback.BaseStudSelectOperateCallback;
import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public class ActivityOnStudentSelectHandler {
    private static volatile ActivityOnStudentSelectHandler mInstance;
    private BaseStudSelectOperateCallback callback;
    /**
     * Double-checked locking plus the volatile field create the instance once, even under
     * concurrent first calls.
     */
    public static ActivityOnStudentSelectHandler getInstance() {
        if (mInstance == null) {
            synchronized (ActivityOnStudentSelectHandler.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOnStudentSelectHandler();
                }
            }
        }
        return mInstance;
    }
    public void setCallback(BaseStudSelectOperateCallback callback){
        this.callback = callback;
    }

    /**
     * The list is dropped when no callback is set.
     */
    public void onSelectCallback(List<StudentEntity> studentList){
        if (callback != null){
            callback.onSelectCallback(studentList);
        }
    }
}
