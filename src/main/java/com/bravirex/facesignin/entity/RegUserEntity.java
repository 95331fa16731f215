package com.bravirex.facesignin.entity;

/**
 * 试用申请: an institution's registration waiting for the platform's approval. The password is
 * kept as typed, because approval turns it into the first login of the new school.
 */
public class RegUserEntity extends BaseEntity {
    private String tenName; // 机构名称
    private String contacts; // 联系人
    private String phone; // 手机号
    private String password; // 密码

    public String getTenName() {
        return tenName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
