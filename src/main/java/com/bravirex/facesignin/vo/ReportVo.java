/*
 * Groups the sign-in records and the student records for a report into one object.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.StudentEntity;

import java.util.List;

public class ReportVo {

    /**
     * signInData has package access, unlike studData, so classes in this package can read or
     * replace it without the accessors.
     */
    List<FaceSignInVo> signInData;
    private List<StudentEntity> studData;

    public List<StudentEntity> getStudData() {
        return studData;
    }

    public void setStudData(List<StudentEntity> studData) {
        this.studData = studData;
    }

    public List<FaceSignInVo> getSignInData() {
        return signInData;
    }

    public void setSignInData(List<FaceSignInVo> signInData) {
        this.signInData = signInData;
    }
}
