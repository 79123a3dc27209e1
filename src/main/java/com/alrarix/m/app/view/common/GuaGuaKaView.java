/*
 * Scratch card drawn over a TextView. Touch moves add to a path that onDraw draws onto a cache
 * bitmap, and each move marks cells in a 5 by 5 grid. Once at least 22 of the 25 cells are marked,
 * lifting the finger finishes the card and further touches are ignored. The listener is told when
 * a touch starts, on the first move of a fresh card, when the card is revealed and after each
 * lift.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;

/**
 * 
 * 刮刮卡视图
 *
 */
public class GuaGuaKaView extends TextView {

    /**
     * mCacheCanvas, mPath, mPaint, mSrcBmp, mCacheBmp, the sizes and the range arrays are never
     * assigned in this class. They must hold values before the first draw or touch event.
     */
    Canvas mCacheCanvas = null;
    Path mPath = null;
    Paint mPaint = null;

    Bitmap mSrcBmp = null;
    
    int mWidth;
    int mHeight;
    
    private Context mContext = null;
    private int mScrachedAreaCount = 0;
    
    private boolean mFinished;
    
    private ScratchListener finishListener;
    
    public GuaGuaKaView(Context context) {
        super(context);
        init(context);
    }

    public GuaGuaKaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuaGuaKaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * One entry per grid cell, indexed i * 5 + j: 0 means untouched, 1 means scratched.
     */
    private int []mScrachedMap = new int[] {
            
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
    };
    
    /**
     * Six ascending boundaries each give five bands: mRowRange is checked against x and mColRange
     * against y. A value v falls in band i when range[i] < v <= range[i + 1].
     */
    int []mRowRange = new int[] {0,0,0,0,0,0};
    int []mColRange = new int[] {0,0,0,0,0,0};
    
    boolean isScratching;
    
    /**
     * Marks every cell whose bands contain the stroke center or a point 10 pixels either side of
     * it. mScrachedAreaCount rises only for cells not yet marked. For example, with x bounds
     * 0,100,200,300,400,500 and a center x of 195, bands 1 (195) and 2 (205) both match.
     */
    private void recordScratched(int startX, int startY, int endX, int endY) {
        
        int centerX = (startX + endX) / 2;
        int centerY = (startY + endY) / 2;
        
        for (int i = 0; i < 5; i++) {
            if (centerX > mRowRange[i] && centerX <= mRowRange[i + 1] || 
                (centerX + 10) > mRowRange[i] && (centerX + 10) <= mRowRange[i + 1] ||
                (centerX - 10) > mRowRange[i] && (centerX - 10) <= mRowRange[i + 1]) {
                for (int j = 0; j < 5; j++) {
                    if (centerY > mColRange[j] && centerY <= mColRange[j + 1] ||
                            (centerY + 10) > mColRange[j] && (centerY + 10) <= mColRange[j + 1] ||
                            (centerY - 10) > mColRange[j] && (centerY - 10) <= mColRange[j + 1]) {
                        if (mScrachedMap[i * 5 + j] <= 0) {
                            mScrachedAreaCount ++;
                        }
                        mScrachedMap[i * 5 + j] = 1;
                    }
                }
            }
        }
        
    }
    
    private void init(Context context){
        mContext = context;
        getViewTreeObserver().addOnPreDrawListener(new GuaGuaKaPreDrawListener(this));
    }

    //刷新或重置
    public void reset(){
    	// Clearing isScratching lets the next first move fire onScratchComplete again.
    	isScratching = false;
        mFinished = false;
        
        // Repaints the full source image, scaled to the view size, over the cache, which restores
        // the cover. This is skipped until the cache canvas exists.
        if (mCacheCanvas != null)
            mCacheCanvas.drawBitmap(Bitmap.createScaledBitmap(mSrcBmp, mWidth, mHeight, true), 0, 0, new Paint());
        
        for (int i = 0; i < mScrachedMap.length; i++) {
            mScrachedMap[i] = 0;
        }

        mScrachedAreaCount = 0;
    }
    
    //图片
    public Bitmap createCoverBitmap(){
       final Bitmap bitmap = ResourceUtil.getBitmap(R.drawable.img_guaguaka);
       return bitmap;
    }
    
    //是否已经刮开
    public boolean isRevealed() {
        // 22 of the 25 cells must be marked for the card to count as revealed.
        return mScrachedAreaCount >= 22;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        mCacheCanvas.drawPath(mPath, mPaint);
        
        // After finishing, mPaint is painted over the whole cache bitmap in one call.
        if (mFinished) {
            mCacheCanvas.drawPaint(mPaint);
        }
        
        canvas.drawBitmap(mCacheBmp, 0, 0, null);
        
    }

    Bitmap mCacheBmp = null;
    
    int mLastX = 0;
    int mLastY = 0;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // Returning false once finished stops the view from taking further touch streams.
       if (mFinished) {
            return false;
        }

        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            if(finishListener != null) {
            	finishListener.onScratchStart();
            }
            mPath.reset();
            mLastX = x;
            mLastY = y;
            mPath.moveTo(mLastX, mLastY);
            break;
        case MotionEvent.ACTION_MOVE:
        {
        	// Fires once per card: only when no cell is counted yet and isScratching is still
        	// false. isScratching is cleared only by reset.
        	if(finishListener != null && mScrachedAreaCount == 0 && !isScratching) {
        		isScratching = true;
        		finishListener.onScratchComplete();
        	}
            mPath.quadTo(mLastX, mLastY, x, y); 
            mLastX = x;
            mLastY = y;
            
        	
    		// mLastX and mLastY already equal x and y here, so the stroke center passed in is the
    		// current touch point.
    		recordScratched(mLastX, mLastY, x, y);
        	
            postInvalidate();
        }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            
            // A lift or cancel finishes the card only when enough cells are marked.
            // onScratchProgress is still called after every lift.
            if (isRevealed()) {
                mFinished = true;
                mPath.reset();
                
                if(finishListener != null)
                	finishListener.onScratchReset();
            }
            
            postInvalidate();
            
            if(finishListener != null)
            	finishListener.onScratchProgress();
            
            break;
        }


        return true;
    }

	private String gameName;

    public void setGameName(String gameName) {
		this.gameName = gameName;
	}


	public void setOnFinishScratchListener(ScratchListener finishScratchListener) {
		finishListener = finishScratchListener;
	}
    
}
