/*
 * Links a student to a shift on a given bill date, with that entry's own start and end times and a
 * copy of the shift name. Setters return the object so calls chain, and fields start null.
 */
package com.bravirex.facesignin.entity;

/**
 * Declares no constructor, so only the default one is available.
 */
public class AttendShiftStudEntity extends BaseEntity {
    // 租户ID
    private Long tenantId;
    // 班次编号
    private Long attendId;
    // 学员编号
    private Long studId;
    // 生成日期
    private String billDate;
    // 开始时间
    private String begTime;
    // 结束时间
    private String endTime;
    // 班次名称
    private String attendName;

    public Long getTenantId() {
        return tenantId;
    }

    public AttendShiftStudEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getAttendId() {
        return attendId;
    }

    /**
     * Returns this, so an entry can be built in one chain, e.g.
     * setAttendId(3L).setStudId(7L).setBillDate(d).
     */
    public AttendShiftStudEntity setAttendId(Long attendId) {
        this.attendId = attendId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public AttendShiftStudEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getBillDate() {
        return billDate;
    }

    /**
     * Stored as a plain string; nothing here parses or checks the date.
     */
    public AttendShiftStudEntity setBillDate(String billDate) {
        this.billDate = billDate;
        return this;
    }

    public String getBegTime() {
        return begTime;
    }

    /**
     * This entry's own time string, separate from the times held by AttendShiftEntity; setting one
     * does not change the other.
     */
    public AttendShiftStudEntity setBegTime(String begTime) {
        this.begTime = begTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public AttendShiftStudEntity setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getAttendName() {
        return attendName;
    }

    public AttendShiftStudEntity setAttendName(String attendName) {
        this.attendName = attendName;
        return this;
    }
}
