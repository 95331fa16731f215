// Stand-in for PictureSelector's LocalMedia: one picked (or wrapped remote) item: its path or URL
// and its MIME type string such as "image/jpeg" or "video/mp4".
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + pictureType + ", mime=" + mimeType + ", duration=" + duration + "}";
    }
}
