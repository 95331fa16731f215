/*
 * onSuccess receives the AttendShiftEntity list, and onError does nothing unless overridden.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.AttendShiftEntity;

import java.util.List;

public interface ReqShiftDataCallback {

    void onSuccess(List<AttendShiftEntity> list);

    default void onError(String msg) {
    }

}
