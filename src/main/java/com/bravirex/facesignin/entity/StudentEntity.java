/*
 * Holds one student's record as a plain mutable bean: profile data, six shift flags, billing
 * counters, and ids and names from sign-in, attendance, class and parent records. Every field is a
 * boxed type or String, so a value that was never set reads back as null, not 0 or false. Unboxing
 * a null field throws NullPointerException, so callers must check first. Most setters return this
 * so calls can be chained after construction. The billing counters, parent image, WeChat count,
 * campus name, editor name and sign-out time use void setters instead. No setter checks or
 * converts its argument.
 */
package com.bravirex.facesignin.entity;

public class StudentEntity extends BaseEntity {
    /**
     * Nothing in this class checks that tenantId matches the tenant behind groupsId or
     * classGroupsId, so keeping them consistent is up to the caller.
     */
    private Long tenantId;
    private String studName;   //姓名
    /**
     * An Integer code with no range check, so any value, including null, is accepted.
     */
    private Integer gender;    //性别
    /**
     * Kept as a string; no date format is enforced or parsed here, so any ordering or arithmetic
     * on dates needs the caller to parse them.
     */
    private String birthDate;  //出生日期
    private Long groupsId;     //校区
    private Integer grade;  //年级
    private String studClass;//班级
    /**
     * The six shift flags are independent Booleans with no rule that only one is set. A student
     * may have several set at once, and each may also be null, which is distinct from false.
     */
    private Boolean shiftWuTuo;//五托
    private Boolean shiftWanTuo;//晚托
    private Boolean shiftWanFu;//晚辅
    private Boolean shiftZhouTuo;//周托
    private Boolean shiftYueTuo;//月托
    private Boolean shiftOther;//其他
    private String phone;           //电话
    private String enrollmentDate;  //入学日期
    private String remark;          //备注
    /**
     * imageUrl and image are separate fields; setting one never changes the other.
     */
    private String imageUrl;        //人脸图片
    private String audioUrl;        //签到声音
    private String image;           //学生头像
    private Integer kind;           //类型


    //最近账单日
    private String billDate;
    //剩余天数
    private Integer dayQty;
    //开始时间
    private Integer begDay;
    //结束时间
    private Integer endDay;

    /**
     * signInId and attendId are plain Long references; nothing here checks that the records they
     * point to exist.
     */
    private Long signInId;    //签到Id
    /**
     * Its accessors keep the lower-case m, as getmSelected and setmSelected, so code that looks
     * for a getMSelected method will not find one.
     */
    private Boolean mSelected;  //临时的记录选中变量
    private Long attendId;    //考勤Id
    private Long classGroupsId;    //班级Id
    /**
     * The studParent fields describe a single parent, while studParentQty and studParentWxQty hold
     * counts. Nothing links the counts to whether a parent is filled in.
     */
    private Long studParentId;
    private String studParentName;
    private String studParentPhone;
    private String studParentImageUrl;
    private Integer studParentFlag; //家长关注标识
    /**
     * A Long with no unit fixed in this class; it is stored and returned unchanged.
     */
    private Long timestamp;         //时间戳

    //微信绑定家长数
    private Integer studParentWxQty;
    //家长数量
    private Integer studParentQty;
    //校区名称
    private String groupsName;
    //修改人
    private String updateUserName;
    //离校时间
    private String signOutDate;

    /**
     * Leaves every field declared here as null.
     */
    public StudentEntity() {
    }

    /**
     * Hands the id to the BaseEntity constructor; every field declared here still starts as null.
     */
    public StudentEntity(Long id) {
        super(id);
    }

    public Long getTenantId() {
        return tenantId;
    }

    public StudentEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    public StudentEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }

    public Integer getGender() {
        return gender;
    }

    public StudentEntity setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public StudentEntity setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public Long getGroupsId() {
        return groupsId;
    }

    public StudentEntity setGroupsId(Long groupsId) {
        this.groupsId = groupsId;
        return this;
    }

    public Integer getGrade() {
        return grade;
    }

    public StudentEntity setGrade(Integer grade) {
        this.grade = grade;
        return this;
    }

    public String getStudClass() {
        return studClass;
    }

    public StudentEntity setStudClass(String studClass) {
        this.studClass = studClass;
        return this;
    }

    public Boolean getShiftWuTuo() {
        return shiftWuTuo;
    }

    public StudentEntity setShiftWuTuo(Boolean shiftWuTuo) {
        this.shiftWuTuo = shiftWuTuo;
        return this;
    }

    public Boolean getShiftWanTuo() {
        return shiftWanTuo;
    }

    public StudentEntity setShiftWanTuo(Boolean shiftWanTuo) {
        this.shiftWanTuo = shiftWanTuo;
        return this;
    }

    public Boolean getShiftWanFu() {
        return shiftWanFu;
    }

    public StudentEntity setShiftWanFu(Boolean shiftWanFu) {
        this.shiftWanFu = shiftWanFu;
        return this;
    }

    public Boolean getShiftZhouTuo() {
        return shiftZhouTuo;
    }

    public StudentEntity setShiftZhouTuo(Boolean shiftZhouTuo) {
        this.shiftZhouTuo = shiftZhouTuo;
        return this;
    }

    public Boolean getShiftYueTuo() {
        return shiftYueTuo;
    }

    public StudentEntity setShiftYueTuo(Boolean shiftYueTuo) {
        this.shiftYueTuo = shiftYueTuo;
        return this;
    }

    public Boolean getShiftOther() {
        return shiftOther;
    }

    public StudentEntity setShiftOther(Boolean shiftOther) {
        this.shiftOther = shiftOther;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public StudentEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public StudentEntity setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StudentEntity setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public StudentEntity setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public StudentEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getImage() {
        return image;
    }

    public StudentEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public StudentEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getBillDate() {
        return billDate;
    }

    public StudentEntity setBillDate(String billDate) {
        this.billDate = billDate;
        return this;
    }

    public Integer getDayQty() {
        return dayQty;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a chain and must be called
     * as its own statement. The same holds for setBegDay and setEndDay.
     */
    public void setDayQty(Integer dayQty) {
        this.dayQty = dayQty;
    }

    public Integer getBegDay() {
        return begDay;
    }

    public void setBegDay(Integer begDay) {
        this.begDay = begDay;
    }

    public Integer getEndDay() {
        return endDay;
    }

    public void setEndDay(Integer endDay) {
        this.endDay = endDay;
    }

    public Long getSignInId() {
        return signInId;
    }

    public StudentEntity setSignInId(Long signInId) {
        this.signInId = signInId;
        return this;
    }

    public Boolean getmSelected() {
        return mSelected;
    }

    public StudentEntity setmSelected(Boolean mSelected) {
        this.mSelected = mSelected;
        return this;
    }

    public Long getAttendId() {
        return attendId;
    }

    public StudentEntity setAttendId(Long attendId) {
        this.attendId = attendId;
        return this;
    }

    public Long getClassGroupsId() {
        return classGroupsId;
    }

    public StudentEntity setClassGroupsId(Long classGroupsId) {
        this.classGroupsId = classGroupsId;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public StudentEntity setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Integer getStudParentQty() {
        return studParentQty;
    }

    public StudentEntity setStudParentQty(Integer studParentQty) {
        this.studParentQty = studParentQty;
        return this;
    }

    public Integer getStudParentWxQty() {
        return studParentWxQty;
    }

    /**
     * Returns void, so it ends any chain of setter calls.
     */
    public void setStudParentWxQty(Integer studParentWxQty) {
        this.studParentWxQty = studParentWxQty;
    }

    public String getStudParentImageUrl() {
        return studParentImageUrl;
    }

    public void setStudParentImageUrl(String studParentImageUrl) {
        this.studParentImageUrl = studParentImageUrl;
    }

    public Long getStudParentId() {
        return studParentId;
    }

    public StudentEntity setStudParentId(Long studParentId) {
        this.studParentId = studParentId;
        return this;
    }

    public String getStudParentName() {
        return studParentName;
    }

    public StudentEntity setStudParentName(String studParentName) {
        this.studParentName = studParentName;
        return this;
    }

    public String getStudParentPhone() {
        return studParentPhone;
    }

    public StudentEntity setStudParentPhone(String studParentPhone) {
        this.studParentPhone = studParentPhone;
        return this;
    }

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public StudentEntity setStudParentFlag(Integer studParentFlag) {
        this.studParentFlag = studParentFlag;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    /**
     * Returns void, like setUpdateUserName and setSignOutDate below. groupsName is not looked up
     * from groupsId; the two are set independently.
     */
    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    /**
     * The sign-out time is kept as the string it was given, with no format check.
     */
    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }
}
