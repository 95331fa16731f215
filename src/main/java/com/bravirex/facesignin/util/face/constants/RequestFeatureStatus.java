/*
 * Source-retained int constants for feature-extraction request states; the IntDef lets lint flag
 * ints outside these five values wherever the annotation is applied.
 */
package com.bravirex.facesignin.util.face.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RequestFeatureStatus.SEARCHING, RequestFeatureStatus.SUCCEED, RequestFeatureStatus.TO_RETRY, RequestFeatureStatus.FAILED, RequestFeatureStatus.DEFAULT})
@Retention(RetentionPolicy.SOURCE)
/**
 * 特征提取的请求状态
 */
public @interface RequestFeatureStatus {
    int SEARCHING = 0;
    int SUCCEED = 1;
    int TO_RETRY = 2;
    int FAILED = 3;
    // DEFAULT is -1, outside the 0 to 3 range used by the other states.
    int DEFAULT = -1;
}
