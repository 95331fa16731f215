/*
 * Represents one payment record for a student: a payment name, amount, date and summary, plus a
 * string of selected student ids, and display copies of the student's name, image, grade, class
 * and the creator's name. The first seven setters return the object for chaining. The five display
 * setters return void.
 */
package com.bravirex.facesignin.entity;

// 缴费名单
public class CuiPaymentAddPayLogEntity extends BaseEntity {
    /**
     * Declares no constructor, so this and every other field start null.
     */
    private Long tenantId;
    // 学员ID
    private Long studId;
    // 缴费名称
    private String payName;
    // 缴费金额
    private Double payMoney;
    // 缴费日期
    private String payDate;
    // 摘要
    private String contents;
    // 选中的学员ID
    private String studIds;
    // 学员名称
    private String studName;
    // 头像
    private String studImageUrl;
    // 年级
    private Integer grade;
    // 班级
    private String studClass;
    // 添加人员
    private String createUserName;

    public Long getTenantId() {
        return tenantId;
    }

    public CuiPaymentAddPayLogEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public CuiPaymentAddPayLogEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getPayName() {
        return payName;
    }

    public CuiPaymentAddPayLogEntity setPayName(String payName) {
        this.payName = payName;
        return this;
    }

    /**
     * The amount is a Double, so sums carry binary rounding; e.g. 0.1 + 0.2 is
     * 0.30000000000000004.
     */
    public Double getPayMoney() {
        return payMoney;
    }

    public CuiPaymentAddPayLogEntity setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getPayDate() {
        return payDate;
    }

    /**
     * Stored as a plain string; nothing here parses or checks the date.
     */
    public CuiPaymentAddPayLogEntity setPayDate(String payDate) {
        this.payDate = payDate;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public CuiPaymentAddPayLogEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    /**
     * One string holding several selected ids, separate from the single studId; nothing here
     * splits or checks it.
     */
    public String getStudIds() {
        return studIds;
    }

    public CuiPaymentAddPayLogEntity setStudIds(String studIds) {
        this.studIds = studIds;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    /**
     * Returns void, so it ends any chain built with the setters above it.
     */
    public void setStudName(String studName) {
        this.studName = studName;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public void setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
    }

    public Integer getGrade() {
        return grade;
    }

    /**
     * Stored as an Integer code without range checks.
     */
    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getStudClass() {
        return studClass;
    }

    public void setStudClass(String studClass) {
        this.studClass = studClass;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

}
