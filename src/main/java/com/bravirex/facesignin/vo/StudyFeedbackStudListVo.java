package com.bravirex.facesignin.vo;

/**
 * A student of a class group for a day: its feedback state (kind 0 none, 1 written, 2 sent), how
 * many parents read it, and the student's points.
 */
public class StudyFeedbackStudListVo {
    private Long studId;
    private String studName;
    private String imageUrl;
    private Integer score;
    private String studGroupsName;
    private String studClass;
    private Integer kind;
    private Integer readQty;

    public Long getStudId() {
        return studId;
    }

    public String getStudName() {
        return studName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getScore() {
        return score;
    }

    public String getStudGroupsName() {
        return studGroupsName;
    }

    public String getStudClass() {
        return studClass;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getReadQty() {
        return readQty;
    }
}
