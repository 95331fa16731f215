package com.bravirex.facesignin.vo;

/**
 * Temporary (replaced by the attend branch): one push of a sign-in record to a parent, as the
 * push-log list reads it, so that the screens that reach it compile.
 */
public class FaceSignInViewPushLogVo extends com.bravirex.facesignin.entity.BaseEntity {
    private Integer studParentFlag;
    private Integer kind;

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public Integer getKind() {
        return kind;
    }
}
