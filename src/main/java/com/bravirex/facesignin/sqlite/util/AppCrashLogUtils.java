/*
 * Stores crash log texts in SQLite and reads them back one at a time, oldest first. save gives
 * each log a unique, rising numeric id, so ordering by id gives insert order. Callers can then
 * fetch the oldest row with getByOldRecord, handle it and remove it with delete.
 */
package com.bravirex.facesignin.sqlite.util;

import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.AppCrashLogEntity;

import java.util.List;

public class AppCrashLogUtils {

    /**
     * Last id handed out, shared by every save call and guarded by save being synchronized; it
     * starts at 0 in each process, so ids resume from the clock after a restart.
     */
    private static long lastId;

    public static synchronized void save(String appLog) {
        AppCrashLogEntity info = new AppCrashLogEntity(appLog);
        // The table's key is not generated: each log gets its own, the time kept increasing.
        lastId = Math.max(System.currentTimeMillis(), lastId + 1);
        info.setId(lastId);
        DBManager.getInstance().insert(info);
    }

    public static long getCount() {
        return DBManager.getInstance().getCount(AppCrashLogEntity.class);
    }

    public static AppCrashLogEntity getByOldRecord() {
        // Empty where and ascending id order, so the row with the smallest id, which is the
        // earliest saved, comes first.
        List<AppCrashLogEntity> list = DBManager.getInstance().get(AppCrashLogEntity.class, "", "id", "ASC", 1, 0);
        if (list == null || list.size() <= 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * The id is bound to the placeholder as text; pass the value of getId() converted to a string.
     */
    public static void delete(String id) {
        DBManager.getInstance().delete(AppCrashLogEntity.class, "id=?", id);
    }
}
