/*
 * Holds a tenant's student schedule group as a name, a student count and a sort value, with
 * setters that return this for chaining.
 */
package com.bravirex.facesignin.entity;

/**
 * 学生排班
 *
 */
public class StudGroupsEntity extends BaseEntity {

    public StudGroupsEntity() {

    }

    /**
     * Passes the id straight to the superclass constructor, so a group can be made from just its
     * id, such as new StudGroupsEntity(5L), with every other field left null.
     */
    public StudGroupsEntity(Long id) {
        super(id);
    }
    private Long tenantId; // 当前租户ID
    private Integer studQty; // 学生人数
    private String groupsName; // 排班名称
    private Integer orderBy; // 排序

    public Long getTenantId() {
        return tenantId;
    }

    public StudGroupsEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public StudGroupsEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public StudGroupsEntity setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Integer getStudQty() {
        return studQty;
    }

    public StudGroupsEntity setStudQty(Integer studQty) {
        this.studQty = studQty;
        return this;
    }

    /**
     * Prints as groupsName, and returns null when no name has been set.
     */
    @Override
    public String toString() {
        return this.groupsName;
    }
}
