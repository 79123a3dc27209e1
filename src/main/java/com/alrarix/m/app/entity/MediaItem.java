package com.alrarix.m.app.entity;


/**
 * The media of the newer entities: the same fields as MediaInfo, which the media views and the
 * picture preview take.
 */
public class MediaItem extends MediaInfo {

    /**
     * Media defaults to a photo until a type is set.
     */
    public MediaItem() {
        this.type = MediaType.PHOTO;
    }
}
