package com.bravirex.facesignin.entity;

/**
 * Fields every server record shares: its id and its creation and update times
 * (yyyy-MM-dd HH:mm:ss).
 */
public class BaseEntity {
    private Long id;
    private String createDate;
    private String updateDate;

    public BaseEntity() {
    }

    public BaseEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
