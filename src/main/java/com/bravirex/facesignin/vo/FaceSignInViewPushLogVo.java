package com.bravirex.facesignin.vo;

/**
 * One push of a sign-in record to a parent: the parent's relation, the result (1 = sent) and when.
 */
public class FaceSignInViewPushLogVo {
    private Integer studParentFlag;
    private Integer kind;
    private String createDate;

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public Integer getKind() {
        return kind;
    }

    public String getCreateDate() {
        return createDate;
    }
}
