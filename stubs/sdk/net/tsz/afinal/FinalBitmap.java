// Stand-in for the app's afinal fork: net.tsz.afinal.FinalBitmap, a small working image loader.
// It loads an http(s) URL (kept in a disk cache) or a local file into an ImageView off the main
// thread, decodes it no larger than asked, and keeps the bitmaps in an LRU memory cache.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    private static FinalBitmap instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The load each view waits for (main thread only), so a late load doesn't overwrite a newer one. */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    private String diskCachePath;
    private long diskCacheSize = 50 * 1024 * 1024;
    private int diskCacheCount = 10000;
    private int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    private int loadThreadSize = 3;
    private int bitmapMaxWidth = -1;
    private LruCache<String, Bitmap> memoryCache;
    private ExecutorService executor;

    private FinalBitmap(Context context) {
        diskCachePath = context.getCacheDir().getAbsolutePath() + "/afinalCache";
    }

    /** One loader for the process. */
    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) {
            instance = new FinalBitmap(context);
        }
        return instance;
    }

    public FinalBitmap configDiskCachePath(String path) {
        diskCachePath = path;
        return this;
    }

    public FinalBitmap configDiskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }

    public FinalBitmap configDiskCacheCount(int count) {
        diskCacheCount = count;
        return this;
    }

    public FinalBitmap configMemoryCacheSize(int size) {
        memoryCacheSize = size;
        if (memoryCache != null) {
            memoryCache.resize(size);
        }
        return this;
    }

    /** Takes effect before the first load only. */
    public FinalBitmap configBitmapLoadThreadSize(int size) {
        loadThreadSize = size;
        return this;
    }

    /** Width that loads without a config are decoded to at most; -1 = no limit. */
    public FinalBitmap configBitmapMaxWidth(int width) {
        bitmapMaxWidth = width;
        return this;
    }

    /**
     * Shows the image of url in view. Without a config the width is limited by
     * configBitmapMaxWidth; with one, by its width and height, and its load-fail bitmap is shown
     * when loading fails. The callback hears onStart at once and onFinish on the main thread.
     */
    public void display(final ImageView view, final String url, BitmapDisplayConfig config, final LoadPicCallBack callBack) {
        final int width = config != null ? config.getBitmapWidth() : bitmapMaxWidth;
        final int height = config != null ? config.getBitmapHeight() : -1;
        final Bitmap failBitmap = config != null ? config.getLoadfailBitmap() : null;
        final String key = url + "#" + width + "x" + height;
        if (callBack != null) {
            callBack.onStart();
        }
        Bitmap cached = memoryCache().get(key);
        if (cached != null) {
            pending.remove(view);
            view.setImageBitmap(cached);
            if (callBack != null) {
                callBack.onFinish(cached);
            }
            return;
        }
        // Nothing is shown while loading; the view keeps its old image, where afinal first sets a
        // loading bitmap.
        pending.put(view, key);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = decode(read(url), width, height);
                } catch (Exception e) {
                    Log.w("FinalBitmap", "can't load " + url, e);
                }
                if (loaded != null) {
                    memoryCache().put(key, loaded);
                }
                final Bitmap bitmap = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A load this view no longer waits for is not shown, though its callback
                        // still hears onFinish; afinal instead cancels the older task when a view
                        // gets a new display.
                        if (key.equals(pending.get(view))) {
                            pending.remove(view);
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            } else if (failBitmap != null) {
                                view.setImageBitmap(failBitmap);
                            }
                        }
                        if (callBack != null) {
                            callBack.onFinish(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void clearMemoryCache() {
        memoryCache().evictAll();
    }

    public void clearMemoryCache(String url) {
        for (String key : memoryCache().snapshot().keySet()) {
            if (key.startsWith(url + "#")) {
                memoryCache().remove(key);
            }
        }
    }

    /** Clears the memory and the disk cache. */
    public void clearCache() {
        clearMemoryCache();
        File[] files = new File(diskCachePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void clearCache(String url) {
        clearMemoryCache(url);
        diskFile(url).delete();
    }

    private synchronized LruCache<String, Bitmap> memoryCache() {
        if (memoryCache == null) {
            memoryCache = new LruCache<String, Bitmap>(memoryCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(loadThreadSize);
        }
        return executor;
    }

    /** Bytes of an http(s) URL (through the disk cache) or of a local file (path or file://). */
    private byte[] read(String url) throws IOException {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return readAll(new FileInputStream(url.startsWith("file://") ? url.substring(7) : url));
        }
        File cached = diskFile(url);
        if (cached.exists()) {
            return readAll(new FileInputStream(cached));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        byte[] data;
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            data = readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
        cached.getParentFile().mkdirs();
        File tmp = new File(cached.getPath() + ".tmp" + Thread.currentThread().getId());
        OutputStream out = new FileOutputStream(tmp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        tmp.renameTo(cached);
        trimDiskCache();
        return data;
    }

    /** Drops the oldest files while the cache holds more than its count or size. */
    private void trimDiskCache() {
        File[] files = new File(diskCachePath).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && (files.length - i > diskCacheCount || total > diskCacheSize); i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File diskFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(diskCachePath, new BigInteger(1, digest).toString(16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes data, halving it while it stays at least width x height (0 or less = no limit). */
    private static Bitmap decode(byte[] data, int width, int height) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (width > 0 || height > 0) {
            while ((width <= 0 || options.outWidth / (sample * 2) >= width)
                    && (height <= 0 || options.outHeight / (sample * 2) >= height)) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
