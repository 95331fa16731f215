/*
 * Pairs one RoleEntity with its list of RoleMenuVo rows so a role and its menu entries move
 * together. The setters keep the given references and return nothing.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.RoleEntity;

import java.util.List;

public class RoleFormVo {
    private RoleEntity role;
    private List<RoleMenuVo> roleMenu;

    public RoleEntity getRole() {
        return role;
    }

    public void setRole(RoleEntity role) {
        this.role = role;
    }

    public List<RoleMenuVo> getRoleMenu() {
        return roleMenu;
    }

    public void setRoleMenu(List<RoleMenuVo> roleMenu) {
        this.roleMenu = roleMenu;
    }
}
