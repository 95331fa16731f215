/*
 * Gathers what is known about a signed-in user: tenant and school details, login and profile
 * fields, activation data, device fingerprint, several role codes and a SaTokenInfo object. It is
 * a plain bean with void setters, so values are set one statement at a time, and each getter
 * returns what was last stored.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.SaTokenInfo;

public class UserInfoVo {
    private Long tenantId;
    private String loginName;//登录名
    private String userName;//姓名
    private String imageUrl;//头像
    private Integer gender;//性别 0=女 1=男
    private String activeKey;//激活码
    private String activeVersion;//激活版本号
    private String activeDate;//激活日期
    /**
     * Stored as an opaque String; this class applies no format or length check.
     */
    private String deviceFinger;//设备指纹;用于标识具体的设备;
    /**
     * No initializer is given, so a new instance holds null here rather than any default value
     * until setAuthKind is called.
     */
    private Integer authKind;//员工类型-0=员工,10=教务,11=年纪组长(owner=1表示是自己组的组长),20=教师,21=班主任 25=秘书 30=行政(用于班主任前备选)，100=安保。默认=10。
    private Integer flag;//设备编号。一个租户在一个设备上，登录用的识别编号。distinctFlag-每个设备上的允许帐号数必须小于10个。
    /**
     * kind is a Long while authKind is an Integer, so comparing the two codes needs care:
     * Long.equals on an Integer argument returns false even for the same number.
     */
    private Long kind;//0=教师 10=管理人员 100=测试人员
    /**
     * Holds true, false or null; it is a Boolean, not an integer code.
     */
    private Boolean hasViewPhone;//是否可以看到老师电话 0=不能 1=可以

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public void setActiveKey(String activeKey) {
        this.activeKey = activeKey;
    }

    public String getActiveVersion() {
        return activeVersion;
    }

    public void setActiveVersion(String activeVersion) {
        this.activeVersion = activeVersion;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Long getKind() {
        return kind;
    }

    public void setKind(Long kind) {
        this.kind = kind;
    }

    public Boolean getHasViewPhone() {
        return hasViewPhone;
    }

    public void setHasViewPhone(Boolean hasViewPhone) {
        this.hasViewPhone = hasViewPhone;
    }

    /**
     * The SaTokenInfo is stored and returned as the same reference; no copy is made here.
     */
    public SaTokenInfo getSaTokenInfo() {
        return saTokenInfo;
    }

    public void setSaTokenInfo(SaTokenInfo saTokenInfo) {
        this.saTokenInfo = saTokenInfo;
    }

    public String getTenName() {
        return tenName;
    }

    public void setTenName(String tenName) {
        this.tenName = tenName;
    }

    public String getTenImageUrl() {
        return tenImageUrl;
    }

    public void setTenImageUrl(String tenImageUrl) {
        this.tenImageUrl = tenImageUrl;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public Integer getAuthKind() {
        return authKind;
    }

    public void setAuthKind(Integer authKind) {
        this.authKind = authKind;
    }

    /**
     * These four fields are declared after the accessors. Java resolves fields anywhere in the
     * class body, so this order changes nothing at run time.
     */
    private String expireDate;//到期日期
    private SaTokenInfo saTokenInfo;
    private String tenName;//校园名
    private String tenImageUrl;//校园图片
}
