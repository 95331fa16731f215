/*
 * One row of the sys_attend_shift table: the annotations map each field onto its column, with id
 * as a primary key that the table does not generate. The boxed constructor turns null numbers into
 * 0 and the three Boolean flags into 1 or 0, and the getters box them back. So a missing value
 * reads back as 0 or false, never null, while the String fields keep whatever was passed, null
 * included.
 */
package com.bravirex.facesignin.sqlite.entity;

import com.bravirex.facesignin.sqlite.db.Column;
import com.bravirex.facesignin.sqlite.db.PrimaryKey;
import com.bravirex.facesignin.sqlite.db.Table;

/**
 * 考勤班次 kept on the device (sys_attend_shift), so that the kiosk knows the shifts offline.
 * DBHelper stores only primitive and String fields, so the flags are kept as 0/1.
 */
@Table(tableName = "sys_attend_shift")
public class LocalAttendShiftEntity {
    /**
     * With autoincrement off, the stored key is whatever id the object holds; a row built with the
     * no-argument constructor or a null id gets key 0.
     */
    @PrimaryKey(column = "id", autoincrement = false)
    private long id;
    @Column(column = "tenant_id")
    private long tenantId;
    @Column(column = "attend_name")
    private String attendName;
    @Column(column = "beg_time")
    private String begTime;
    @Column(column = "end_time")
    private String endTime;
    @Column(column = "push")
    private int push;
    @Column(column = "manual_mode")
    private int manualMode;
    @Column(column = "enable_suffix")
    private int enableSuffix;
    @Column(column = "suffix_txt")
    private String suffixTxt;
    @Column(column = "remark")
    private String remark;
    @Column(column = "order_by")
    private int orderBy;
    @Column(column = "kind")
    private int kind;
    @Column(column = "flag")
    private int flag;

    public LocalAttendShiftEntity() {
    }

    public LocalAttendShiftEntity(Long id, Long tenantId, String attendName, String begTime, String endTime,
                                  Boolean push, Boolean manualMode, Boolean enableSuffix, String suffixTxt,
                                  String remark, Integer orderBy, Integer kind, Integer flag) {
        // Each null boxed number is stored as 0, e.g. a shift built with tenantId null reads back
        // getTenantId() == 0.
        this.id = id == null ? 0 : id;
        this.tenantId = tenantId == null ? 0 : tenantId;
        this.attendName = attendName;
        this.begTime = begTime;
        this.endTime = endTime;
        // Boolean.TRUE.equals treats both null and false as 0, so only an explicit true stores 1.
        this.push = Boolean.TRUE.equals(push) ? 1 : 0;
        this.manualMode = Boolean.TRUE.equals(manualMode) ? 1 : 0;
        this.enableSuffix = Boolean.TRUE.equals(enableSuffix) ? 1 : 0;
        this.suffixTxt = suffixTxt;
        this.remark = remark;
        this.orderBy = orderBy == null ? 0 : orderBy;
        this.kind = kind == null ? 0 : kind;
        this.flag = flag == null ? 0 : flag;
    }

    public Long getId() {
        return id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getAttendName() {
        return attendName;
    }

    public String getBegTime() {
        return begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Only a stored 1 reads as true; any other value, such as 0 or 2, reads as false.
     */
    public Boolean getPush() {
        return push == 1;
    }

    public Boolean getManualMode() {
        return manualMode == 1;
    }

    public Boolean getEnableSuffix() {
        return enableSuffix == 1;
    }

    public String getSuffixTxt() {
        return suffixTxt;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public Integer getKind() {
        return kind;
    }

    public Integer getFlag() {
        return flag;
    }
}
