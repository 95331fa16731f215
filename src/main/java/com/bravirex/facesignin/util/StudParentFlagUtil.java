package com.bravirex.facesignin.util;

import java.util.Arrays;
import java.util.List;

/**
 * The parent's relation to the student, stored as a number (studParentFlag, the index into
 * {@link #getData()}), and its display label.
 */
public class StudParentFlagUtil {
    private static final List<String> NAMES = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他");

    /** The labels in flag order (a spinner's items: the selected index is the flag). */
    public static List<String> getData() {
        return NAMES;
    }

    /** The label of the flag; "" when the flag is missing or unknown. */
    public static String getByIndex(Integer index) {
        return index == null || index < 0 || index >= NAMES.size() ? "" : NAMES.get(index);
    }
}
