/*
 * Lazily created singleton that holds a fixed list of nine grades, ids 0 to 8 in order, and can
 * also return their names as a list in the same order.
 */
package com.bravirex.facesignin.util;

import com.bravirex.facesignin.entity.GradeEntity;

import java.util.ArrayList;
import java.util.List;

public class GradeUtil {
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance.
     */
    private static volatile GradeUtil INSTANCE;
    private List<GradeEntity> data = new ArrayList<>();

    public static GradeUtil getInstance() {
        if (INSTANCE == null) {
            // Double-checked locking: the second check inside the lock stops two threads that both
            // saw null from each creating an instance.
            synchronized (ShiftUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GradeUtil();
                }
            }
        }
        return INSTANCE;
    }

    private GradeUtil() {
        data.add(new GradeEntity(0, "一年级"));
        data.add(new GradeEntity(1, "二年级"));
        data.add(new GradeEntity(2, "三年级"));
        data.add(new GradeEntity(3, "四年级"));
        data.add(new GradeEntity(4, "五年级"));
        data.add(new GradeEntity(5, "六年级"));
        data.add(new GradeEntity(6, "初一"));
        data.add(new GradeEntity(7, "初二"));
        data.add(new GradeEntity(8, "初三"));
    }

    public List<GradeEntity> getData() {
        // The internal list itself is returned, so changes made by callers alter the shared
        // singleton's data.
        return data;
    }

    public List<String> getDataNames() {
        // A new list is built on each call, so changing it leaves the grade data untouched.
        List<String> names = new ArrayList<>();
        for (GradeEntity entity : data) {
            names.add(entity.getGradeName());
        }
        return names;
    }
}
