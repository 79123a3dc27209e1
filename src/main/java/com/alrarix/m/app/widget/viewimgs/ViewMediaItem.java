/*
 * Serializable description of one carousel entry: a type that defaults to photo, an image URL, and
 * a video URL that the adapter copies only for video entries.
 */
package com.alrarix.m.app.widget.viewimgs;

import java.io.Serializable;

public class ViewMediaItem implements Serializable {
    private ViewMediaType type = ViewMediaType.photo;
    private String url;
    private String videoUrl;

    public ViewMediaType getType() {
        return type;
    }

    public void setType(ViewMediaType type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl () {
        return this.videoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl () {
        return this.url;
    }
}
