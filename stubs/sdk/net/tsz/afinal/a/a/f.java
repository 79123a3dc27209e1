// Stand-in for the app's afinal fork, obfuscated name: net.tsz.afinal.a.a.f = BitmapDisplayConfig.
package net.tsz.afinal.a.a;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class f extends BitmapDisplayConfig {

    /** setAnimation */
    public void a(Animation animation) {
        setAnimation(animation);
    }

    /** setAnimationType */
    public void c(int animationType) {
        setAnimationType(animationType);
    }

    /** setBitmapHeight */
    public void b(int height) {
        setBitmapHeight(height);
    }

    /** setBitmapWidth */
    public void a(int width) {
        setBitmapWidth(width);
    }

    /** setLoadfailBitmap */
    public void a(Bitmap bitmap) {
        setLoadfailBitmap(bitmap);
    }

    /** getLoadfailBitmap */
    public Bitmap f() {
        return getLoadfailBitmap();
    }
}
