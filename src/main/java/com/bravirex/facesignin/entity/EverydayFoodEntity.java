/*
 * Holds a tenant's daily menu entry as a text description plus image links packed into one string.
 * The class never splits or joins that string, so callers must handle the comma separation
 * themselves.
 */
package com.bravirex.facesignin.entity;

/**
 * 每日食谱管理Entity
 *
 */
public class EverydayFoodEntity extends BaseEntity {

    private Long tenantId;
    private String imageUrls; // 缩减后的图片地址,多个就用逗号隔开存储
    private String contents; // 日期+菜内容

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
