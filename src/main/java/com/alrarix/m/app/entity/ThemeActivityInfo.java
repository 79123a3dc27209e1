package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * 主题活动信息
 * 
 */
public class ThemeActivityInfo extends BaseSerialEntity {
    /**
     * 活动id
     */
    public long activityId;
    
    /**
     * 活动标题
     */
    public String activityTitle;
    
    /**
     * 活动图片
     */
    public String activityImageUrl;
}
