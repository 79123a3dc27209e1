// Stand-in for the app's afinal fork, obfuscated name: net.tsz.afinal.a_2 = FinalBitmap (same
// loader and caches as FinalBitmap.create).
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import net.tsz.afinal.a.a.f;

public class a_2 {

    private static a_2 instance;

    private final FinalBitmap finalBitmap;

    private a_2(FinalBitmap finalBitmap) {
        this.finalBitmap = finalBitmap;
    }

    /** create */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(FinalBitmap.create(context));
        }
        return instance;
    }

    /** configBitmapMaxWidth */
    public a_2 a(int width) {
        finalBitmap.configBitmapMaxWidth(width);
        return this;
    }

    /** configDiskCachePath */
    public a_2 a(String path) {
        finalBitmap.configDiskCachePath(path);
        return this;
    }

    /** configDiskCacheSize */
    public a_2 d(int size) {
        finalBitmap.configDiskCacheSize(size);
        return this;
    }

    /** configDiskCacheCount */
    public a_2 c(int count) {
        finalBitmap.configDiskCacheCount(count);
        return this;
    }

    /** configMemoryCacheSize */
    public a_2 b(int size) {
        finalBitmap.configMemoryCacheSize(size);
        return this;
    }

    /** configBitmapLoadThreadSize */
    public a_2 e(int size) {
        finalBitmap.configBitmapLoadThreadSize(size);
        return this;
    }

    /** display */
    public void a(ImageView view, String url, f config, final l callback) {
        finalBitmap.display(view, url, config, callback == null ? null : new LoadPicCallBack() {
            @Override
            public void onStart() {
                callback.a();
            }

            @Override
            public void onFinish(Bitmap bitmap) {
                callback.a(bitmap);
            }
        });
    }

    /** clearCache */
    public void a() {
        finalBitmap.clearCache();
    }

    /** clearMemoryCache */
    public void b() {
        finalBitmap.clearMemoryCache();
    }
}
