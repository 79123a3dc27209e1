package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class MediaItem extends FieldCopyEntity {

    public MediaType type;
    public String urlString;
    public int width;
    public int height;

    public String videoUrlString;
    public String localUrlString;
    public String localVideoUrlString;

    /**
     * Media defaults to a photo until a type is set.
     */
    public MediaItem() {
        this.type = MediaType.PHOTO;
    }
}
