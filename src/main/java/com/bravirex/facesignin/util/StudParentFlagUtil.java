package com.bravirex.facesignin.util;

import java.util.Arrays;
import java.util.List;

/**
 * A parent's relation to the student: the flag stored for a parent is the index into this list.
 */
public class StudParentFlagUtil {
    private static final List<String> DATA = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他");

    public static List<String> getData() {
        return DATA;
    }

    /** The relation of the flag; empty for none or one out of the list. */
    public static String getByIndex(Integer flag) {
        return flag == null || flag < 0 || flag >= DATA.size() ? "" : DATA.get(flag);
    }
}
