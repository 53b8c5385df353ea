/*
 * Carries the user id given at construction; it has no setter, so the id never changes after
 * creation.
 */
package com.dorrivan.integrate.bean;

/**
 * 登录服务器验证后返回的结果
 */
public class LoginResult {

    private String userId;

    public LoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginResult{userId=" + userId + "}";
    }
}
