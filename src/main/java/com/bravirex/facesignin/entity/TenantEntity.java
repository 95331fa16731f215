package com.bravirex.facesignin.entity;

/**
 * 租户: a school (institution) on the platform, with its contact, edition and paid period.
 */
public class TenantEntity extends BaseEntity {
    private String tenName; // 机构名称
    private String phone; // 手机号,也是校长的登录帐号
    private String contacts; // 联系人
    private String imageUrl; // 机构图片
    private String payDate; // 付费日期 yyyy-MM-dd
    private String expireDate; // 到期日期 yyyy-MM-dd
    private Integer kind; // 0:停用,1:签到版,2:标准版,3:机构版,4:幼儿园版,5:实验版

    public String getTenName() {
        return tenName;
    }

    public String getPhone() {
        return phone;
    }

    public String getContacts() {
        return contacts;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getKind() {
        return kind;
    }

    public TenantEntity setKind(int kind) {
        this.kind = kind;
        return this;
    }
}
