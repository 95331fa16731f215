/*
 * Holds one payment item: its group name, amount, long and short descriptions, a payment QR-code
 * image URL, a kind code, and creation date and creator name. Every setter returns the object, so
 * calls chain.
 */
package com.bravirex.facesignin.entity;

/**
 * Unlike the other entities here, it does not extend BaseEntity and declares its own id.
 */
public class CuiPaymentEntity {
    /**
     * Written only through setId, which also returns this.
     */
    private Long id;
    /**
     * Set only through setTenantId.
     */
    private Long tenantId;
    // 分类
    private String groupsName;
    // 缴费金额
    private Double payMoney;
    // 缴费说明
    private String contents;
    // 缴费简述
    private String shortContents;
    // 收款码图
    private String payQrcodeUrl;
    // 分类
    private Integer kind;
    // 创建日期
    private String createDate;
    // 创建人员
    private String createUserName;

    public Long getId() {
        return id;
    }

    /**
     * Returns this, e.g. new CuiPaymentEntity().setId(1L).setPayMoney(50.0).setKind(2).
     */
    public CuiPaymentEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public CuiPaymentEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public CuiPaymentEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    /**
     * The amount is a Double, so arithmetic on it carries binary rounding.
     */
    public Double getPayMoney() {
        return payMoney;
    }

    public CuiPaymentEntity setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public CuiPaymentEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public String getShortContents() {
        return shortContents;
    }

    public CuiPaymentEntity setShortContents(String shortContents) {
        this.shortContents = shortContents;
        return this;
    }

    public String getPayQrcodeUrl() {
        return payQrcodeUrl;
    }

    /**
     * Stores only the image URL string; the image is not fetched or checked here.
     */
    public CuiPaymentEntity setPayQrcodeUrl(String payQrcodeUrl) {
        this.payQrcodeUrl = payQrcodeUrl;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    /**
     * groupsName and kind are both described as category, yet they are separate fields: one a
     * name, the other an Integer code. Setting one does not change the other.
     */
    public CuiPaymentEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Kept as a string as given, without parsing.
     */
    public CuiPaymentEntity setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public CuiPaymentEntity setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
        return this;
    }
}
