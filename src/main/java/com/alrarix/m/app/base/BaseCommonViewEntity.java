/*
 * Empty Serializable base that data classes extend to become serializable.
 */
package com.alrarix.m.app.base;

import java.io.Serializable;

/**
 * CommonView 数据基类
 *
 */
public class BaseCommonViewEntity implements Serializable {

    public BaseCommonViewEntity() {
        // Empty constructer
    }
}
