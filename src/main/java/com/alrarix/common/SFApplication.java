/*
 * An Application subclass that, when the process starts, exposes itself and its package name
 * through static fields, initializes ResourceUtil and creates an ActivityLifecycleDelegate. Each
 * activity callback and initialize are empty.
 */
package com.alrarix.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.frame.ActivityLifecycleListener;
import com.frame.ResourceUtil;

public class SFApplication extends Application implements Application.ActivityLifecycleCallbacks
{
    public static String packageName = "";
    /**
     * instance, packageName and frameComponent keep their initial null or empty values until
     * onCreate runs.
     */
    public static SFApplication instance = null;
    public static ActivityLifecycleListener frameComponent = null;

    @Override
    public void onCreate() {
        super.onCreate();
        
        // instance is assigned before ResourceUtil.init so that the call receives this object
        // rather than null.
        instance = this;
        packageName = this.getPackageName();
        ResourceUtil.init(instance);
        frameComponent = new ActivityLifecycleDelegate(this);
    }
    
    public void initialize() {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
