/*
 * Holds one tenant's customer: a name, two contact/phone pairs, an address split into province,
 * city, county and street, a tag, notes, a map position, a kind code, a photo link and the
 * creating user. It is a data carrier with no validation, and every setter stores its argument
 * unchanged. Most setters return this for chaining, while setTagName and setContents return void
 * and so end a chain.
 */
package com.bravirex.facesignin.entity;

/**
 * 客户管理Entity
 *
 */
public class CustomerEntity extends BaseEntity {

    private Long tenantId;
    private String custName; // 客户名
    /**
     * Primary contact pair. The second pair below has the same shape and is set separately, so
     * either pair can be filled while the other stays null.
     */
    private String phone1; // 手机号
    private String contacts1; // 联系人
    private String phone2;
    private String contacts2;
    private String province; // 省
    private String city; // 市
    private String area; // 县
    private String address; // 详细地址
    private String tagName; // 标签名称
    private String contents; // 备注描述
    /**
     * Latitude and longitude are separate nullable Doubles, so one can be set without the other.
     * Code reading a position should check both.
     */
    private Double latitude; // 纬度
    private Double longitude; // 经度
    /**
     * Only codes 1 and 2 are described, but any Integer, including null, is accepted.
     */
    private Integer kind; // 1:招生客户,2:供应客户
    private String imageUrl; // 个人照片
    private Long createUserId; // 创建者
    public Long getTenantId() {
        return tenantId;
    }

    public CustomerEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CustomerEntity setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getCustName() {
        return custName;
    }

    public CustomerEntity setCustName(String custName) {
        this.custName = custName;
        return this;
    }

    public String getPhone1() {
        return phone1;
    }

    public CustomerEntity setPhone1(String phone1) {
        this.phone1 = phone1;
        return this;
    }

    public String getContacts1() {
        return contacts1;
    }

    public CustomerEntity setContacts1(String contacts1) {
        this.contacts1 = contacts1;
        return this;
    }

    public String getPhone2() {
        return phone2;
    }

    public CustomerEntity setPhone2(String phone2) {
        this.phone2 = phone2;
        return this;
    }

    public String getContacts2() {
        return contacts2;
    }

    public CustomerEntity setContacts2(String contacts2) {
        this.contacts2 = contacts2;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public CustomerEntity setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CustomerEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public CustomerEntity setArea(String area) {
        this.area = area;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public CustomerEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Returns void, so it cannot be chained like the setters above it. setContents below behaves
     * the same way.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Double getLatitude() {
        return latitude;
    }

    public CustomerEntity setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public CustomerEntity setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public CustomerEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public CustomerEntity setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
        return this;
    }
}
