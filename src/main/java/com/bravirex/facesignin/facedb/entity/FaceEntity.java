/*
 * Describes one row of the face table: a row key, the owner's user and tenant ids, a display name,
 * the stored photo path, the feature bytes and a registration time. The constructor sets every
 * field except faceId, which stays 0 until the row id returned by the insert is written back
 * through setFaceId.
 */
package com.bravirex.facesignin.facedb.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A registered face in the tablet's face library: the student it belongs to, the photo and the
 * feature the engine extracted from it. Rows of tenant 0 are shown to every school.
 */
@Entity(tableName = "face")
public class FaceEntity {
    /**
     * With autoGenerate, an id of 0 counts as unset, so a new entity is inserted under a fresh id.
     * An entity read back keeps its id, which update and delete use to find the row.
     */
    @PrimaryKey(autoGenerate = true)
    private long faceId;
    @ColumnInfo(name = "user_name")
    private String userName;
    @ColumnInfo(name = "image_path")
    private String imagePath;
    @ColumnInfo(name = "feature_data")
    private byte[] featureData;
    @ColumnInfo(name = "register_time")
    private long registerTime;
    @ColumnInfo(name = "user_id")
    private long userId;
    @ColumnInfo(name = "tenant_id")
    private long tenantId;

    public FaceEntity(long tenantId, long userId, String userName, String imagePath, byte[] featureData, long registerTime) {
        this.tenantId = tenantId;
        this.userId = userId;
        this.userName = userName;
        this.imagePath = imagePath;
        this.featureData = featureData;
        this.registerTime = registerTime;
    }

    public long getFaceId() {
        return faceId;
    }

    public void setFaceId(long faceId) {
        this.faceId = faceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public byte[] getFeatureData() {
        return featureData;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getTenantId() {
        return tenantId;
    }
}
