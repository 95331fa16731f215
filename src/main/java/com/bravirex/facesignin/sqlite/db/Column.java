/*
 * Maps a bean field to a named SQLite column for DBHelper; isNotNull defaults to false.
 */
package com.bravirex.facesignin.sqlite.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column();
    boolean isNotNull() default false;
}
