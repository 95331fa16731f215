/*
 * Pairs one ClassGroupsEntity with a list of ShortUserVo entries so they travel as one object. The
 * setter keeps the list reference it is given, so later changes to that list show through
 * getUserList.
 */
package com.bravirex.facesignin.vo;

import com.bravirex.facesignin.entity.ClassGroupsEntity;

import java.util.List;

public class ClassGroupsVo {
    private ClassGroupsEntity groupsEntity;
    private List<ShortUserVo> userList;

    public ClassGroupsEntity getGroupsEntity() {
        return groupsEntity;
    }

    public void setGroupsEntity(ClassGroupsEntity groupsEntity) {
        this.groupsEntity = groupsEntity;
    }

    public List<ShortUserVo> getUserList() {
        return userList;
    }

    public void setUserList(List<ShortUserVo> userList) {
        this.userList = userList;
    }
}
