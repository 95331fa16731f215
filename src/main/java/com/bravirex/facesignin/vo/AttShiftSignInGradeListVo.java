package com.bravirex.facesignin.vo;

/**
 * One row of a shift's statistics grouped by gender or by student group: the group's students and
 * how many of them are in each sign-in status (1 signed in, 2 leave, 3 hand-signed, 4 gone home).
 */
public class AttShiftSignInGradeListVo {
    private Integer gender;
    private String genderName;
    private Long groupsId;
    private String groupsName;
    private int studQty;
    private int kind1;
    private int kind2;
    private int kind3;
    private int kind4;

    public Integer getGender() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public Long getGroupsId() {
        return groupsId;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public int getStudQty() {
        return studQty;
    }

    public void setStudQty(int studQty) {
        this.studQty = studQty;
    }

    public int getKind1() {
        return kind1;
    }

    public int getKind2() {
        return kind2;
    }

    public int getKind3() {
        return kind3;
    }

    public int getKind4() {
        return kind4;
    }
}
