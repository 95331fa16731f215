/*
 * Assigns up to two class teachers to a class group. It keeps an id for each teacher slot, a kind
 * code, and display copies of the group name and both teacher names. Every setter returns the
 * object, so calls chain.
 */
package com.bravirex.facesignin.entity;

/**
 * Declares no constructor, so every field starts null.
 */
public class ClassGroupsUserEntity extends BaseEntity {
  /**
   * Set only through setTenantId.
   */
  private Long tenantId;
  // 班级ID
  private Long classGroupsId;
  // 班主任
  private Long userId;
  // 班主任2
  private Long userId2;
  // 类型
  private Integer kind;
  // 班级名称
  private String groupsName;
  // 班主任名称
  private String userName;
  // 班主任名称2
  private String userName2;

    public Long getTenantId() {
        return tenantId;
    }

    public ClassGroupsUserEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getClassGroupsId() {
        return classGroupsId;
    }

    public ClassGroupsUserEntity setClassGroupsId(Long classGroupsId) {
        this.classGroupsId = classGroupsId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Fills the first teacher slot only; userId2 has its own setter.
     */
    public ClassGroupsUserEntity setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Long getUserId2() {
        return userId2;
    }

    public ClassGroupsUserEntity setUserId2(Long userId2) {
        this.userId2 = userId2;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    /**
     * Kind is stored as an Integer code without range checks.
     */
    public ClassGroupsUserEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public ClassGroupsUserEntity setGroupsName(String groupsName) {
        this.groupsName = groupsName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Not derived from userId; the id and the name must be set separately to stay in step.
     */
    public ClassGroupsUserEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName2() {
        return userName2;
    }

    /**
     * Returns this, like the other setters, so this call can appear anywhere in a chain.
     */
    public ClassGroupsUserEntity setUserName2(String userName2) {
        this.userName2 = userName2;
        return this;
    }
}
