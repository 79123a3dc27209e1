/*
 * Lazily created singleton that forwards image display and cache setup to the object returned by
 * net.tsz.afinal.a_2.a(context), using the context captured at construction. Every public display
 * variant funnels into displayInternal, differing only in whether it builds an options object from
 * createDefaultOptions, sets a placeholder on it, requests auto sizing or passes a listener.
 * initCache sets a cache directory and numeric values on that object, and clearDisk and
 * clearMemory call its a() and b().
 */
package com.alrarix.common.log2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.frame.ResourceUtil;

public class ImageLoader {
    private static ImageLoader instance;
    private Context context;
    private String cacheDir;

    private ImageLoader() {
        super();
        context = ResourceUtil.getContext();
    }

    public static ImageLoader getInstance() {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = createInstance();
                }
            }
        }

        return instance;
    }

    private static ImageLoader createInstance() {
        return new ImageLoader();
    }

    private net.tsz.afinal.a.a.f createDefaultOptions() {
        net.tsz.afinal.a.a.f options = new net.tsz.afinal.a.a.f();
        options.a((Animation) null);
        options.c(1);
        // The int division already truncates, so floor changes nothing: a screen 1080 or 1081 px
        // wide gives 540 in both cases, passed to both b and a.
        int size = (int) Math.floor(context.getResources().getDisplayMetrics().widthPixels / 2);
        options.b(size);
        options.a(size);

        return options;
    }

    public void display(ImageView view, String url) {
        displayWithOptionsAndAutoSize(view, url, false, null);
    }

    public void displayWithSize(ImageView view, String url, int size) {
        // The given size replaces the half-width default. displayWithOptions then asks for auto
        // sizing, but because options are present, displayInternal ignores that flag.
        net.tsz.afinal.a.a.f options = createDefaultOptions();
        options.b(size);
        options.a(size);
        displayWithOptions(view, url, options);
    }

    public void displayWithPlaceholder(ImageView view, String url, Bitmap placeholder) {
        net.tsz.afinal.a.a.f options = createDefaultOptions();
        options.a(placeholder);
        displayWithOptionsAndAutoSize(view, url, false, options);
    }

    public void displayWithPlaceholderAndListener(ImageView view, String url, Bitmap placeholder, net.tsz.afinal.l listner) {
        net.tsz.afinal.a.a.f options = createDefaultOptions();
        options.a(placeholder);
        displayInternal(view, url, false, options, listner);
    }

    public void displayWithListener(ImageView view, String url, net.tsz.afinal.l listner) {
        displayInternal(view, url, false, null, listner);
    }

    public void displayWithAutoSize(ImageView view, String url, boolean autoSize) {
        displayWithOptionsAndAutoSize(view, url, autoSize, null);
    }

    public void displayWithOptionsAndAutoSize(ImageView view, String url, boolean autoSize, net.tsz.afinal.a.a.f options) {
        displayInternal(view, url, autoSize, options, null);
    }

    private void displayWithOptions(ImageView view, String url, net.tsz.afinal.a.a.f options) {
        displayWithOptionsAndAutoSize(view, url, true, options);
    }

    private void displayInternal(ImageView view, String url, boolean autoSize, net.tsz.afinal.a.a.f options, net.tsz.afinal.l listner) {
        // With no URL nothing is loaded: only a placeholder Bitmap returned by options.f() is
        // shown, and without options the view keeps whatever it already displays.
        if (TextUtils.isEmpty(url)) {
            if (null != options) {
                Bitmap placeHolder = options.f();
                if (null != placeHolder) {
                    view.setImageBitmap(placeHolder);
                }
            }
        } else {
            net.tsz.afinal.a_2 fb = net.tsz.afinal.a_2.a(context);
            // Without options, auto sizing passes half the screen width to fb.a(int) and otherwise
            // passes -1, before the four-argument call with null options.
            if (null == options) {
                if (autoSize) {
                    int size = (int) Math.floor(context.getResources().getDisplayMetrics().widthPixels / 2);
                    fb.a(size);
                } else {
                    fb.a(-1);
                }

                fb.a(view, url, null, listner);
            } else {
                fb.a(view, url, options, listner);
            }
        }
    }

    public void initCache() {
        net.tsz.afinal.a_2 fb = net.tsz.afinal.a_2.a(context);
        // Unlike EnvironmentUtil.getCacheDirectory, the internal fallback here is the app files
        // directory, not its cache directory.
        if (EnvironmentUtil.isExternalStorageMounted()) {
            cacheDir = Environment.getExternalStorageDirectory().toString() + "/sfImgCache/cache";
        } else {
            cacheDir = context.getFilesDir().getAbsolutePath() + "/sfImgCache/cache";
        }

        // In chain order the values are 100 * 1024 * 1024 = 104857600, 10000, 8 * 1024 * 1024 =
        // 8388608 and 5.
        fb.a(cacheDir).d(100 * 1024 * 1024).c(10000).b(8 * 1024 * 1024).e(5);
    }

    public void clearDisk() {
        net.tsz.afinal.a_2 fb = net.tsz.afinal.a_2.a(context);
        fb.a();
    }

    public void clearMemory() {
        net.tsz.afinal.a_2 fb = net.tsz.afinal.a_2.a(context);
        fb.b();
    }


}
