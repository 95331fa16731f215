/*
 * Holds one report row that joins tenant, student, course and sign-in data: ids and names, a class
 * string, an image URL, the attend id and name, four course quantities, a kind with its quantity,
 * and a signInId. Each setter stores its argument and returns this, so a row can be filled in one
 * chained expression. No value is computed here. Any relation among courseTotalQty, courseQty,
 * useCourseQty and courseStock is kept only by the code that sets them. Every field is a wrapper
 * or String and reads null until set.
 */
package com.bravirex.facesignin.vo;

public class FaceSignInCourseReportVo {
    private Long tenantId;
    private String tenName;
    private Long studId;
    private String studName;
    private String studClass;
    private String imageUrl;
    private Long attendId;
    private String attendName;
    /**
     * The quantities are Integer, so arithmetic on them after unboxing throws NullPointerException
     * if a value was never set.
     */
    private Integer courseTotalQty;
    private Integer courseQty;
    private Integer useCourseQty;
    private Integer courseStock;
    /**
     * kind and kindQty are independent fields; nothing here checks that kindQty fits kind.
     */
    private Integer kind;
    private Integer kindQty;
    /**
     * signInId is a Long like the other ids, so it reads null until setSignInId is called.
     */
    private Long signInId;

    public Long getTenantId() {
        return tenantId;
    }

    public FaceSignInCourseReportVo setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTenName() {
        return tenName;
    }

    public FaceSignInCourseReportVo setTenName(String tenName) {
        this.tenName = tenName;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public FaceSignInCourseReportVo setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public FaceSignInCourseReportVo setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public String getStudClass() {
        return studClass;
    }

    public FaceSignInCourseReportVo setStudClass(String studClass) {
        this.studClass = studClass;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public FaceSignInCourseReportVo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Long getAttendId() {
        return attendId;
    }

    public FaceSignInCourseReportVo setAttendId(Long attendId) {
        this.attendId = attendId;
        return this;
    }

    public String getAttendName() {
        return attendName;
    }

    public FaceSignInCourseReportVo setAttendName(String attendName) {
        this.attendName = attendName;
        return this;
    }

    public Integer getCourseTotalQty() {
        return courseTotalQty;
    }

    public FaceSignInCourseReportVo setCourseTotalQty(Integer courseTotalQty) {
        this.courseTotalQty = courseTotalQty;
        return this;
    }

    public Integer getCourseQty() {
        return courseQty;
    }

    public FaceSignInCourseReportVo setCourseQty(Integer courseQty) {
        this.courseQty = courseQty;
        return this;
    }

    public Integer getUseCourseQty() {
        return useCourseQty;
    }

    public FaceSignInCourseReportVo setUseCourseQty(Integer useCourseQty) {
        this.useCourseQty = useCourseQty;
        return this;
    }

    public Integer getCourseStock() {
        return courseStock;
    }

    public FaceSignInCourseReportVo setCourseStock(Integer courseStock) {
        this.courseStock = courseStock;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public FaceSignInCourseReportVo setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Integer getKindQty() {
        return kindQty;
    }

    public FaceSignInCourseReportVo setKindQty(Integer kindQty) {
        this.kindQty = kindQty;
        return this;
    }

    public Long getSignInId() {
        return signInId;
    }

    public FaceSignInCourseReportVo setSignInId(Long signInId) {
        this.signInId = signInId;
        return this;
    }
}
