package com.alrarix.m.app.base;

/**
 * 数据 Model 基类
 *
 */
public class BaseEntity {

    /**
     * Base for data models.
     */
    public BaseEntity() {
        // Empty constructer
    }
}
