/*
 * Holds one review of a student within a class group: text contents, optional recording size and
 * duration, a kind code, a parent flag, a score, and the reviewing user's id, name and image. The
 * review fields have setters that return this for chaining. The three user fields use void setters
 * and have to be set separately. Nothing is validated, and no field is derived from another.
 */
package com.bravirex.facesignin.entity;

/**
 * 学习点评
 */
public class StudyFeedbackEntity extends BaseEntity {
    private Long tenantId;
    private Long classGroupsId;  //学生所在班级
    private Long studId;        //学生Id
    private String contents;
    /**
     * fileSize and fileDuration are Integers with no unit fixed in this class. Nothing keeps them
     * consistent with contents or kind.
     */
    private Integer fileSize;       //点评录音大小
    private Integer fileDuration;   //点评录音时长
    private Integer kind;           //文件类型
    private Integer studParentFlag; //家长标识
    /**
     * Stored as given, with no range check; null means no score was set.
     */
    private Integer score;  //评分

    //用户信息Id
    private Long userId;
    //用户名称
    private String userName;
    //头像Url
    private String userImageUrl;

    public Long getTenantId() {
        return tenantId;
    }

    public StudyFeedbackEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getClassGroupsId() {
        return classGroupsId;
    }

    public StudyFeedbackEntity setClassGroupsId(Long classGroupsId) {
        this.classGroupsId = classGroupsId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public StudyFeedbackEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public StudyFeedbackEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public StudyFeedbackEntity setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public Integer getFileDuration() {
        return fileDuration;
    }

    public StudyFeedbackEntity setFileDuration(Integer fileDuration) {
        this.fileDuration = fileDuration;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public StudyFeedbackEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Integer getStudParentFlag() {
        return studParentFlag;
    }

    public StudyFeedbackEntity setStudParentFlag(Integer studParentFlag) {
        this.studParentFlag = studParentFlag;
        return this;
    }

    public Integer getScore() {
        return score;
    }

    public StudyFeedbackEntity setScore(Integer score) {
        this.score = score;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns void, as do setUserName and setUserImageUrl, so these end a setter chain.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
