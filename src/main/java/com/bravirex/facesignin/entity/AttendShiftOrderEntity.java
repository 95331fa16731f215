/*
 * Records a student's order of course hours for a shift. It links attendId to the shift and studId
 * to the student, holds the ordered quantity, amount and push switch, and carries display copies
 * of the student name, image URL, creator name and shift name. Every setter returns the object, so
 * calls chain.
 */
package com.bravirex.facesignin.entity;

/**
 * No constructor is declared, so only the default one exists and every field here starts null.
 */
public class AttendShiftOrderEntity extends BaseEntity {
    /**
     * Set only through setTenantId, like every field in this class.
     */
    private Long tenantId;
    // 班次编号
    private Long attendId;
    // 学员编号
    private Long studId;
    // 订购课时
    private Integer orderCourseQty;
    // 订购金额
    private Double orderCourseMoney;
    // 是否推送微信消息
    private Boolean push;
    // 备注
    private String remark;
    // 学员名称
    private String studName;
    // 学员头像
    private String studImageUrl;
    // 添加人员名称
    private String createUserName;
    // 班次名称
    private String attendName;

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Returning this allows chaining, e.g. new
     * AttendShiftOrderEntity().setAttendId(3L).setStudId(7L).setOrderCourseQty(10).
     */
    public AttendShiftOrderEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getAttendId() {
        return attendId;
    }

    public AttendShiftOrderEntity setAttendId(Long attendId) {
        this.attendId = attendId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public AttendShiftOrderEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    /**
     * Null until set; unboxing a null Integer into an int throws a NullPointerException.
     */
    public Integer getOrderCourseQty() {
        return orderCourseQty;
    }

    public AttendShiftOrderEntity setOrderCourseQty(Integer orderCourseQty) {
        this.orderCourseQty = orderCourseQty;
        return this;
    }

    /**
     * The amount is a Double, so arithmetic carries binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Format it before display.
     */
    public Double getOrderCourseMoney() {
        return orderCourseMoney;
    }

    public AttendShiftOrderEntity setOrderCourseMoney(Double orderCourseMoney) {
        this.orderCourseMoney = orderCourseMoney;
        return this;
    }

    public Boolean getPush() {
        return push;
    }

    public AttendShiftOrderEntity setPush(Boolean push) {
        this.push = push;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public AttendShiftOrderEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public AttendShiftOrderEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public AttendShiftOrderEntity setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
        return this;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public AttendShiftOrderEntity setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
        return this;
    }

    public String getAttendName() {
        return attendName;
    }

    /**
     * Independent of attendId, so changing one does not update the other.
     */
    public AttendShiftOrderEntity setAttendName(String attendName) {
        this.attendName = attendName;
        return this;
    }
}
