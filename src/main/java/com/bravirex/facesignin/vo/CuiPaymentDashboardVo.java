/*
 * Bundles a CuiPaymentDashboard value with a list of CuiPaymentEntity records held as groupsList.
 * Both fields start null and are only stored and returned, with no copy or check.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.CuiPaymentEntity;

import java.util.List;

public class CuiPaymentDashboardVo {
    private CuiPaymentDashboard dashboard;
    private List<CuiPaymentEntity> groupsList;

    public CuiPaymentDashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(CuiPaymentDashboard dashboard) {
        this.dashboard = dashboard;
    }

    public List<CuiPaymentEntity> getGroupsList() {
        return groupsList;
    }

    public void setGroupsList(List<CuiPaymentEntity> groupsList) {
        this.groupsList = groupsList;
    }
}
