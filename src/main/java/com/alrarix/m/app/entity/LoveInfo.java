/*
 * Holds a theme id and a flag for whether that theme is loved; setValue only passes its argument
 * to the base class.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * 喜爱信息
 * 
 */
public class LoveInfo extends BaseSerialEntity {
    /**
     * 主题id 
     */
    public long themeId;
    
    /**
     * 是否喜爱
     */
    public boolean isLove;
    
    @Override
    public void setValue(Object obj) {
        super.setValue(obj);
    }
}
