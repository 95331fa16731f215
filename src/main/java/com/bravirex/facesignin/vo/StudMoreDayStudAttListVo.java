/*
 * Pairs a date with an Integer kind; the date is a plain String with no format check, and either
 * field may be null.
 */
package com.bravirex.facesignin.vo;

public class StudMoreDayStudAttListVo {
    private String attDate;
    private Integer kind;

    public String getAttDate() {
        return attDate;
    }

    public void setAttDate(String attDate) {
        this.attDate = attDate;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }
}
