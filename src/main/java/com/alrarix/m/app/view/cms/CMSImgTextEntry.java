/*
 * Per-tile data for an image-and-text cell. bind copies the image URL, name and first event from a
 * ChooseItem and leaves label unchanged.
 */
package com.alrarix.m.app.view.cms;

import com.alrarix.m.app.entity.ChooseItem;

public class CMSImgTextEntry
{

    public String      name  = "";
    public String      label = "";
    public String      imageUrl = "";
    public CMSClickEvent  event;

    public void bind(ChooseItem item)
    {
        imageUrl = item.imgUrl;
        name = item.name;
        event = item.getEvent(0);
    }
}
