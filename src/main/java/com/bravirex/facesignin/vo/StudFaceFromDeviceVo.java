package com.bravirex.facesignin.vo;

import java.util.List;

/**
 * A face terminal's answer to "request persons": its code, how many persons it holds, and one
 * page of them.
 */
public class StudFaceFromDeviceVo {
    private int code;
    private int total;
    private List<RegFaceDeviceVo> persons;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<RegFaceDeviceVo> getPersons() {
        return persons;
    }
}
