package com.bravirex.facesignin.entity;

/**
 * An entry record of a student waiting to be imported: name, class and photo; selected is the
 * import screen's own tick.
 */
public class StudentEntryEntity extends BaseEntity {
    private String studName;
    private String studClass;
    private String imageUrl;
    private Boolean selected;

    public String getStudName() {
        return studName;
    }

    public String getStudClass() {
        return studClass;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
