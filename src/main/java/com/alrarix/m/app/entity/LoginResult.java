/*
 * Outcome of a login: depending on the constructor used, it holds either only a temporary token or
 * the full set of token, user, device and app info.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class LoginResult extends FieldCopyEntity{
    public TokenInfo token;
    public UserInfo user;
    public DeviceInfo device;
    public AppInfo appInfo; 

    public String tempToken;

    public LoginResult(String tempToken) {
        this.tempToken = tempToken;
    }

    public LoginResult(TokenInfo token, UserInfo user, DeviceInfo device, AppInfo appInfo) {
        this.token = token;
        this.user = user;
        this.device = device;
        this.appInfo = appInfo;
    }
}
