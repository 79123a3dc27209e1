/*
 * Ties an image load to one preview page. The no-argument callback shows the DisplayImgView's
 * progress indicator. The Bitmap callback hides the indicator and asks the page's PhotoAttacher to
 * update now that an image is in place.
 */
package com.alrarix.m.app.widget.fullscreenpicview;

import android.graphics.Bitmap;

import com.alrarix.m.app.utils.cusview.DisplayImgView;
import com.alrarix.common.view.picBrowser.PhotoAttacher;

import net.tsz.afinal.l;

class BitmapLoadCallback implements l {
    final PreviewImgVPAdapter adapter;
    final DisplayImgView imageView;
    final PhotoAttacher picBrowser;

    BitmapLoadCallback(PreviewImgVPAdapter adapter, DisplayImgView imageView, PhotoAttacher picBrowser) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.picBrowser = picBrowser;
    }

    @Override
    public void a() {
        imageView.setProgressVisible(true);
    }

    @Override
    public void a(Bitmap bitmap) {
        imageView.setProgressVisible(false);
        picBrowser.update();
    }
}
