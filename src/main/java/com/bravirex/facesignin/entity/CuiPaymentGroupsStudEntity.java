/*
 * Links a student to a payment group. It holds the group id, the student id, display copies of the
 * group name, student name and image URL, and the date the student was added. Every setter returns
 * the object, so calls chain.
 */
package com.bravirex.facesignin.entity;

/**
 * Declares no constructor, so every field starts null.
 */
public class CuiPaymentGroupsStudEntity extends BaseEntity {
    /**
     * Set only through setTenantId.
     */
    private Long tenantId;
    // 缴费ID
    private Long groupsId;
    // 学员ID
    private Long studId;
    // 缴费名称
    private String groupsName;
    // 学员名称
    private String studName;
    // 学员头像
    private String studImageUrl;
    // 添加日期
    private String billDate;

    public Long getTenantId() {
        return tenantId;
    }

    public CuiPaymentGroupsStudEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getGroupsId() {
        return groupsId;
    }

    /**
     * Stores the payment group's id; groupsName is a separate field and is not looked up from it.
     */
    public CuiPaymentGroupsStudEntity setGroupsId(Long groupsId) {
        this.groupsId = groupsId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public CuiPaymentGroupsStudEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    /**
     * Returns this, e.g. setGroupsId(2L).setStudId(7L).setGroupsName("A").
     */
    public CuiPaymentGroupsStudEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public CuiPaymentGroupsStudEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    /**
     * Stores the URL string only; the image is neither loaded nor checked here.
     */
    public CuiPaymentGroupsStudEntity setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
        return this;
    }

    public String getBillDate() {
        return billDate;
    }

    /**
     * A plain string, stored without parsing or format checks.
     */
    public CuiPaymentGroupsStudEntity setBillDate(String billDate) {
        this.billDate = billDate;
        return this;
    }
}
