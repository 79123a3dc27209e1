// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (only its image pipeline getter is called).
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    private static final ImagePipeline imagePipeline = new ImagePipeline();

    /** Needs no initialize call. */
    public static ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
