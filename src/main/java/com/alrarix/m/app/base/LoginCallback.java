/*
 * Receives whether the user is logged in when a login-gated action is resolved.
 */
package com.alrarix.m.app.base;

public interface LoginCallback
{
    void onLoginResult(boolean loggedIn);
}
