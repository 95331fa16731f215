package com.bravirex.facesignin.vo;

/**
 * A parent's reading of a student's feedback: the student, the parent's relation and when.
 */
public class StudyFeedbackViewLogVo {
    private String studImageUrl;
    private String studName;
    private Integer studParentFlag;
    private String createDate;

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public String getStudName() {
        return studName;
    }

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public String getCreateDate() {
        return createDate;
    }
}
