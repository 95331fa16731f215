/*
 * Holds an account's id, tenant id and school name, login name and password, profile details,
 * activation data, device fingerprint, flag, kind and expiry date. All setters except setId return
 * this, so values can be chained in one expression.
 */
package com.bravirex.facesignin.vo;

public class SwitchLoginVo {
    /**
     * setId returns void, unlike the other setters here, so it cannot appear in a setter chain and
     * must be called as its own statement.
     */
    private Long id;
    private Long tenantId;
    private String tenName;//校园名
    private String loginName;//登录名
    private String userName;//姓名
    private String password;
    private String imageUrl;//头像
    private Integer gender;//性别 0=女 1=男
    private String activeKey;//激活码
    private String activeVersion;//激活版本号
    /**
     * Activation and expiry dates are Strings, so this class neither parses them nor checks their
     * format.
     */
    private String activeDate;//激活日期
    private String deviceFinger;//设备指纹;用于标识具体的设备;值创建时,不要赋；
    /**
     * setFlag stores any Integer, including null or values of 10 and above; the per-device limit
     * stated beside the field is not checked in this class.
     */
    private Integer flag;//设备编号。一个租户在一个设备上，登录用的识别编号。distinctFlag-每个设备上的允许帐号数必须小于10个。

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Returning this lets a caller build an instance in one expression, for example new
     * SwitchLoginVo().setTenantId(5L).setLoginName(name), where each call returns the same object.
     */
    public SwitchLoginVo setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTenName() {
        return tenName;
    }

    public SwitchLoginVo setTenName(String tenName) {
        this.tenName = tenName;
        return this;
    }

    public String getLoginName() {
        return loginName;
    }

    public SwitchLoginVo setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public SwitchLoginVo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public SwitchLoginVo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SwitchLoginVo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Integer getGender() {
        return gender;
    }

    public SwitchLoginVo setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public SwitchLoginVo setActiveKey(String activeKey) {
        this.activeKey = activeKey;
        return this;
    }

    public String getActiveVersion() {
        return activeVersion;
    }

    public SwitchLoginVo setActiveVersion(String activeVersion) {
        this.activeVersion = activeVersion;
        return this;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public SwitchLoginVo setActiveDate(String activeDate) {
        this.activeDate = activeDate;
        return this;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public SwitchLoginVo setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public SwitchLoginVo setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public Long getKind() {
        return kind;
    }

    public SwitchLoginVo setKind(Long kind) {
        this.kind = kind;
        return this;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public SwitchLoginVo setExpireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    /**
     * kind and expireDate are declared after the accessors that use them. Java allows this, since
     * field order inside a class does not affect access.
     */
    private Long kind;//0=教师 10=管理人员 100=测试人员
    private String expireDate;//到期日期
}
