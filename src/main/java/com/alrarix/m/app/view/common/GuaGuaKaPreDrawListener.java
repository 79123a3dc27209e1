package com.alrarix.m.app.view.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewTreeObserver;

/**
 * One-shot listener that builds the scratch overlay once the view has been measured.
 */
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
        view.coverHeight = view.getMeasuredHeight();
        view.coverWidth = view.getMeasuredWidth();
        view.scratchPath = new Path();
        // Size comes from the measured view; a zero width or height makes createBitmap throw.
        view.overlayBitmap = Bitmap.createBitmap(view.coverWidth, view.coverHeight,
                Bitmap.Config.ARGB_8888);
        
        view.scratchPaint = new Paint();
        view.scratchPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        view.scratchPaint.setAntiAlias(true);
        view.scratchPaint.setDither(true);
        view.scratchPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 60/2 in integer arithmetic, which is 30 pixels.
        view.scratchPaint.setStrokeWidth(60/2);
        view.scratchPaint.setStrokeCap(Paint.Cap.ROUND);
        view.scratchPaint.setStrokeJoin(Paint.Join.ROUND);
        
        // DST_IN with alpha 0 clears the overlay wherever the path is drawn, which reveals what
        // lies beneath.
        view.scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        view.scratchPaint.setAlpha(0);
        
        view.scratchCanvas = new Canvas(view.overlayBitmap);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = view.coverWidth;
        options.outHeight = view.coverHeight;
        
        // Grid bounds at 2/8 to 7/8 of the size; for a 400px width they are 100, 150, 200, 250,
        // 300, 350.
        view.gridXBounds[0] = view.coverWidth / 4;
        view.gridXBounds[1] = view.coverWidth * 3 / 8;
        view.gridXBounds[2] = view.coverWidth / 2;
        view.gridXBounds[3] = view.coverWidth * 5 / 8;
        view.gridXBounds[4] = view.coverWidth * 3 / 4;
        view.gridXBounds[5] = view.coverWidth * 7 / 8;
        
        view.gridYBounds[0] = view.coverHeight / 4;
        view.gridYBounds[1] = view.coverHeight * 3 / 8;
        view.gridYBounds[2] = view.coverHeight / 2;
        view.gridYBounds[3] = view.coverHeight * 5 / 8;
        view.gridYBounds[4] = view.coverHeight * 3 / 4;
        view.gridYBounds[5] = view.coverHeight * 7 / 8;
        
        options.inJustDecodeBounds = false;
        // The cover is scaled to the overlay size and then painted onto it, so the overlay starts
        // fully covered.
        view.coverBitmap = view.createCoverBitmap();
        Bitmap temp = Bitmap.createScaledBitmap(view.coverBitmap, view.coverWidth, view.coverHeight, true);
        Paint imgPaint = new Paint();
        view.scratchCanvas.drawBitmap(temp, 0, 0, imgPaint);
        
        // Returning true lets the current frame draw.
        return true;
    }
}
