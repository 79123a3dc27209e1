/*
 * One image of a horizontal row, built by CMSImgsHorizontalLineItem.bindItem with its link, URL
 * and truncated size, and keeping a reference to that row.
 */
package com.alrarix.m.app.view.cms;

public class CMSImgsLineImage
{
    final CMSImgsHorizontalLineItem owner;
    public String link;
    public String imageUrl;
    public int    height;
    public int    width;
    CMSImgsLineImage(CMSImgsHorizontalLineItem owner, String link, String urlString, int height,
            int width)
    {
        this.owner = owner;
        this.link = link;
        this.imageUrl = urlString;
        this.height = height;
        this.width = width;
    }
}
