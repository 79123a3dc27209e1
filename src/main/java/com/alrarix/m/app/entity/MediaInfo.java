package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

/**
 * 媒体信息
 * 
 */
public class MediaInfo extends BaseSerialEntity {
    /**
     * 类型
     */
    public MediaType type = MediaType.PHOTO;
    
    /**
     * 网络URL
     */
    public String urlString;
    
    /**
     * 本地URL
     */
    public String localUrlString;
    
    /**
     * 视频网络URL
     */
    public String videoUrlString;
    
    /**
     * 本地视频URL
     */
    public String localVideoUrlString;
    
    /**
     * 宽
     */
    public int width;
    
    /**
     * 高
     */
    public int height;
}
