/*
 * Names one class of students in a tenant and carries its student count. setTenantId returns void,
 * so a chain can only start after the tenant id is set, using setStudClass and setStudQty.
 */
package com.bravirex.facesignin.entity;

/**
 * 用于学生的班级实体类
 *
 */
public class StudClassEntity extends BaseEntity {

    private Long tenantId;
    private String studClass;
    private Integer studQty; // 分班对应学生数

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getStudClass() {
        return studClass;
    }

    public StudClassEntity setStudClass(String studClass) {
        this.studClass = studClass;
        return this;
    }

    public Integer getStudQty() {
        return studQty;
    }

    public StudClassEntity setStudQty(Integer studQty) {
        this.studQty = studQty;
        return this;
    }
}
