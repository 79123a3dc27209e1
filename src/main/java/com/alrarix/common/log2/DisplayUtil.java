package com.alrarix.common.log2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.alrarix.common.SFApplication;

/**
 * Provides methods to query display metrics.
 */
public class DisplayUtil {
    /**
     * Convenience method to convert a dp value to px value.
     *
     * @param dpValue The value in dp.
     * @return The value in px corresponding to the input value.
     */
    public static int dpToPx(float dpValue) {
        Resources r = SFApplication.instance.getResources();
        float density = r.getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 1.5 gives 15.5 and then
        // 15.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Convenience method to convert a px value to dp value.
     *
     * @param pxValue The value in px.
     * @return The value in dp corresponding to the input value.
     */
    public static int pxToDp(float pxValue) {
        Resources r = SFApplication.instance.getResources();
        float density = r.getDisplayMetrics().density;
        // Rounds to nearest in the same way: 15 px at density 1.5 gives 10.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Convenience method to convert a sp value to px value.
     *
     * @param spValue The value in sp.
     * @return The value in px corresponding to the input value.
     */
    public static int spToPx(float spValue) {
        Resources r = SFApplication.instance.getResources();
        float sDensity = r.getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so the user font scale is applied.
        return (int) (spValue * sDensity + 0.5f);
    }

    /**
     * Cached once; later changes of screen size or rotation are not picked up.
     */
    private static Point screenSize;

    /**
     * The outer check runs without a lock. Inside the lock a cached size of 0 is still returned as
     * is.
     */
    public static int getScreenWidth() {
        if (screenSize != null && screenSize.x > 0) {
            return screenSize.x;
        } else {
            synchronized (DisplayUtil.class) {
                if (screenSize != null) {
                    return screenSize.x;
                } else {
                    Display display = ((WindowManager) SFApplication.instance.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    screenSize = new Point();
                    display.getSize(screenSize);
                    return screenSize.x;
                }
            }
        }
    }

    public static int getScreenHeight() {
        if (screenSize != null && screenSize.y > 0) {
            return screenSize.y;
        } else {
            synchronized (DisplayUtil.class) {
                if (screenSize != null) {
                    return screenSize.y;
                } else {
                    Display display = ((WindowManager) SFApplication.instance.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    screenSize = new Point();
                    display.getSize(screenSize);
                    return screenSize.y;
                }
            }
        }
    }
}
