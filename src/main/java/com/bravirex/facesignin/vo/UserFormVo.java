package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.RoleEntity;
import com.bravirex.facesignin.entity.StudGroupsEntity;
import com.bravirex.facesignin.entity.UserEntity;

import java.util.List;

/**
 * A staff member's form: the user (null for a new one), the roles to choose from and the
 * student groups the user may be limited to.
 */
public class UserFormVo {
    private UserEntity user;
    private List<RoleEntity> roleList;
    private List<StudGroupsEntity> groupsList;

    public UserEntity getUser() {
        return user;
    }

    public List<RoleEntity> getRoleList() {
        return roleList;
    }

    public List<StudGroupsEntity> getGroupsList() {
        return groupsList;
    }
}
