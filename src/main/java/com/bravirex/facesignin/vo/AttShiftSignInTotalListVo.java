/*
 * Holds one totals row keyed by attendId, with its name and three counters: kind1, kind2 and
 * kind4. There is no kind3 field. Setters return void, and every field reads null until set.
 */
package com.bravirex.facesignin.vo;

public class AttShiftSignInTotalListVo {
    private Long attendId;
    private String attendName;
    private Integer kind1;
    private Integer kind2;
    private Integer kind4;

    public Long getAttendId() {
        return attendId;
    }

    public void setAttendId(Long attendId) {
        this.attendId = attendId;
    }

    public String getAttendName() {
        return attendName;
    }

    public void setAttendName(String attendName) {
        this.attendName = attendName;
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

    public Integer getKind4() {
        return kind4;
    }

    public void setKind4(Integer kind4) {
        this.kind4 = kind4;
    }
}
