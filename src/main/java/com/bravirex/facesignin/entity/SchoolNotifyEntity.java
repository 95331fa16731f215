/*
 * Holds one kindergarten notice for a tenant: a title, body text, image links and the number of
 * readers expected. The image list is a single comma-separated string that this class never
 * splits. Every setter returns this except setReadQty, which returns void.
 */
package com.bravirex.facesignin.entity;

/**
 * 幼儿园通知
 *
 */
public class SchoolNotifyEntity extends BaseEntity {

    private Long tenantId; // 租户ID
    private String title; // 标题
    private String contents; // 具体内容
    private String imageUrls; // 缩减后的图片地址,多个就用逗号隔开存储
    /**
     * A nullable Integer stored as given. Nothing here derives it from view records or stops it
     * going negative.
     */
    private Integer readQty; // 需要阅读总数

    public Long getTenantId() {
        return tenantId;
    }

    public SchoolNotifyEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SchoolNotifyEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public SchoolNotifyEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public SchoolNotifyEntity setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Integer getReadQty() {
        return readQty;
    }

    public void setReadQty(Integer readQty) {
        this.readQty = readQty;
    }
}
