/*
 * Holds one activation-key record: the key text, a version string, an expiry date kept as text, a
 * device-kind code and a status flag. Every setter returns void, so fields are set one statement
 * at a time, and nothing here checks the date format or the code values.
 */
package com.bravirex.facesignin.entity;

public class DeviceActiveKeyEntity extends BaseEntity {
    private String activeKey; // 注册码
    private String activeVersion; // 版本号
    private String activeDate; // 到期时间
    private Integer kind; // 1:人,2:音箱,3:视频
    private Integer flag; // 0:未启用,1:已启用,9:作废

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

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
