/*
 * Bundles a student record with that student's shift-link list and group-link list into one object
 * that is read and written as a unit.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.AttendShiftStudEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public class StudentFormVo {
    private StudentEntity student;
    /**
     * The setters store the given list references without copying, so a caller that later changes
     * its list also changes what this object returns.
     */
    private List<AttendShiftStudEntity> studShiftList;
    private List<StudGroupsEntity> studGroupsList;

    public StudentEntity getStudent() {
        return student;
    }

    public void setStudent(StudentEntity student) {
        this.student = student;
    }

    public List<AttendShiftStudEntity> getStudShiftList() {
        return studShiftList;
    }

    public void setStudShiftList(List<AttendShiftStudEntity> studShiftList) {
        this.studShiftList = studShiftList;
    }

    public List<StudGroupsEntity> getStudGroupsList() {
        return studGroupsList;
    }

    public void setStudGroupsList(List<StudGroupsEntity> studGroupsList) {
        this.studGroupsList = studGroupsList;
    }
}
