/*
 * Describes one entry in a list of students who have not signed in: tenant, student id and name,
 * attendId, and a selection flag. Each setter returns this for chaining, and every field reads
 * null until set.
 */
package com.bravirex.facesignin.vo;

public class FaceNotSignInStudVo {
    private Long tenantId;
    private Long studId;
    private String studName;
    private Long attendId;
    private Boolean mSelected;

    public Long getTenantId() {
        return tenantId;
    }

    public FaceNotSignInStudVo setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public FaceNotSignInStudVo setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public FaceNotSignInStudVo setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public Long getAttendId() {
        return attendId;
    }

    public FaceNotSignInStudVo setAttendId(Long attendId) {
        this.attendId = attendId;
        return this;
    }

    /**
     * The accessors are named getmSelected and setmSelected and keep the lowercase m, so any code
     * that calls them by name must use that spelling. The Boolean may also be null.
     */
    public Boolean getmSelected() {
        return mSelected;
    }

    public FaceNotSignInStudVo setmSelected(Boolean mSelected) {
        this.mSelected = mSelected;
        return this;
    }
}
