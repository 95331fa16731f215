/*
 * Records one sign-in event of the kinds listed on kind, with one set of fields for a student and
 * another for a staff member, plus sign-out time and photo. Unlike most entities here it does not
 * extend BaseEntity and declares its own id and createDate. Every setter returns void.
 */
package com.bravirex.facesignin.entity;

public class FaceSignInLogEntity {
    private Long id; // 主键ID
    private Long tenantId;
    private Integer kind; // 1:人脸识别签到,2:音箱识别签到,3:视频识别签到,4:工资音箱提醒,5:工作音箱提醒
    /** 下面是学生标签 */
    private Long studId;
    private String studName;
    private String studImageUrl;
    /**
     * Temperature is kept as text, so no numeric range is enforced and a comparison must parse it
     * first.
     */
    private String aiTemp; // 考勤温度
    /** 下面是员工标签 */
    private Long attendId;
    private String attendName;
    private String imageUrl; // 采集到的员工照片
    private String appVer; // 客户端版本号
    /**
     * The sign-out time, photo and signOutCreateDate are Strings set independently of the sign-in
     * fields. They may stay null on a record that has no sign-out.
     */
    private String signOutDate; // 签退时间
    private String signOutImageUrl; // 签退时的照片
    private String signOutCreateDate;
    /**
     * billDate holds the day as text while createDate below is a Long, so the two cannot be
     * compared without converting one of them.
     */
    private String billDate; // 签到日期字符串
    /**
     * Protected rather than private, so subclasses and classes in this package can read it without
     * going through the getter.
     */
    protected Long createDate; // 创建时间
    private String createUserName; // 创建者姓名
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getStudId() {
        return studId;
    }

    public void setStudId(Long studId) {
        this.studId = studId;
    }

    public Long getAttendId() {
        return attendId;
    }

    public void setAttendId(Long attendId) {
        this.attendId = attendId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getStudName() {
        return studName;
    }

    public void setStudName(String studName) {
        this.studName = studName;
    }

    public String getStudImageUrl() {
        return studImageUrl;
    }

    public void setStudImageUrl(String studImageUrl) {
        this.studImageUrl = studImageUrl;
    }

    public String getAiTemp() {
        return aiTemp;
    }

    public void setAiTemp(String aiTemp) {
        this.aiTemp = aiTemp;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAttendName() {
        return attendName;
    }

    public void setAttendName(String attendName) {
        this.attendName = attendName;
    }

    public String getSignOutImageUrl() {
        return signOutImageUrl;
    }

    public void setSignOutImageUrl(String signOutImageUrl) {
        this.signOutImageUrl = signOutImageUrl;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public String getSignOutCreateDate() {
        return signOutCreateDate;
    }

    public void setSignOutCreateDate(String signOutCreateDate) {
        this.signOutCreateDate = signOutCreateDate;
    }
}
