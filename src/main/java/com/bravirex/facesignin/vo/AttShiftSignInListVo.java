/*
 * Carries one row of a sign-in list: an id, a name, begin and end times kept as strings, two
 * Boolean flags, a kind type, a student count and four counters from kind1 to kind4. Setters
 * return void, so each field is set in its own statement. Every field is a wrapper or String, so
 * an unset value is null.
 */
package com.bravirex.facesignin.vo;

public class AttShiftSignInListVo {
    private Long id;
    private String attendName;
    /**
     * Times are held as plain strings; nothing here parses them, checks their format or checks
     * that begTime comes before endTime.
     */
    private String begTime;
    private String endTime;
    /**
     * A Boolean wrapper has three states (true, false or null), so if (getManualMode()) throws
     * NullPointerException when the flag was never set.
     */
    private Boolean manualMode;
    private Integer kindType;
    private Boolean withSignOut;
    /**
     * Nothing here ties studQty to the kind counters; any sum rule between them must be kept by
     * the code that fills this object.
     */
    private Integer studQty;
    private Integer kind1;
    private Integer kind2;
    private Integer kind3;
    private Integer kind4;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAttendName() {
        return attendName;
    }

    public void setAttendName(String attendName) {
        this.attendName = attendName;
    }

    public String getBegTime() {
        return begTime;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Boolean getManualMode() {
        return manualMode;
    }

    public void setManualMode(Boolean manualMode) {
        this.manualMode = manualMode;
    }

    public Integer getKindType() {
        return kindType;
    }

    public void setKindType(Integer kindType) {
        this.kindType = kindType;
    }

    public Boolean getWithSignOut() {
        return withSignOut;
    }

    public void setWithSignOut(Boolean withSignOut) {
        this.withSignOut = withSignOut;
    }

    public Integer getStudQty() {
        return studQty;
    }

    public void setStudQty(Integer studQty) {
        this.studQty = studQty;
    }

    public Integer getKind1() {
        return kind1;
    }

    public void setKind1(Integer kind1) {
        this.kind1 = kind1;
    }

    public Integer getKind2() {
        return kind2;
    }

    public void setKind2(Integer kind2) {
        this.kind2 = kind2;
    }

    public Integer getKind3() {
        return kind3;
    }

    public void setKind3(Integer kind3) {
        this.kind3 = kind3;
    }

    public Integer getKind4() {
        return kind4;
    }

    public void setKind4(Integer kind4) {
        this.kind4 = kind4;
    }
}
