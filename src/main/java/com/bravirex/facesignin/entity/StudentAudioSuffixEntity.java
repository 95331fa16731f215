/*
 * Holds one tenant's audio suffix setting: the suffix text and a link to test audio. Every setter
 * returns this, so calls can be chained. Neither string is checked or parsed here.
 */
package com.bravirex.facesignin.entity;

/**
 * 学生语音的后缀
 */
public class StudentAudioSuffixEntity extends BaseEntity {
    private Long tenantId; // 租户ID
    private String suffixName; // 语音后缀
    private String testUrl; // 语音链接

    public Long getTenantId() {
        return tenantId;
    }

    public StudentAudioSuffixEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public StudentAudioSuffixEntity setSuffixName(String suffixName) {
        this.suffixName = suffixName;
        return this;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public StudentAudioSuffixEntity setTestUrl(String testUrl) {
        this.testUrl = testUrl;
        return this;
    }
}
