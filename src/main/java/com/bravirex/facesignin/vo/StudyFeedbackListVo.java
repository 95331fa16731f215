package com.bravirex.facesignin.vo;

/**
 * A class group's feedback for a day: the group, its head teacher, its students and how many of
 * them have been fed back (kind2).
 */
public class StudyFeedbackListVo {
    private Long id;
    private String groupsName;
    private String superUserName;
    private int studQty;
    private int kind2;

    public Long getId() {
        return id;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public String getSuperUserName() {
        return superUserName;
    }

    public int getStudQty() {
        return studQty;
    }

    public int getKind2() {
        return kind2;
    }
}
