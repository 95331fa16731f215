package com.bravirex.facesignin.vo;

/**
 * A staff member as a choice in a list: the id and the name shown.
 */
public class ShortUserVo {
    private Long id;
    private String userName;

    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        return userName;
    }
}
