/*
 * Holds one login account: login and display names, password, image, gender, activation data,
 * device fingerprint, status flag, kind, phone-view permission, permission-scope ids, expiry and
 * role name. Most setters return this for chaining. setActiveDate, setExpireDate and setRoleName
 * return void. Every value is stored and returned exactly as given, with no checks on password,
 * activation or expiry.
 */
package com.bravirex.facesignin.entity;

public class UserEntity extends BaseEntity {
    private Long tenantId;
    private String loginName;   //登录用户名
    private String userName;       //用户名
    /**
     * The class neither transforms nor checks the password; the getter returns exactly what the
     * setter stored.
     */
    private String password;    //密码
    private String imageUrl;    //头像Url
    private Integer gender;     //性别
    private String activeKey;      //激活码
    private String activeVersion;  //激活版本
    /**
     * activeDate and expireDate are strings, so any check against the current time needs the
     * caller to parse them first.
     */
    private String activeDate;      //激活时间
    private String deviceFinger;    //安装机器
    private Integer flag;           //状态标识
    /**
     * kind is a Long here, while the kind fields in the other entities are Integer, so comparing
     * them needs a conversion.
     */
    private Long kind;           //类型
    /**
     * A Boolean that may be null; unboxing it without a null check throws NullPointerException.
     */
    private Boolean hasViewPhone;   //手机号查看权限
    /**
     * authGroupsId holds one id and authGroupsIds holds a string. Nothing here parses the string
     * or keeps the two in step.
     */
    private Long authGroupsId;      //权限范围Id
    private String authGroupsIds;   //多权限Id
    private String expireDate;      //过期时间
    private String roleName;      //角色名称

    /**
     * Leaves every field declared here as null.
     */
    public UserEntity() {
    }

    /**
     * Hands the id to the BaseEntity constructor; the other fields start as null.
     */
    public UserEntity(Long id) {
        super(id);
    }

    public Long getTenantId() {
        return tenantId;
    }

    public UserEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getLoginName() {
        return loginName;
    }

    public UserEntity setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public UserEntity setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UserEntity setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Integer getGender() {
        return gender;
    }

    public UserEntity setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public UserEntity setActiveKey(String activeKey) {
        this.activeKey = activeKey;
        return this;
    }

    public String getActiveVersion() {
        return activeVersion;
    }

    public UserEntity setActiveVersion(String activeVersion) {
        this.activeVersion = activeVersion;
        return this;
    }

    public String getActiveDate() {
        return activeDate;
    }

    /**
     * Returns void, so it breaks a setter chain, as do setExpireDate and setRoleName.
     */
    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public UserEntity setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public UserEntity setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public Long getKind() {
        return kind;
    }

    public UserEntity setKind(Long kind) {
        this.kind = kind;
        return this;
    }

    public Boolean getHasViewPhone() {
        return hasViewPhone;
    }

    public UserEntity setHasViewPhone(Boolean hasViewPhone) {
        this.hasViewPhone = hasViewPhone;
        return this;
    }

    public Long getAuthGroupsId() {
        return authGroupsId;
    }

    public UserEntity setAuthGroupsId(Long authGroupsId) {
        this.authGroupsId = authGroupsId;
        return this;
    }

    public String getAuthGroupsIds() {
        return authGroupsIds;
    }

    public UserEntity setAuthGroupsIds(String authGroupsIds) {
        this.authGroupsIds = authGroupsIds;
        return this;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
