/*
 * Holds one record of a payment-reminder push sent to a student's parent within a group, plus
 * display fields (student name and photo, parent phone, group name, amount, payment category)
 * carried alongside it. It is a plain data carrier: values go in and out through the accessors,
 * and no method checks or converts them. Most setters return this so calls can be chained.
 * setStudParentQty, setKind1 through setKind4 and setAddPayId return void, so a chain must end
 * before any of them.
 */
package com.bravirex.facesignin.entity;

public class CuiPaymentPushLogEntity extends BaseEntity {

    private Long tenantId;
    private Long groupsId;
    private Long studId;
    private Long studParentId;
    /**
     * The listed codes are the only meanings given for this field, but nothing in the class
     * rejects other numbers or null.
     */
    private Integer kind; // 1:一般催款,2:补交采暑假,3:当前无缴费,4:当前余额够缴费,5:有效期<一周
    private Long createUserId;
    /**
     * Kept as text and never parsed here, so its format is whatever the writer stores.
     */
    private String readDate; // 阅读日期

    /**
     * The fields from here down are display values for the student, parent and group. They are set
     * independently of the ids above, so nothing keeps them in step with studId, studParentId or
     * groupsId.
     */
    private String studName;
    private String studImageUrl;
    private Integer studParentFlag; // 家长标志
    private Integer studParentQty; // 家长数
    private String phone; // 家长手机号

    private String groupsName; // 群组名称

    /**
     * A Double, so amounts are binary floating-point values and sums can pick up rounding error:
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double payMoney; // 缴费金额
    private String contents; // 缴费类别
    // 子类型
    private Integer kind1;
    private Integer kind2;
    private Integer kind3;
    private Integer kind4;
    private Long addPayId;
    public Long getTenantId() {
        return tenantId;
    }

    public CuiPaymentPushLogEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getGroupsId() {
        return groupsId;
    }

    public CuiPaymentPushLogEntity setGroupsId(Long groupsId) {
        this.groupsId = groupsId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public CuiPaymentPushLogEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public Long getStudParentId() {
        return studParentId;
    }

    public CuiPaymentPushLogEntity setStudParentId(Long studParentId) {
        this.studParentId = studParentId;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public CuiPaymentPushLogEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public CuiPaymentPushLogEntity setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
        return this;
    }

    public String getReadDate() {
        return readDate;
    }

    public CuiPaymentPushLogEntity setReadDate(String readDate) {
        this.readDate = readDate;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public CuiPaymentPushLogEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public CuiPaymentPushLogEntity setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
        return this;
    }

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public CuiPaymentPushLogEntity setStudParentFlag(Integer studParentFlag) {
        this.studParentFlag = studParentFlag;
        return this;
    }

    public Integer getStudParentQty() {
        return studParentQty;
    }

    /**
     * Returns void, unlike most setters in this class, so it cannot appear in the middle of a
     * fluent chain.
     */
    public void setStudParentQty(Integer studParentQty) {
        this.studParentQty = studParentQty;
    }

    public String getPhone() {
        return phone;
    }

    public CuiPaymentPushLogEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public CuiPaymentPushLogEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public CuiPaymentPushLogEntity setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public CuiPaymentPushLogEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public Integer getKind1() {
        return kind1;
    }

    /**
     * Like the other kind sub-code setters and setAddPayId, returns void rather than this.
     */
    public void setKind1(Integer kind1) {
        this.kind1 = kind1;
    }

    public Integer getKind2() {
        return kind2;
    }

    public void setKind2(Integer kind2) {
        this.kind2 = kind2;
    }


    public Integer getKind3() {
        return kind3;
    }

    public void setKind3(Integer kind3) {
        this.kind3 = kind3;
    }

    public Integer getKind4() {
        return kind4;
    }

    public void setKind4(Integer kind4) {
        this.kind4 = kind4;
    }

    public Long getAddPayId() {
        return addPayId;
    }

    public void setAddPayId(Long addPayId) {
        this.addPayId = addPayId;
    }
}
