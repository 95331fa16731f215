package com.bravirex.facesignin.ui.model;

import com.bravirex.facesignin.facedb.entity.FaceEntity;

/**
 * One recognition: the registered face that matched, how similar it was and the tracked face.
 */
public class CompareResult {
    private final FaceEntity faceEntity;
    private final float similar;
    private int trackId;

    public CompareResult(FaceEntity faceEntity, float similar) {
        this.faceEntity = faceEntity;
        this.similar = similar;
    }

    public FaceEntity getFaceEntity() {
        return faceEntity;
    }

    public float getSimilar() {
        return similar;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
}
