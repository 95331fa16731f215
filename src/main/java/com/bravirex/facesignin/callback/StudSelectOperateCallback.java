/*
 * Parameterless, so the implementer recounts selected students from state it already holds.
 */
package com.bravirex.facesignin.callback;

// 对StudentEntity实体对象的操作按钮点击回调
public interface StudSelectOperateCallback {

    void countSelectedStudQty();

}
