/*
 * Holds one offline face sign-in record for the table sys_sign_in, written by FaceSignInUtils.save
 * and later read back oldest first for sending. A record ties a tenant, a student and an attend
 * shift to a sign kind, a photo reference and a bill date. The finished flag is stored as an int,
 * and new records are inserted with 0. The text id is set by the caller, since the key is not
 * autoincrement.
 */
package com.bravirex.facesignin.sqlite.entity;

import com.bravirex.facesignin.sqlite.db.Column;
import com.bravirex.facesignin.sqlite.db.PrimaryKey;
import com.bravirex.facesignin.sqlite.db.Table;
import com.google.gson.annotations.SerializedName;

/**
 * 人脸识别签到 Entity 离线数据
 *
 */
@Table(tableName = "sys_sign_in")
public class FaceSignInEntity {
    /**
     * Filled with StrUtil.uuid() by FaceSignInUtils.save, so it is text and not a number.
     */
    @PrimaryKey(column = "id", autoincrement = false)
    @SerializedName("id")
    private String id;
    @Column(column = "tenant_id")
    private long tenantId;
    @Column(column = "stud_id")
    private long studId;
    /**
     * Id of the attend shift taken from ShiftUtil's shift list; it is used with studId to detect
     * duplicate sign-ins.
     */
    @Column(column = "attend_id")
    private long attendId;
    /**
     * Sign kind; FaceSignInUtils treats 1, 2 and 3 as one group when it checks for duplicates.
     */
    @Column(column = "kind")
    private int kind;
    @Column(column = "image_url")
    private String imageUrl;
    /**
     * Date-time text compared with BETWEEN against shift begin and end strings, so it must use the
     * same text format for the range check to work; kinds 2 and 3 store the shift begin time here.
     */
    @Column(column = "bill_date")
    private String billDate;

    /**
     * Timestamp from DateUtil.getTimestamp at insert; getByOldRecord orders by this column to pick
     * the oldest pending record.
     */
    @Column(column = "create_date")
    private long createDate;
    @Column(column = "finished")
    private int finished;

    /**
     * Optional extra value passed through from the sign-in call unchanged.
     */
    @Column(column = "ai_temp")
    private String aiTemp;

    public FaceSignInEntity() {
    }

    /**
     * Argument order matches the call in FaceSignInUtils.save; swapping the long ids would still
     * compile but would store the values in the wrong columns.
     */
    public FaceSignInEntity(String id, long tenantId, long studId, long attendId, int kind, String imageUrl, String billDate, long createDate, int finished, String aiTemp) {
        this.id = id;
        this.tenantId = tenantId;
        this.studId = studId;
        this.attendId = attendId;
        this.kind = kind;
        this.imageUrl = imageUrl;
        this.billDate = billDate;
        this.createDate = createDate;
        this.finished = finished;
        this.aiTemp = aiTemp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public long getStudId() {
        return studId;
    }

    public void setStudId(long studId) {
        this.studId = studId;
    }

    public long getAttendId() {
        return attendId;
    }

    public void setAttendId(long attendId) {
        this.attendId = attendId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getAiTemp() {
        return aiTemp;
    }

    public void setAiTemp(String aiTemp) {
        this.aiTemp = aiTemp;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    /**
     * aiTemp is left out of this text, so logs built from it will not show that column.
     */
    @Override
    public String toString() {
        return "FaceSignInEntity{" +
                "id='" + id + '\'' +
                ", tenantId=" + tenantId +
                ", studId=" + studId +
                ", kind=" + kind +
                ", attendId=" + attendId +
                ", imageUrl='" + imageUrl + '\'' +
                ", billDate='" + billDate + '\'' +
                ", createDate=" + createDate +
                ", finished=" + finished +
                '}';
    }
}
