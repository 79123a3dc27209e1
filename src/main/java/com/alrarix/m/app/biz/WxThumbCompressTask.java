/*
 * Shrinks a WeChat message thumbnail in place, then schedules the send. run decodes thumbData,
 * scales the bitmap and re-encodes it into thumbData. It then posts a WxDelayedSendTask, which
 * sends the request carrying this message, to the main executor.
 */
package com.alrarix.m.app.biz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrarix.common.log2.TaskExecutor;
import com.alrarix.m.app.utils.AppUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class WxThumbCompressTask implements Runnable {

    final WXMediaMessage message;
    final IWXAPI wxApi;
    final SendMessageToWX.Req request;

    WxThumbCompressTask(WXMediaMessage message, IWXAPI wxApi, SendMessageToWX.Req request) {
        this.message = message;
        this.wxApi = wxApi;
        this.request = request;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length);
        // The per-side factor is the square root of 30 KB over the decoded pixel byte count, so
        // the area shrinks by ratio. E.g. a 200x200 ARGB_8888 bitmap holds 160000 bytes, ratio
        // 0.192, side factor about 0.438, giving 87x87.
        double ratio = 30 * 1024.0 * 1 / bitmap.getByteCount();
        double widthRatio = Math.sqrt(ratio);
        double heightRatio = Math.sqrt(ratio);
        bitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (bitmap.getWidth() * widthRatio),
                (int) (bitmap.getHeight() * heightRatio), true);
        message.thumbData = AppUtils.bitmapToBytes(bitmap, true);

        TaskExecutor.getMainInstance().execute(new WxDelayedSendTask(this));
    }
}
