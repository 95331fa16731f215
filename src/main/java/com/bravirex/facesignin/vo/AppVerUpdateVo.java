/*
 * Holds one app version check response: a status code and message, then the version number and
 * name, upload time, change text, download URL, package size and checksum string. Each setter
 * stores its argument and returns this same object, so a response can be built in one chained
 * expression. No accessor checks or converts a value. Every field is a wrapper or String type, so
 * any field never set reads back as null rather than zero.
 */
package com.bravirex.facesignin.vo;

public class AppVerUpdateVo {
    private Integer code; //状态码
    private String msg;  //返回信息
    private Integer updateStatus;   // 更新状态
    private Integer versionCode;
    private String versionName;
    private String uploadTime;
    private String modifyContent;
    private String downloadUrl;
    /**
     * Integer, not long, so a size above 2147483647 cannot be held here.
     */
    private Integer apkSize;
    private String apkMd5;

    public Integer getCode() {
        return code;
    }

    /**
     * Returning this lets calls chain; for example, new AppVerUpdateVo().setCode(0).setMsg("ok")
     * yields the same instance with both fields set and the rest still null.
     */
    public AppVerUpdateVo setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public AppVerUpdateVo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public AppVerUpdateVo setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
        return this;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public AppVerUpdateVo setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public AppVerUpdateVo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public AppVerUpdateVo setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
        return this;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public AppVerUpdateVo setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public AppVerUpdateVo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public Integer getApkSize() {
        return apkSize;
    }

    public AppVerUpdateVo setApkSize(Integer apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public AppVerUpdateVo setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
        return this;
    }
}
