package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * 主题拓展信息
 * 
 */
public class ThemeExtInfo extends BaseSerialEntity {
    
    /**
     * 主题信息
     */
    public ThemeInfo theme;
    
    /**
     * 最热评论
     */
    public SearchResult<CommentInfo> hotComments;
    
    /**
     * 最新评论
     */
    public SearchResult<CommentInfo> latestComments;
}
