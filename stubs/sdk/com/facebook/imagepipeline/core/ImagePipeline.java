// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipeline (only its cache clears are called).
package com.facebook.imagepipeline.core;

/**
 * No image is loaded through Fresco in this app (images go through afinal's FinalBitmap), so its
 * caches stay empty and clearing them has nothing to free.
 */
public class ImagePipeline {

    public void clearMemoryCaches() {
    }

    public void clearCaches() {
    }
}
