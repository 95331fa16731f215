/*
 * Turns a numeric error code into the name of the matching constant, using reflection over
 * ErrorInfo for the face engine and over ArcSoftImageUtilError for the image library. "unknown
 * error" is returned when nothing matches.
 */
package com.bravirex.facesignin.util;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.imageutil.ArcSoftImageUtilError;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// 错误码工具类，将错误码转换成错误说明
public class ErrorCodeUtil {

    // 人脸算法库错误码
    public static String arcFaceErrorCodeToFieldName(int errorCode) {
        Field[] declaredFields = ErrorInfo.class.getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                // Only final fields are compared; the first one declared with a matching value
                // gives its name.
                if (Modifier.isFinal(field.getModifiers())) {
                    // These are static fields, so the object passed to get is ignored.
                    if ((int) field.get(ErrorInfo.class) == errorCode) {
                        return field.getName();
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "unknown error";
    }

    // 图片工具库错误码
    public static String imageUtilErrorCodeToFieldName(int errorCode) {
        // Same scan as above, over the image library's error class.
        Field[] declaredFields = ArcSoftImageUtilError.class.getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (Modifier.isFinal(field.getModifiers())) {
                    if ((int) field.get(ArcSoftImageUtilError.class) == errorCode) {
                        return field.getName();
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "unknown error";
    }
}
