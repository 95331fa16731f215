package com.bravirex.facesignin.vo;

/**
 * The fee dashboard's counts: all students, and those whose bill runs out in 15 days or less
 * (expired included), in 15 to 60 days, and in more than 60 days. A missing count shows as 0.
 */
public class CuiPaymentDashboard {
    private Integer studQty;
    private Integer d1;
    private Integer d2;
    private Integer d3;

    public Integer getStudQty() {
        return studQty;
    }

    public Integer getD1() {
        return d1;
    }

    public Integer getD2() {
        return d2;
    }

    public Integer getD3() {
        return d3;
    }
}
