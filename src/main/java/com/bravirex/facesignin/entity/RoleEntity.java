/*
 * Holds a tenant's role as a name, a kind code and a sort key, each with a setter that returns
 * this for chaining.
 */
package com.bravirex.facesignin.entity;

/**
 * 角色Entity
 *
 */
public class RoleEntity extends BaseEntity {

    private Long tenantId;  // 当前租户ID
    private String roleName;
    private Integer kind; // 1:系统管理员,2:考勤签到组 ...9:其它
    /**
     * The sort key is a String, so sorting it as stored uses text order, where "10" comes before
     * "9".
     */
    private String orderNo; // 排序号

    public Long getTenantId() {
        return tenantId;
    }

    public RoleEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public RoleEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public RoleEntity setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    /**
     * Returns only roleName, so a role prints as its name and returns null when no name has been
     * set.
     */
    @Override
    public String toString() {
        return this.roleName;
    }
}
