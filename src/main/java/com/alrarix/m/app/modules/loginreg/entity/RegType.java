/*
 * Lists the two registration kinds: phone and email.
 */
package com.alrarix.m.app.modules.loginreg.entity;

public enum RegType {
    /** 电话注册 */
    PHONE,
    /** email注册 */
    EMAIL
}
