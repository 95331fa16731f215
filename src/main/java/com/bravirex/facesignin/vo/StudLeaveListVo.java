/*
 * Holds one row of a student leave list: student id and name, groups name, grade, class string,
 * image URL, three shift flags and a leave count. Setters return void, and every field is a
 * wrapper or String that reads null until set.
 */
package com.bravirex.facesignin.vo;

public class StudLeaveListVo {
    private Long studId;
    private String studName;
    private String groupsName;
    /**
     * grade is an Integer stored as given, with no range check.
     */
    private Integer grade;
    private String studClass;
    private String imageUrl;
    /**
     * shiftWuTuo, shiftWanTuo and shiftWanFu are separate Boolean fields, so a row can have any
     * mix of them as true, false or null.
     */
    private Boolean shiftWuTuo;
    private Boolean shiftWanTuo;
    private Boolean shiftWanFu;
    /**
     * leaveQty is only stored; nothing here counts leaves or keeps the value at or above zero.
     */
    private Integer leaveQty;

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

    public Integer getLeaveQty() {
        return leaveQty;
    }

    public void setLeaveQty(Integer leaveQty) {
        this.leaveQty = leaveQty;
    }
}
