package com.bravirex.facesignin.http;

/**
 * The reply envelope every server call shares: code (401/402 send the user back to login) and msg.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
