/*
 * The kinds of login name a LoginRequest can carry: a phone number or an email.
 */
package com.alrarix.m.app.modules.loginreg.model;

public enum LoginType {
    PHONE,
    EMAIL
}
