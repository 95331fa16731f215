/*
 * Four void handlers all take the same CuiPaymentEntity, so one implementer handles every action
 * on a record.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.CuiPaymentEntity;

public interface CuiPaymentOperateCallback {

    void btnOpenReport(CuiPaymentEntity entity);

    void btnOpenCopy(CuiPaymentEntity entity);

    void btnOpenDetail(CuiPaymentEntity entity);

    void btnDeleteBill(CuiPaymentEntity entity);

}
