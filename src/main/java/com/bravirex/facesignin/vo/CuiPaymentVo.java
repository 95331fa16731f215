/*
 * Combines one CuiPaymentEntity with its list of CuiPaymentGroupsStudEntity rows. Both setters
 * return this, so both values can be set in one chain.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.CuiPaymentEntity;
import com.bravirex.facesignin.entity.CuiPaymentGroupsStudEntity;

import java.util.List;

public class CuiPaymentVo {
    // 缴费基本信息
    private CuiPaymentEntity entity;
    // 缴费学生明细
    List<CuiPaymentGroupsStudEntity> studList;

    public CuiPaymentEntity getEntity() {
        return entity;
    }

    public CuiPaymentVo setEntity(CuiPaymentEntity entity) {
        this.entity = entity;
        return this;
    }

    public List<CuiPaymentGroupsStudEntity> getStudList() {
        return studList;
    }

    /**
     * The list reference is kept as passed, so the caller and this object share the same list.
     */
    public CuiPaymentVo setStudList(List<CuiPaymentGroupsStudEntity> studList) {
        this.studList = studList;
        return this;
    }
}
