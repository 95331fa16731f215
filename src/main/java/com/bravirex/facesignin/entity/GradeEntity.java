/*
 * Pairs a grade type code with its display name. The no-argument constructor leaves both fields
 * null, while the two-argument one sets both at once.
 */
package com.bravirex.facesignin.entity;

/**
 * 年级
 */
public class GradeEntity {

    public GradeEntity() {
    }

    public GradeEntity(Integer gradeKind, String gradeName) {
        this.gradeKind = gradeKind;
        this.gradeName = gradeName;
    }

    private Integer gradeKind; // 年级类型
    private String gradeName; // 年级名称

    public Integer getGradeKind() {
        return gradeKind;
    }

    public void setGradeKind(Integer gradeKind) {
        this.gradeKind = gradeKind;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
