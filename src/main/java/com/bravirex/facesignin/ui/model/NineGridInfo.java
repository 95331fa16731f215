package com.bravirex.facesignin.ui.model;

import java.util.List;

/**
 * A titled group of pictures shown as a grid of up to nine.
 */
public class NineGridInfo {
    private final String title;
    private final List<ImageViewInfo> imgList;

    public NineGridInfo(String title, List<ImageViewInfo> imgList) {
        this.title = title;
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageViewInfo> getImgList() {
        return imgList;
    }
}
