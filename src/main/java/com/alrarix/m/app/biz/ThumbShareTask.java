/*
 * Callback for the Weibo thumbnail download. onResult decodes the bytes into the static
 * ShareBiz.thumbBitmap. onFinish sends the Weibo message with whatever bitmap is there and then
 * clears it for the next share.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.utils.SimpleCallback;

final class ThumbShareTask extends SimpleCallback {

    final Activity activity;
    final ShareInfo shareInfo;

    ThumbShareTask(Activity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onProgress(long complete, long total) {
        super.onProgress(complete, total);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onResult(Object data) {
        decodeThumb((byte[]) data);
    }

    public void decodeThumb(byte[] data) {
        // Null bytes leave the bitmap as shareToWeibo reset it, null, so the message goes out
        // without an image.
        if (data != null)
            ShareBiz.thumbBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ShareBiz.sendWeiboMessage(activity, shareInfo, ShareBiz.thumbBitmap);
        ShareBiz.thumbBitmap = null;
    }
}
