/*
 * Holds a static final constant, so referencing classes inline its value and must be recompiled
 * after it changes.
 */
package com.alrarix.m.app.client.util;

public class CompileConfig {

    /**
     * 调试模式开关
     *      true-调试模式  false-正常模式
     */
    public static final boolean isDebug = true;
}
