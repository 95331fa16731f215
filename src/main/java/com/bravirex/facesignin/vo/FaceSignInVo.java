/*
 * Holds one sign-in record: a string id, tenant, student and attend ids, a kind, an image URL, a
 * bill date, an aiTemp string, a numeric createDate, a finished marker, and the sign-out image and
 * dates. The numeric fields are primitives, so an unset value reads as 0 instead of null and
 * cannot mark a value as absent. Setters return void.
 */
package com.bravirex.facesignin.vo;

public class FaceSignInVo {
    private String id;
    /**
     * Because tenantId is a primitive long, passing a null Long to setTenantId throws
     * NullPointerException on unboxing.
     */
    private long tenantId;
    private long studId;
    private long attendId;
    private int kind;
    private String imageUrl;
    private String billDate;
    private String aiTemp;
    /**
     * createDate is a long, while signOutDate and signOutCreateDate are Strings; nothing here
     * converts between the two forms.
     */
    private long createDate;
    /**
     * finished is an int, not a boolean, so it can hold any int value; nothing here limits it to a
     * fixed set.
     */
    private int finished;
    private String signOutImageUrl;
    private String signOutDate;
    private String signOutCreateDate;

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

    public String getSignOutImageUrl() {
        return signOutImageUrl;
    }

    public void setSignOutImageUrl(String signOutImageUrl) {
        this.signOutImageUrl = signOutImageUrl;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public String getSignOutCreateDate() {
        return signOutCreateDate;
    }

    public void setSignOutCreateDate(String signOutCreateDate) {
        this.signOutCreateDate = signOutCreateDate;
    }
}
