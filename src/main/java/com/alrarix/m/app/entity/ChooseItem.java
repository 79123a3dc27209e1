/*
 * Holds the name, image URL, links and size strings of an appChoose CMS entry, the type
 * CmsItemClassResolver maps to this class.
 */
package com.alrarix.m.app.entity;

public class ChooseItem extends CmsItem {

    /**
     * 精选名称
     */
    public String name;

    /**
     * 图片链接URL
     */
    public String imgUrl;

    /**
     * 链接
     */
    public String link;

    public String h5link;

    public String width;

    public String height;

}
