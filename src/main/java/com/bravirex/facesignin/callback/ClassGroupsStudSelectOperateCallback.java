/*
 * Declares no methods; implementing it adds a type but no behaviour.
 */
package com.bravirex.facesignin.callback;

public interface ClassGroupsStudSelectOperateCallback {

}
