package com.bravirex.facesignin.ui.model;

/**
 * One picture of a nine-picture group: its URL.
 */
public class ImageViewInfo {
    private final String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
