package com.bravirex.facesignin.entity;

/**
 * The access token the server issues at login.
 */
public class SaTokenInfo {
    private String tokenValue;

    public String getTokenValue() {
        return tokenValue;
    }
}
