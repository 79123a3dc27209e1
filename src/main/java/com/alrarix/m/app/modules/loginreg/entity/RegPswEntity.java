/*
 * Serializable registration data with the user name, a RegType and a verification code.
 */
package com.alrarix.m.app.modules.loginreg.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class RegPswEntity extends BaseSerialEntity{
    public String userName;
    public RegType type;
    public String verificationCode;
}
