/*
 * Holds one parent record tied to a student through studId, with name, phone, flag and kind codes,
 * a WeChat open id and an image URL. Fields start as null and setters store values without checks.
 * Every setter except setImageUrl returns this for chaining. There is no constructor that takes an
 * id, unlike StudentEntity.
 */
package com.bravirex.facesignin.entity;

public class StudentParentEntity extends BaseEntity {
    private Long tenantId;
    /**
     * A plain Long; nothing here checks that the student exists or shares this record's tenantId.
     */
    private Long studId;    //学生Id
    private String name;    //姓名
    private String phone;   //电话
    private Integer flag;   //标识
    private Integer kind;   //类型
    private String wxOpenId;    //微信号
    private String imageUrl;    //头像

    public Long getTenantId() {
        return tenantId;
    }

    public StudentParentEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public StudentParentEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getName() {
        return name;
    }

    public StudentParentEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public StudentParentEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public StudentParentEntity setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public StudentParentEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public StudentParentEntity setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
