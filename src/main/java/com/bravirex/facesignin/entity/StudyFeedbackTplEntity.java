/*
 * Holds a reusable review template: contents, a sort value, a kind code and a visibility code,
 * plus an mSelected flag carried on the object. Every setter except setmSelected returns this for
 * chaining, and none of them checks its value.
 */
package com.bravirex.facesignin.entity;

/**
 * 模板化点评
 */
public class StudyFeedbackTplEntity extends BaseEntity {
    private Long tenantId;
    private String contents; //内容
    /**
     * A plain Integer; sorting by it is left to callers, and this class does not prevent equal or
     * null values.
     */
    private Integer orderBy; //排序
    private Integer kind;   //种类
    private Integer share;  //点评可见性
    private Boolean mSelected;

    public Long getTenantId() {
        return tenantId;
    }

    public StudyFeedbackTplEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public StudyFeedbackTplEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public StudyFeedbackTplEntity setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public StudyFeedbackTplEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Integer getShare() {
        return share;
    }

    public StudyFeedbackTplEntity setShare(Integer share) {
        this.share = share;
        return this;
    }

    public Boolean getmSelected() {
        return mSelected;
    }

    /**
     * Returns void, unlike the other setters. Its name keeps the lower-case m, so it is not
     * setMSelected.
     */
    public void setmSelected(Boolean mSelected) {
        this.mSelected = mSelected;
    }
}
