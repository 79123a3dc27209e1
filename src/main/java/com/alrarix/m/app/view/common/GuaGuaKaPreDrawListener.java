/*
 * Prepares a GuaGuaKaView for scratching once its size is known. On the first pre-draw pass it
 * sizes a cache bitmap to the measured view, sets up an erasing stroke paint, splits the width and
 * height into grid marks, and paints the cover image into the cache. All results are stored in the
 * view's fields rather than returned.
 */
package com.alrarix.m.app.view.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewTreeObserver;

class GuaGuaKaPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    
    final GuaGuaKaView view;
    
    GuaGuaKaPreDrawListener(GuaGuaKaView view) {
        this.view = view;
    }
    
    @Override
    public boolean onPreDraw() {
            // We need to delay creating and binding the scratch bitmap until
            // after the layout is complete.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.mHeight = view.getMeasuredHeight();
        view.mWidth = view.getMeasuredWidth();
        view.mPath = new Path();
        view.mCacheBmp = Bitmap.createBitmap(view.mWidth, view.mHeight,
                Bitmap.Config.ARGB_8888);
        
        view.mPaint = new Paint();
        view.mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        view.mPaint.setAntiAlias(true);
        view.mPaint.setDither(true);
        view.mPaint.setStyle(Paint.Style.STROKE);
        view.mPaint.setStrokeWidth(60/2);
        view.mPaint.setStrokeCap(Paint.Cap.ROUND);
        view.mPaint.setStrokeJoin(Paint.Join.ROUND);
        
        // DST_IN keeps the destination scaled by the paint's alpha, so with alpha 0 each stroke
        // clears the cover pixels under it.
        view.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        view.mPaint.setAlpha(0);
        
        view.mCacheCanvas = new Canvas(view.mCacheBmp);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = view.mWidth;
        options.outHeight = view.mHeight;
        
        // These are marks at 2/8 to 7/8 of the width; for a width of 800 they are 200, 300, 400,
        // 500, 600 and 700.
        view.mRowRange[0] = view.mWidth / 4;
        view.mRowRange[1] = view.mWidth * 3 / 8;
        view.mRowRange[2] = view.mWidth / 2;
        view.mRowRange[3] = view.mWidth * 5 / 8;
        view.mRowRange[4] = view.mWidth * 3 / 4;
        view.mRowRange[5] = view.mWidth * 7 / 8;
        
        view.mColRange[0] = view.mHeight / 4;
        view.mColRange[1] = view.mHeight * 3 / 8;
        view.mColRange[2] = view.mHeight / 2;
        view.mColRange[3] = view.mHeight * 5 / 8;
        view.mColRange[4] = view.mHeight * 3 / 4;
        view.mColRange[5] = view.mHeight * 7 / 8;
        
        options.inJustDecodeBounds = false;
        view.mSrcBmp = view.createCoverBitmap();
        // The cover is stretched to exactly the measured size before it is copied into the cache
        // canvas.
        Bitmap temp = Bitmap.createScaledBitmap(view.mSrcBmp, view.mWidth, view.mHeight, true);
        Paint imgPaint = new Paint();
        view.mCacheCanvas.drawBitmap(temp, 0, 0, imgPaint);
        
        // Returning true lets the current draw go ahead.
        return true;
    }
}
