/*
 * Describes a class group with its name, a kind code and two slots, each holding a user id with a
 * matching user name. The first three setters return the object for chaining; the four user
 * setters return void.
 */
package com.bravirex.facesignin.entity;

/**
 * Declares no constructor, so every field starts null.
 */
public class ClassGroupsEntity extends BaseEntity {
    private Long tenantId;
    // 班级名称
    private String groupsName;
    // 类型
    private Integer kind;
    // 用户ID
    private Long superUserId;
    // 用户名称
    private String superUserName;
    // 用户ID
    private Long superUserId2;
    // 用户名称
    private String superUserName2;

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Returning this allows new ClassGroupsEntity().setTenantId(1L).setGroupsName("A").setKind(2).
     */
    public ClassGroupsEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public ClassGroupsEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public ClassGroupsEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Long getSuperUserId() {
        return superUserId;
    }

    /**
     * Returns void, so it cannot continue a chain started with the setters above.
     */
    public void setSuperUserId(Long superUserId) {
        this.superUserId = superUserId;
    }

    public String getSuperUserName() {
        return superUserName;
    }

    public void setSuperUserName(String superUserName) {
        this.superUserName = superUserName;
    }

    public Long getSuperUserId2() {
        return superUserId2;
    }

    /**
     * The second slot is separate from the first; setting one id leaves the other, and both names,
     * untouched.
     */
    public void setSuperUserId2(Long superUserId2) {
        this.superUserId2 = superUserId2;
    }

    public String getSuperUserName2() {
        return superUserName2;
    }

    public void setSuperUserName2(String superUserName2) {
        this.superUserName2 = superUserName2;
    }
}
