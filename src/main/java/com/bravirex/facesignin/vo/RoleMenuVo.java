/*
 * Describes one menu entry for a role or user: the tenant, role, user and menu ids, the menu's
 * name, icon, path, order number, kind and component, five Boolean flags from auth1 to auth5, and
 * a perms string. Each setter stores its value and returns this, so an entry can be built in a
 * chain. The accessors are declared in a different order than the fields, which does not change
 * behavior.
 */
package com.bravirex.facesignin.vo;

public class RoleMenuVo {
    private Long tenantId;
    private Long roleId;
    private Long userId;
    private Long menuId;
    private String menuName;
    private String menuIcon;
    private String menuPath;
    /**
     * orderNo is stored as given; any sorting by it is done by the code that reads these objects.
     */
    private Integer orderNo;
    private Integer kind;
    private String component;
    /**
     * The five flags are Boolean wrappers, so each can be null as well as true or false. Testing
     * one with if (getAuth1()) throws NullPointerException when it was never set.
     */
    private Boolean auth1;
    private Boolean auth2;
    private Boolean auth3;
    private Boolean auth4;
    private Boolean auth5;
    /**
     * perms is a single String; nothing here splits or validates it.
     */
    private String perms;

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * Returning this allows a chain such as new
     * RoleMenuVo().setRoleId(r).setMenuId(m).setAuth1(true), which yields one instance with those
     * fields set and the rest null.
     */
    public RoleMenuVo setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public Long getRoleId() {
        return roleId;
    }

    public RoleMenuVo setRoleId(Long roleId) {
        this.roleId = roleId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public RoleMenuVo setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Long getMenuId() {
        return menuId;
    }

    public RoleMenuVo setMenuId(Long menuId) {
        this.menuId = menuId;
        return this;
    }

    public String getMenuName() {
        return menuName;
    }

    public RoleMenuVo setMenuName(String menuName) {
        this.menuName = menuName;
        return this;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public RoleMenuVo setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
        return this;
    }

    public String getComponent() {
        return component;
    }

    public RoleMenuVo setComponent(String component) {
        this.component = component;
        return this;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public RoleMenuVo setMenuPath(String menuPath) {
        this.menuPath = menuPath;
        return this;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public RoleMenuVo setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getPerms() {
        return perms;
    }

    public RoleMenuVo setPerms(String perms) {
        this.perms = perms;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public RoleMenuVo setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public Boolean getAuth1() {
        return auth1;
    }

    public RoleMenuVo setAuth1(Boolean auth1) {
        this.auth1 = auth1;
        return this;
    }

    public Boolean getAuth2() {
        return auth2;
    }

    public RoleMenuVo setAuth2(Boolean auth2) {
        this.auth2 = auth2;
        return this;
    }

    public Boolean getAuth3() {
        return auth3;
    }

    public RoleMenuVo setAuth3(Boolean auth3) {
        this.auth3 = auth3;
        return this;
    }

    public Boolean getAuth4() {
        return auth4;
    }

    public RoleMenuVo setAuth4(Boolean auth4) {
        this.auth4 = auth4;
        return this;
    }

    public Boolean getAuth5() {
        return auth5;
    }

    public RoleMenuVo setAuth5(Boolean auth5) {
        this.auth5 = auth5;
        return this;
    }
}
