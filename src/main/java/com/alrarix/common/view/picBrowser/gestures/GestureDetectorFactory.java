/*
 * Picks a GestureDetector implementation by the running API level: CupcakeGestureDetector below 5,
 * EclairGestureDetector for 5 to 7, and FroyoGestureDetector from 8 on. It then attaches the
 * listener before returning, so callers get a detector that is ready to use.
 */
package com.alrarix.common.view.picBrowser.gestures;

import android.content.Context;
import android.os.Build;

/**
 * GestureDetector的实例工厂，按系统版本创建并设置监听器
 */
public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, GestureListener listener) {
        GestureDetector detector = null;
        
        if (Build.VERSION.SDK_INT < 5) {
            detector = new CupcakeGestureDetector(context);
        } else if (Build.VERSION.SDK_INT < 8) {
            detector = new EclairGestureDetector(context);
        } else {
            detector = new FroyoGestureDetector(context);
        }
        
        detector.setListener(listener);
        
        return detector;
    }

}
