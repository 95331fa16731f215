/*
 * Assigns each bindable property name an integer id, from 0 for _all to 9; DataBinderMapperImpl's
 * InnerBrLookup maps these same ids back to names.
 */
package com.bravirex.facesignin;

public class BR {
    public static final int _all = 0;
    public static final int compareResultList = 1;
    public static final int dataLengthNotice = 2;
    public static final int errorDumpConfig = 3;
    public static final int faceEntity = 4;
    public static final int faceEntityList = 5;
    public static final int hasFace = 6;
    public static final int notice = 7;
    public static final int position = 8;
    public static final int recognizeNotice = 9;
}
