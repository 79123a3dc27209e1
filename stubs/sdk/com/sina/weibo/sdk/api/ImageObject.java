// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.api.ImageObject (the image of a post).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap image;

    /**
     * Keeps the Bitmap itself, whereas the Weibo SDK compresses it into imageData bytes.
     */
    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
