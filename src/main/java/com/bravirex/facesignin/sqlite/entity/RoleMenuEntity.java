/*
 * Maps one menu or button permission granted to a role and user onto the table sys_role_menu.
 * RoleMenuUtils.save builds these rows from RoleMenuVo objects through the chained setters, and
 * hasAuth turns them back into RoleMenuVo to answer permission checks. The five auth flags are
 * booleans on the VO side but are stored here as ints, 1 for true and 0 for false. No field
 * carries a PrimaryKey annotation, and rows are found by menu_id instead.
 */
package com.bravirex.facesignin.sqlite.entity;

import com.bravirex.facesignin.sqlite.db.Column;
import com.bravirex.facesignin.sqlite.db.Table;

/**
 * Every setter returns this so a row can be built in one chained expression, as RoleMenuUtils
 * does.
 */
@Table(tableName = "sys_role_menu")
public class RoleMenuEntity {

    /**
     * 租户id
     */
    @Column(column = "tenant_id")
    private long tenantId;

    /**
     * 角色id
     */
    @Column(column = "role_id")
    private long roleId;
    /**
     * 用户id
     */
    @Column(column = "user_id")
    private long userId;

    /**
     * 父菜单id
     */
    @Column(column = "parent_id")
    private long parentId;

    /**
     * 菜单或按钮id
     */
    @Column(column = "menu_id")
    private long menuId;

    /**
     * 菜单名称
     */
    @Column(column = "menu_name")
    private String menuName;

    /**
     * 菜单图标
     */
    @Column(column = "menu_icon")
    private String menuIcon;

    /**
     * 路由名称
     */
    @Column(column = "component")
    private String component;

    /**
     * 路由地址
     */
    @Column(column = "menu_path")
    private String menuPath;

    /**
     * 顺序
     */
    @Column(column = "order_no")
    private int orderNo;

    /**
     * 用户权限
     */
    @Column(column = "perms")
    private String perms;

    /**
     * 菜单类型
     */
    @Column(column = "kind")
    private int kind;

    /**
     * The first of five permission flags, holding 1 or 0; hasAuth(menuPath, 1) reads this one, so
     * the number in the name is the auth index callers pass.
     */
    @Column(column = "auth1")
    private int auth1;

    /**
     * Flag read by hasAuth when auth is 2; stored as 1 or 0.
     */
    @Column(column = "auth2")
    private int auth2;

    /**
     * Flag read by hasAuth when auth is 3; stored as 1 or 0.
     */
    @Column(column = "auth3")
    private int auth3;

    /**
     * Flag read by hasAuth when auth is 4; stored as 1 or 0.
     */
    @Column(column = "auth4")
    private int auth4;

    /**
     * Flag read by hasAuth when auth is 5; any other stored value than 1 reads back as false.
     */
    @Column(column = "auth5")
    private int auth5;

    public long getTenantId() {
        return tenantId;
    }

    /**
     * Chained setter: it assigns the value and returns the same object.
     */
    public RoleMenuEntity setTenantId(long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public long getRoleId() {
        return roleId;
    }

    public RoleMenuEntity setRoleId(long roleId) {
        this.roleId = roleId;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public RoleMenuEntity setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public long getParentId() {
        return parentId;
    }

    public RoleMenuEntity setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    public long getMenuId() {
        return menuId;
    }

    public RoleMenuEntity setMenuId(long menuId) {
        this.menuId = menuId;
        return this;
    }

    public String getMenuName() {
        return menuName;
    }

    public RoleMenuEntity setMenuName(String menuName) {
        this.menuName = menuName;
        return this;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public RoleMenuEntity setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
        return this;
    }

    public String getComponent() {
        return component;
    }

    public RoleMenuEntity setComponent(String component) {
        this.component = component;
        return this;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public RoleMenuEntity setMenuPath(String menuPath) {
        this.menuPath = menuPath;
        return this;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public RoleMenuEntity setOrderNo(int orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getPerms() {
        return perms;
    }

    public RoleMenuEntity setPerms(String perms) {
        this.perms = perms;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public RoleMenuEntity setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public int getAuth1() {
        return auth1;
    }

    /**
     * Callers pass 1 or 0 here, converted from the RoleMenuVo boolean.
     */
    public RoleMenuEntity setAuth1(int auth1) {
        this.auth1 = auth1;
        return this;
    }

    public int getAuth2() {
        return auth2;
    }

    public RoleMenuEntity setAuth2(int auth2) {
        this.auth2 = auth2;
        return this;
    }

    public int getAuth3() {
        return auth3;
    }

    public RoleMenuEntity setAuth3(int auth3) {
        this.auth3 = auth3;
        return this;
    }

    public int getAuth4() {
        return auth4;
    }

    public RoleMenuEntity setAuth4(int auth4) {
        this.auth4 = auth4;
        return this;
    }

    public int getAuth5() {
        return auth5;
    }

    public RoleMenuEntity setAuth5(int auth5) {
        this.auth5 = auth5;
        return this;
    }
}
