/*
 * A listener that shows the owning view's progress bar from a() and hides it from a(Bitmap),
 * ignoring the bitmap itself.
 */
package com.alrarix.m.app.utils.cusview;

import android.graphics.Bitmap;

import net.tsz.afinal.l;

class ImageLoadCallback implements l {
    final DisplayImgView displayView;

    ImageLoadCallback(DisplayImgView displayView) {
        this.displayView = displayView;
    }

    @Override
    public void a() {
        displayView.setProgressVisible(true);
    }

    @Override
    public void a(Bitmap bitmap) {
        displayView.setProgressVisible(false);
    }
}
