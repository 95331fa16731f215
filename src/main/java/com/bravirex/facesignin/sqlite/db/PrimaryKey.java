/*
 * Marks a bean's key field and column; autoincrement, true by default, makes DBHelper omit the
 * field on insert and update.
 */
package com.bravirex.facesignin.sqlite.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    String column();
    boolean autoincrement() default true;
}
