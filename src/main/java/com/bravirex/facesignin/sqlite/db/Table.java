/*
 * Names the SQLite table a bean class maps to; DBHelper's class-based methods throw without it.
 */
package com.bravirex.facesignin.sqlite.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表名注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String tableName();
}
