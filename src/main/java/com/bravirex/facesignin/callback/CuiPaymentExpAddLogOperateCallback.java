/*
 * Single void handler receiving the CuiPaymentAddPayLogEntity it should act upon.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.CuiPaymentAddPayLogEntity;

public interface CuiPaymentExpAddLogOperateCallback {

    void btnDeleteBill(CuiPaymentAddPayLogEntity entity);

}
