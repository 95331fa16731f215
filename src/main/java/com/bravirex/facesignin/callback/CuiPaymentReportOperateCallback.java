/*
 * Mixes an event handler, given the entity and its int position, with a query returning the
 * selected tab index.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.CuiPaymentPushLogEntity;

// 对CuiPaymentPushLogEntity实体对象的操作按钮点击回调
public interface CuiPaymentReportOperateCallback {

    void showOperateMenu(CuiPaymentPushLogEntity entity, int position);

    int getTabSelectedIndex();

}
