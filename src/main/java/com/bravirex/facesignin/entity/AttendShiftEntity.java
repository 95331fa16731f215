/*
 * Holds one attendance shift: its name, start and end times kept as plain strings, and switches
 * for message push, manual or automatic attendance, a pick-up reminder with fixed text, and
 * sign-out with an interval. It also carries course-hour counts, kind and flag codes, and two user
 * ids. The two constructors fill different subsets of fields and the rest start null. Setters
 * return the object so they chain, except setCourseTotalQty. toString returns only the shift name,
 * so anything that turns the object into text shows that name, or null when none is set.
 */
package com.bravirex.facesignin.entity;

/**
 * The id goes to BaseEntity through super(id); every other field is declared here.
 */
public class AttendShiftEntity extends BaseEntity{
    /**
     * Filled by both constructors and by its setter.
     */
    private Long tenantId;
    // 班次名称
    private String attendName;
    // 上课时间
    private String begTime;
    // 下课时间
    private String endTime;
    // 是否推送微信消息
    private Boolean push;
    // 手动考勤说明(true=手动考勤,false=自动考勤)
    private Boolean manualMode;
    // 是否启用接送提醒
    private Boolean enableSuffix;
    // 接送提醒固定文本
    private String suffixTxt;
    // 是否启用签退功能
    private Boolean enableSignOut;
    // 签到和签退间隔(分钟)
    private Integer signOutIntervalTime;
    // 备注
    private String remark;
    // 顺序号
    private Integer orderBy;
    // 生成日期
    private String billDate;
    // 总课时数
    private Integer courseTotalQty;
    // 课时数
    private Integer courseQty;
    // 类别
    private Integer kind;
    // 状态
    private Integer flag;
    /**
     * Filled only by the longer constructor or by its setter.
     */
    private Long superUserId;
    // 助教用户ID
    private Long assistantUserId;

    /**
     * Leaves every field declared in this class null.
     */
    public AttendShiftEntity() {
    }

    /**
     * Leaves billDate, courseTotalQty, courseQty, superUserId, assistantUserId, enableSignOut and
     * signOutIntervalTime null.
     */
    public AttendShiftEntity(Long id, Long tenantId, String attendName, String begTime, String endTime, Boolean push, Boolean manualMode, Boolean enableSuffix, String suffixTxt, String remark, Integer orderBy, Integer kind, Integer flag) {
        super(id);
        this.tenantId = tenantId;
        this.attendName = attendName;
        this.begTime = begTime;
        this.endTime = endTime;
        this.push = push;
        this.manualMode = manualMode;
        this.enableSuffix = enableSuffix;
        this.suffixTxt = suffixTxt;
        this.remark = remark;
        this.orderBy = orderBy;
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Fills the same fields as the shorter constructor plus billDate, courseQty and the two user
     * ids. courseTotalQty, enableSignOut and signOutIntervalTime still start null.
     */
    public AttendShiftEntity(Long id, Long tenantId, String attendName, String begTime, String endTime, Boolean push, Boolean manualMode, Boolean enableSuffix, String suffixTxt, String remark, Integer orderBy, String billDate, Integer courseQty, Integer kind, Integer flag, Long superUserId, Long assistantUserId) {
        super(id);
        this.tenantId = tenantId;
        this.attendName = attendName;
        this.begTime = begTime;
        this.endTime = endTime;
        this.push = push;
        this.manualMode = manualMode;
        this.enableSuffix = enableSuffix;
        this.suffixTxt = suffixTxt;
        this.remark = remark;
        this.orderBy = orderBy;
        this.billDate = billDate;
        this.courseQty = courseQty;
        this.kind = kind;
        this.flag = flag;
        this.superUserId = superUserId;
        this.assistantUserId = assistantUserId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Returning this lets calls chain, e.g. new
     * AttendShiftEntity().setTenantId(1L).setAttendName("A").setKind(2).
     */
    public AttendShiftEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getAttendName() {
        return attendName;
    }

    public AttendShiftEntity setAttendName(String attendName) {
        this.attendName = attendName;
        return this;
    }

    /**
     * Returned exactly as stored. Nothing here parses the time or checks that it comes before the
     * end time.
     */
    public String getBegTime() {
        return begTime;
    }

    public AttendShiftEntity setBegTime(String begTime) {
        this.begTime = begTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public AttendShiftEntity setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Returns the wrapper, which is null when unset. Unboxing it into a boolean would throw a
     * NullPointerException, so Boolean.TRUE.equals is the null-tolerant test.
     */
    public Boolean getPush() {
        return push;
    }

    public AttendShiftEntity setPush(Boolean push) {
        this.push = push;
        return this;
    }

    public Boolean getManualMode() {
        return manualMode;
    }

    public AttendShiftEntity setManualMode(Boolean manualMode) {
        this.manualMode = manualMode;
        return this;
    }

    public Boolean getEnableSuffix() {
        return enableSuffix;
    }

    public AttendShiftEntity setEnableSuffix(Boolean enableSuffix) {
        this.enableSuffix = enableSuffix;
        return this;
    }

    public String getSuffixTxt() {
        return suffixTxt;
    }

    public AttendShiftEntity setSuffixTxt(String suffixTxt) {
        this.suffixTxt = suffixTxt;
        return this;
    }

    /**
     * Neither constructor sets this switch, so it stays null until setEnableSignOut is called.
     */
    public Boolean getEnableSignOut() {
        return enableSignOut;
    }

    public AttendShiftEntity setEnableSignOut(Boolean enableSignOut) {
        this.enableSignOut = enableSignOut;
        return this;
    }

    /**
     * Counted in minutes. The wrapper stays null until its setter runs, because no constructor
     * fills it.
     */
    public Integer getSignOutIntervalTime() {
        return signOutIntervalTime;
    }

    public AttendShiftEntity setSignOutIntervalTime(Integer signOutIntervalTime) {
        this.signOutIntervalTime = signOutIntervalTime;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public AttendShiftEntity setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public AttendShiftEntity setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String getBillDate() {
        return billDate;
    }

    public AttendShiftEntity setBillDate(String billDate) {
        this.billDate = billDate;
        return this;
    }

    /**
     * Neither constructor fills this, so only setCourseTotalQty gives it a value.
     */
    public Integer getCourseTotalQty() {
        return courseTotalQty;
    }

    /**
     * Returns void, unlike the other setters here, so it can only end a chain.
     */
    public void setCourseTotalQty(Integer courseTotalQty) {
        this.courseTotalQty = courseTotalQty;
    }

    public Integer getCourseQty() {
        return courseQty;
    }

    public AttendShiftEntity setCourseQty(Integer courseQty) {
        this.courseQty = courseQty;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public AttendShiftEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public AttendShiftEntity setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public Long getSuperUserId() {
        return superUserId;
    }

    public AttendShiftEntity setSuperUserId(Long superUserId) {
        this.superUserId = superUserId;
        return this;
    }

    public Long getAssistantUserId() {
        return assistantUserId;
    }

    public AttendShiftEntity setAssistantUserId(Long assistantUserId) {
        this.assistantUserId = assistantUserId;
        return this;
    }

    /**
     * Only the name is used, so two shifts with the same name print the same.
     */
    @Override
    public String toString() {
        return attendName;
    }
}
