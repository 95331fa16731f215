/*
 * Describes one tenant's face-recognition device: its identifiers, name, serial number and network
 * address, plus a connection status and a person count. The setters for stored device data return
 * this for chaining, while setConnStatus and setStudQty return void.
 */
package com.bravirex.facesignin.entity;

/**
 * 人脸识别设备管理Entity
 *
 */
public class FaceDeviceEntity extends BaseEntity {

    private Long tenantId; // 租户ID
    private String devId;
    private String deviceName;
    private String deviceSn;
    /**
     * Address and port are kept separately and are never combined or checked here. devicePort is
     * an Integer, so it can be null and any value is accepted.
     */
    private String deviceIp;
    private Integer devicePort;
    private Integer kind;

    /**
     * A Boolean object, so it has three states: true, false, or null when no status has been set.
     */
    private Boolean connStatus; // 连接状态
    private Integer studQty; // 人员数量

    public Long getTenantId() {
        return tenantId;
    }

    public FaceDeviceEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public FaceDeviceEntity setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public FaceDeviceEntity setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public FaceDeviceEntity setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        return this;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public FaceDeviceEntity setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
        return this;
    }

    public Integer getDevicePort() {
        return devicePort;
    }

    public FaceDeviceEntity setDevicePort(Integer devicePort) {
        this.devicePort = devicePort;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public FaceDeviceEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Boolean getConnStatus() {
        return connStatus;
    }

    public void setConnStatus(Boolean connStatus) {
        this.connStatus = connStatus;
    }

    public Integer getStudQty() {
        return studQty;
    }

    public void setStudQty(Integer studQty) {
        this.studQty = studQty;
    }
}
