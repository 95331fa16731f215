/*
 * Carries one student's row in a multi-day attendance listing: identity and photo link, class,
 * group and grade, three Boolean shift markers and five Integer fields, kind0 to kind4. It is a
 * plain mutable bean with no logic, and every getter returns exactly what the matching setter last
 * stored.
 */
package com.bravirex.facesignin.vo;

public class StudMoreDayAttListVo {
    /**
     * Every field is a wrapper type, so a new instance reports null rather than 0 or false for
     * anything not yet set. Auto-unboxing such a null into an int or boolean throws
     * NullPointerException.
     */
    private String imageUrl;
    private Long studId;
    private String studName;
    private String studClass;
    private String groupsName;
    private Integer grade;
    /**
     * The three shift markers are independent Booleans, so nothing here stops several from being
     * true at once or all from being null.
     */
    private Boolean shiftWuTuo;
    private Boolean shiftWanTuo;
    private Boolean shiftWanFu;
    /**
     * kind1 to kind4 are declared before kind0, but declaration order has no effect on the
     * accessors or on the values held.
     */
    private Integer kind1;
    private Integer kind2;
    private Integer kind3;
    private Integer kind4;
    private Integer kind0;

    public Long getStudId() {
        return studId;
    }

    public void setStudId(Long studId) {
        this.studId = studId;
    }

    public String getStudName() {
        return studName;
    }

    public void setStudName(String studName) {
        this.studName = studName;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getStudClass() {
        return studClass;
    }

    public void setStudClass(String studClass) {
        this.studClass = studClass;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getShiftWuTuo() {
        return shiftWuTuo;
    }

    public void setShiftWuTuo(Boolean shiftWuTuo) {
        this.shiftWuTuo = shiftWuTuo;
    }

    public Boolean getShiftWanTuo() {
        return shiftWanTuo;
    }

    public void setShiftWanTuo(Boolean shiftWanTuo) {
        this.shiftWanTuo = shiftWanTuo;
    }

    public Boolean getShiftWanFu() {
        return shiftWanFu;
    }

    public void setShiftWanFu(Boolean shiftWanFu) {
        this.shiftWanFu = shiftWanFu;
    }

    public Integer getKind0() {
        return kind0;
    }

    public void setKind0(Integer kind0) {
        this.kind0 = kind0;
    }

    public Integer getKind1() {
        return kind1;
    }

    public void setKind1(Integer kind1) {
        this.kind1 = kind1;
    }

    public Integer getKind2() {
        return kind2;
    }

    public void setKind2(Integer kind2) {
        this.kind2 = kind2;
    }

    public Integer getKind3() {
        return kind3;
    }

    public void setKind3(Integer kind3) {
        this.kind3 = kind3;
    }

    public Integer getKind4() {
        return kind4;
    }

    public void setKind4(Integer kind4) {
        this.kind4 = kind4;
    }
}
