/*
 * Called when a version check ends; each call here passes status 0.
 */
package com.alrarix.m.app.modules.splash;

public interface VersionCheckCallback {
    void onVersionChecked(int statusCode);
}
