// Stand-in for afinal's net.tsz.afinal.bitmap.core.BitmapDisplayConfig: decode size and load-fail image of one display.
package net.tsz.afinal.bitmap.core;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public class BitmapDisplayConfig {

    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap loadfailBitmap;

    /** The stand-in shows images without animation. */
    public void setAnimation(Animation animation) {
    }

    /** The stand-in shows images without animation. */
    public void setAnimationType(int animationType) {
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Bitmap getLoadfailBitmap() {
        return loadfailBitmap;
    }

    public void setLoadfailBitmap(Bitmap loadfailBitmap) {
        this.loadfailBitmap = loadfailBitmap;
    }
}
