/*
 * Defines a tenant's roll-call group by name, a time window and a sort value. Start and end times
 * are plain Strings, and nothing here checks their format or that the start comes before the end.
 * setBegTime and setEndTime return void, while the other setters return this.
 */
package com.bravirex.facesignin.entity;

/**
 * 点名组Entity
 *
 */
public class RollCallGroupsEntity extends BaseEntity {

    private Long tenantId;
    private String groupsName; // 考勤组名称
    private String begTime; // 开始时间
    private String endTime; // 结束时间
    /**
     * An Integer, so it compares numerically, unlike RoleEntity's text sort key.
     */
    private Integer orderNo; // 排序值

    public Long getTenantId() {
        return tenantId;
    }

    public RollCallGroupsEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public RollCallGroupsEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public String getBegTime() {
        return begTime;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public RollCallGroupsEntity setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
        return this;
    }
}
