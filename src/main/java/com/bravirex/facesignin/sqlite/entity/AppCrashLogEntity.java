/*
 * Holds one stored crash log text under the table sys_app_crash_log, mapped through the Table,
 * PrimaryKey and Column annotations. Its key is not generated by the database, so
 * AppCrashLogUtils.save assigns an id before the insert.
 */
package com.bravirex.facesignin.sqlite.entity;

import com.bravirex.facesignin.sqlite.db.Column;
import com.bravirex.facesignin.sqlite.db.PrimaryKey;
import com.bravirex.facesignin.sqlite.db.Table;
import com.google.gson.annotations.SerializedName;

/**
 * 程序崩溃日志
 *
 */
@Table(tableName = "sys_app_crash_log")
public class AppCrashLogEntity {
    /**
     * Left at 0 by either constructor; the caller must set a distinct value first because
     * autoincrement is off.
     */
    @PrimaryKey(column = "id", autoincrement = false)
    @SerializedName("id")
    private long id;
    @Column(column = "app_log")
    private String appLog;

    public AppCrashLogEntity() {
    }

    public AppCrashLogEntity(String appLog) {
        this.appLog = appLog;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppLog() {
        return appLog;
    }

    public void setAppLog(String appLog) {
        this.appLog = appLog;
    }


}
