/*
 * Plain data holder for one module upgrade: the version, download URL, MD5 value, module type and
 * module name, with no logic of its own.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class ModuleUpgradeInfo extends BaseSerialEntity {
    /**
     * 版本
     */
    public String version;
    
    /**
     * 下载地址
     */
    public String downloadUrl;
    
    /**
     * MD5
     * 
     */
    public String md5;
    
    /**
     * 需要升级的模块
     * 
     */
    public String type;
    
    /**
     * 模块名
     * 
     */
    public String name;
}
