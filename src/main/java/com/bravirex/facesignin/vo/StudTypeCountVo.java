/*
 * Holds a set of Integer headcounts for students, six grouped by shift and two by gender, with
 * plain getters and setters and no totals computed inside.
 */
package com.bravirex.facesignin.vo;

public class StudTypeCountVo {
    /**
     * All eight counts are Integer wrappers, so an unfilled count reads as null, not 0. Summing
     * them with int arithmetic unboxes each one and throws NullPointerException on any null.
     */
    private Integer shiftWuTuo;//午晚都不托
    private Integer shiftWanTuo;//晚托
    private Integer shiftWanFu;//晚辅
    private Integer shiftZhouTuo;//周托
    private Integer shiftYueTuo;//月托
    private Integer shiftOther;//其他
    /**
     * The two gender counts are separate fields, so nothing here keeps their sum equal to the sum
     * of the six shift counts.
     */
    private Integer genderQty1;//男
    private Integer genderQty0;//女

    public Integer getShiftWuTuo() {
        return shiftWuTuo;
    }

    public void setShiftWuTuo(Integer shiftWuTuo) {
        this.shiftWuTuo = shiftWuTuo;
    }

    public Integer getShiftWanTuo() {
        return shiftWanTuo;
    }

    public void setShiftWanTuo(Integer shiftWanTuo) {
        this.shiftWanTuo = shiftWanTuo;
    }

    public Integer getShiftWanFu() {
        return shiftWanFu;
    }

    public void setShiftWanFu(Integer shiftWanFu) {
        this.shiftWanFu = shiftWanFu;
    }

    public Integer getShiftZhouTuo() {
        return shiftZhouTuo;
    }

    public void setShiftZhouTuo(Integer shiftZhouTuo) {
        this.shiftZhouTuo = shiftZhouTuo;
    }

    public Integer getShiftYueTuo() {
        return shiftYueTuo;
    }

    public void setShiftYueTuo(Integer shiftYueTuo) {
        this.shiftYueTuo = shiftYueTuo;
    }

    public Integer getShiftOther() {
        return shiftOther;
    }

    public void setShiftOther(Integer shiftOther) {
        this.shiftOther = shiftOther;
    }

    public Integer getGenderQty1() {
        return genderQty1;
    }

    public void setGenderQty1(Integer genderQty1) {
        this.genderQty1 = genderQty1;
    }

    public Integer getGenderQty0() {
        return genderQty0;
    }

    public void setGenderQty0(Integer genderQty0) {
        this.genderQty0 = genderQty0;
    }
}
