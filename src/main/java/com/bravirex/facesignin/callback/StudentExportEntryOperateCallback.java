/*
 * No arguments are passed; implementers derive the selected count from their own data.
 */
package com.bravirex.facesignin.callback;

// 对StudentEntity实体对象的操作按钮点击回调
public interface StudentExportEntryOperateCallback {

    void countSelectedStudQty();

}
