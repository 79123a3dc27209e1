/*
 * Request body for a login: the user name, a verification code, and a LoginType saying which kind
 * of name userName holds.
 */
package com.alrarix.m.app.modules.loginreg.model;

import com.alrarix.m.app.base.FieldCopyEntity;

public class LoginRequest extends FieldCopyEntity {

    /**
     * 用户名
     */
    public String userName;

    /**
     * 验证码
     */
    public String verificationCode;

    /**
     * 登录名的类型
     */
    public LoginType type;
}
