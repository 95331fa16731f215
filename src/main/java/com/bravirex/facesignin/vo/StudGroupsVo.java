/*
 * Carries three lists side by side: groups, classes and students. Nothing here links an element of
 * one list to an element of another. The lists have package access, start null, and each setter
 * keeps the reference it is given.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.StudClassEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public class StudGroupsVo {

    List<StudGroupsEntity> groupsList;
    List<StudClassEntity> classList;
    List<StudentEntity> studList;

    public List<StudGroupsEntity> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(List<StudGroupsEntity> groupsList) {
        this.groupsList = groupsList;
    }

    public List<StudClassEntity> getClassList() {
        return classList;
    }

    public void setClassList(List<StudClassEntity> classList) {
        this.classList = classList;
    }

    public List<StudentEntity> getStudList() {
        return studList;
    }

    public void setStudList(List<StudentEntity> studList) {
        this.studList = studList;
    }
}
