/*
 * Links one student to one roll-call group within a tenant, and carries the group and student
 * names alongside the two ids for display. Every setter returns this, so a row can be built in one
 * chained expression.
 */
package com.bravirex.facesignin.entity;

/**
 * 点名考勤组中学生
 *
 */
public class RollCallGroupsStudEntity extends BaseEntity {

    private Long tenantId; // 租户ID
    private Long groupsId; // 考勤组ID
    private Long studId; // 学生ID
    /**
     * The names are held beside the ids with nothing tying them together, so changing groupsId
     * does not update groupsName.
     */
    private String groupsName; // 考勤组名称

    private String studName; // 学生姓名

    public Long getTenantId() {
        return tenantId;
    }

    public RollCallGroupsStudEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getGroupsId() {
        return groupsId;
    }

    public RollCallGroupsStudEntity setGroupsId(Long groupsId) {
        this.groupsId = groupsId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public RollCallGroupsStudEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public RollCallGroupsStudEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public RollCallGroupsStudEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }
}
