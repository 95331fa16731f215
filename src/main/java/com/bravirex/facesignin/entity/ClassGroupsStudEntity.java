/*
 * Links one student to one class group and carries display copies of the student name and group
 * name. Every setter returns the object, so calls chain.
 */
package com.bravirex.facesignin.entity;

// 班级学员
public class ClassGroupsStudEntity extends BaseEntity {
    /**
     * Declares no constructor, so this and every other field start null.
     */
    private Long tenantId;
    // 班级ID
    private Long classGroupsId;
    // 学员ID
    private Long studId;
    // 学员名称
    private String studName;
    // 班级名称
    private String groupsName;

    public Long getTenantId() {
        return tenantId;
    }

    public ClassGroupsStudEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getClassGroupsId() {
        return classGroupsId;
    }

    /**
     * Stores the group id only; groupsName is a separate field and is not looked up from it.
     */
    public ClassGroupsStudEntity setClassGroupsId(Long classGroupsId) {
        this.classGroupsId = classGroupsId;
        return this;
    }

    public Long getStudId() {
        return studId;
    }

    public ClassGroupsStudEntity setStudId(Long studId) {
        this.studId = studId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public ClassGroupsStudEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public String getStudName() {
        return studName;
    }

    /**
     * Returns this, e.g. setStudId(7L).setStudName("A").setGroupsName("B").
     */
    public ClassGroupsStudEntity setStudName(String studName) {
        this.studName = studName;
        return this;
    }
}
