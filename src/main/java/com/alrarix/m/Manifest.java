/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.alrarix.m;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
    public static final String JPUSH_MESSAGE="com.alrarix.m.permission.JPUSH_MESSAGE";
}
}
