/*
 * Bundles a list of StudClassEntity records with a list of StudentEntity records. Both lists have
 * package access, so code in this package can reach them directly as well as through the
 * accessors.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.StudClassEntity;
import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public class StudClassVo {

    List<StudClassEntity> classList;
    List<StudentEntity> studList;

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
