/*
 * Records that a notice was viewed, keyed by tenant, notice, student and parent ids. It also
 * carries tenant, parent and student names, the student's photo and the parent flag for display.
 * Every setter returns this, so a record can be filled in one chained expression. Nothing here
 * checks that the ids point to existing rows or that the names match them.
 */
package com.bravirex.facesignin.entity;

/**
 * 园所通知查看记录
 *
 */
public class SchoolNotifyViewLogEntity extends BaseEntity {
    private Long tenantId; // 租户ID
    private Long notifyId; // 通知ID
    private Long studId;
    private Long studParentId;
    /**
     * No values are described for kind, and any Integer, including null, is stored.
     */
    private Integer kind;
    /**
     * The fields from here down are display copies stored independently of the ids above, so
     * whoever builds the record must fill them.
     */
    private String tenName; // 租户名
    private String studParentName;
    private String studName;
    private String studImageUrl;
    /**
     * Same name and type as the flag in CuiPaymentPushLogEntity. Its values are not described here
     * either.
     */
    private Integer studParentFlag; // 家长标志

    public Long getTenantId() {
        return tenantId;
    }

    public SchoolNotifyViewLogEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getNotifyId() {
        return notifyId;
    }

    public SchoolNotifyViewLogEntity setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public SchoolNotifyViewLogEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public Long getStudParentId() {
        return studParentId;
    }

    public SchoolNotifyViewLogEntity setStudParentId(Long studParentId) {
        this.studParentId = studParentId;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public SchoolNotifyViewLogEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getTenName() {
        return tenName;
    }

    public SchoolNotifyViewLogEntity setTenName(String tenName) {
        this.tenName = tenName;
        return this;
    }

    public String getStudParentName() {
        return studParentName;
    }

    public SchoolNotifyViewLogEntity setStudParentName(String studParentName) {
        this.studParentName = studParentName;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public SchoolNotifyViewLogEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public SchoolNotifyViewLogEntity setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
        return this;
    }

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public SchoolNotifyViewLogEntity setStudParentFlag(Integer studParentFlag) {
        this.studParentFlag = studParentFlag;
        return this;
    }
}
