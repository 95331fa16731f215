package com.bravirex.facesignin.util;

import java.util.Arrays;
import java.util.List;

/**
 * A parent's relation to the student: the stored flag is the index into this list.
 */
public class StudParentFlagUtil {
    private static final List<String> DATA = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他");

    public static List<String> getData() {
        return DATA;
    }

    public static String getByIndex(Integer index) {
        return index == null || index < 0 || index >= DATA.size() ? "" : DATA.get(index);
    }
}
