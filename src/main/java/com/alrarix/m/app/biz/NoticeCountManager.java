/*
 * Keeps the welfare and coupon counts in one lazily created instance. launch accepts a non-null
 * Application only once and then calls init. init asks WelfareCouponBiz for the flags, and
 * NoticeCountCallback later writes them back through the setters. Each setter posts an Intent on
 * EventBus only when the value actually changes.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.content.Intent;

import com.frame.EventBus;
import com.alrarix.common.log2.DebugLog;

/**
 * Holds the welfare and coupon notice flags and broadcasts their changes.
 */
public class NoticeCountManager
{
    private static NoticeCountManager instance = null;

    private Application application;

    private int couponCount;

    private int welfareCount;

    private NoticeCountManager() {
    }

    public void init() {
        WelfareCouponBiz.loadFlags(new NoticeCountCallback(this));
    }

    /**
     * The first call creates the instance while holding the ConfigManager class lock, and later
     * calls return it without locking.
     */
    public static NoticeCountManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ConfigManager.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new NoticeCountManager();
                    return instance;
                }
            }
        }
    }

    public int getWelfareCount() {
        return welfareCount;
    }

    /**
     * Both counts start at 0, so setting 0 before any other value posts nothing. Only a real
     * change broadcasts the "welfareNotice" action.
     */
    public void setWelfareCount(int welfareCount) {
        if (this.welfareCount != welfareCount) {
            this.welfareCount = welfareCount;

            Intent intent = new Intent("welfareNotice");
            intent.putExtra("welfareNotice", welfareCount);
            EventBus.getInstance().post(intent);
        }
    }

    public int getCouponCount() {
        // While logged out the getter reports 0, but the stored count is kept and returns once the
        // user logs in.
        if (!UserSession.getInstance().isLoggedIn()) {
          return 0;
        }
        return couponCount;
    }

    /**
     * Only the first call with a non-null Application stores it, runs init and returns true. Any
     * later call, or a call with null, logs an error and returns false without loading again.
     */
    public boolean launch(Application application) {
        if (this.application == null && application != null) {
            this.application = application;
            init();
            return true;
        } else {
            DebugLog.logError("CapabilityCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            return false;
        }
    }

    /**
     * A change posts a "couponNotice" Intent, while an unchanged value posts nothing.
     */
    public void setCouponCount(int couponCount) {
        if (this.couponCount != couponCount) {
            this.couponCount = couponCount;

            Intent intent = new Intent("couponNotice");
            intent.putExtra("welfareNotice", couponCount);
            EventBus.getInstance().post(intent);
        }
    }

    /**
     * Returns 1 when either count equals exactly 1. For example, welfare 1 with coupon 0 gives 1,
     * while welfare 2 with coupon 0 gives 0.
     */
    public int hasNotice() {
        return welfareCount != 1 && couponCount != 1 ? 0 : 1;
    }
}
