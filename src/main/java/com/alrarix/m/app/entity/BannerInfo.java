/*
 * CMS banner item carrying ids, main and sub names, an image, app and H5 links, and start and end
 * times.
 */
package com.alrarix.m.app.entity;

public class BannerInfo extends CmsItem {

    public String itemId;

    public String name;

    public String subName;
    
    public String imgUrl;
    
    public String link;

    public String h5link;

    public long startTime;
    public long endTime;
	
}
