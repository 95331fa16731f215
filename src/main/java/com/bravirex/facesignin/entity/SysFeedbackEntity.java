/*
 * Holds one feedback message sent by a user: text, optional voice-file size and length, kind and
 * flag codes, a session id, a user type, the tenant name, and the sender's name and image. Every
 * setter except setTenName returns this for chaining. Values are stored without checks, and none
 * is derived from another field.
 */
package com.bravirex.facesignin.entity;

/**
 * 意见反馈
 */
public class SysFeedbackEntity extends BaseEntity {
    private Long tenantId;
    private Long userId;  //用户Id
    private String contents;//留言内容
    private Integer fileSize;   //语音文件大小
    private Integer fileDuration;   //语音文件长度
    private Integer kind;   //类型
    private Integer flag;//标识
    /**
     * A plain string; nothing in this class groups or orders messages by it.
     */
    private String sessionId;//会话编号
    /**
     * Stored apart from userId; nothing here checks that the two agree.
     */
    private Integer userType;//用户类型
    /**
     * Set on its own and not looked up from tenantId.
     */
    private String tenName;

    //用户名
    private String userName;
    //用户头像
    private String userImageUrl;

    public Long getTenantId() {
        return tenantId;
    }

    public SysFeedbackEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public SysFeedbackEntity setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public SysFeedbackEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public SysFeedbackEntity setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public Integer getFileDuration() {
        return fileDuration;
    }

    public SysFeedbackEntity setFileDuration(Integer fileDuration) {
        this.fileDuration = fileDuration;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public SysFeedbackEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public SysFeedbackEntity setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SysFeedbackEntity setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public Integer getUserType() {
        return userType;
    }

    public SysFeedbackEntity setUserType(Integer userType) {
        this.userType = userType;
        return this;
    }

    public String getTenName() {
        return tenName;
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setTenName(String tenName) {
        this.tenName = tenName;
    }

    public String getUserName() {
        return userName;
    }

    public SysFeedbackEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public SysFeedbackEntity setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
        return this;
    }
}
