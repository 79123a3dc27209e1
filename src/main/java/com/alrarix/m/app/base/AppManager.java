/*
 * Keeps an app-wide stack of live activities so any code can find, count or finish them.
 * Activities push themselves through addActivity (BaseCordovaActivity does so in onCreate) and
 * leave through finishActivity, which removes the entry and then calls finish(). Index 0 holds the
 * earliest added activity and lastElement the newest. Lookups by identifier read the public
 * identifier field of TabsActivity, H5Activity or BaseActivity. The stack is one static object
 * shared by every caller, and getActivityStack hands out that same object.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.H5Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity 管理器 <br>
 * 用于应用内管理 activity
 */
public class AppManager {

    private static AppManager _instance;
    /**
     * Static, yet assigned in the private constructor, so it exists once getInstance has built the
     * single instance.
     */
    private static Stack<Activity> activityStack;

    private AppManager() {
        activityStack = new Stack<Activity>();
    }

    /**
     * Double-checked creation: the unlocked fast path serves later calls, and the re-check inside
     * the lock makes two threads racing on the first call build only one instance.
     */
    public static AppManager getInstance() {
        if (_instance != null) {
            return _instance;
        } else {
            synchronized (AppManager.class) {
                if (_instance != null) {
                    return _instance;
                } else {
                    AppManager tmpInstance = new AppManager();
                    _instance = tmpInstance;
                    return tmpInstance;
                }
            }
        }
    }

    /**
     * Nothing checks for duplicates, so adding the same activity twice leaves two entries, and
     * finishActivity(Activity) removes only the first one it finds.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Returns the top entry, the most recently added activity, or null when the stack is empty.
     */
    public Activity currentActivity() {
        Activity activity;
        if (activityStack != null && activityStack.size() > 0) {
            activity = activityStack.lastElement();
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * Index 0 is the oldest entry; an index outside 0..size-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Activity activityAt(int index) {
        return activityStack.elementAt(index);
    }

    /**
     * The stack must not be empty, because lastElement throws NoSuchElementException on an empty
     * stack.
     */
    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Removing before calling finish() means that when the activity's onDestroy calls this method
     * again (as BaseCordovaActivity does), contains is false and nothing repeats. A null or
     * untracked activity is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches the exact runtime class through equals, so instances of subclasses of cls stay open.
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时修改栈
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Each pass finishes the current top, which finishActivity also pops, so size passes empty the
     * stack newest first. For example, with three entries the top is finished three times and the
     * oldest goes last. The final clear drops anything still left.
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        for (int i = size - 1; i >= 0; i--) {
            if (null != currentActivity()) {
                finishActivity(currentActivity());
            }
        }
        activityStack.clear();
    }

    /**
     * Callers get the live stack itself, so anything they push or pop changes what the manager
     * tracks.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 判断当前栈中是否存在某个Activity,若存在,则返回true
     *
     * @param identifier 要查找的 activity 标识
     * @return 是否存在
     */
    public boolean containActivity(String identifier) {
        boolean exist = false;
        String tempIdentifier = null;
        // Scans from the oldest entry and stops at the first identifier that matches, ignoring
        // case; a null stored identifier never matches.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (TabsActivity.class.isAssignableFrom(activity.getClass())) {   //判断 activity 是否为 TabsActivity 或其子类
                TabsActivity neededActivity = (TabsActivity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    exist = true;
                    break;
                }
            } else if (H5Activity.class.isAssignableFrom(activity.getClass())) {
                H5Activity neededActivity = (H5Activity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    exist = true;
                    break;
                }
            } else {
                // Any tracked activity that is neither a TabsActivity nor an H5Activity must be a
                // BaseActivity here, or this cast throws ClassCastException.
                BaseActivity neededActivity = (BaseActivity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * 获得某个Activity在栈中的位置,若不存在,则返回0
     *
     * @param identifier 要查找的 activity 标识
     * @return 在栈中的位置
     */
    public int getActivityStackIndex(String identifier) {
        String tempIdentifier = null;
        // Returns 0 both for a match at the bottom and for no match, so use containActivity to
        // tell the two apart. For example, with identifiers [home, detail], "DETAIL" gives 1 and
        // "x" gives 0.
        int index = 0;
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (TabsActivity.class.isAssignableFrom(activity.getClass())) {   //判断 activity 是否为 TabsActivity 或其子类
                TabsActivity neededActivity = (TabsActivity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    index = i;
                    break;
                }
            } else if (H5Activity.class.isAssignableFrom(activity.getClass())) {
                H5Activity neededActivity = (H5Activity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    index = i;
                    break;
                }
            } else {
                BaseActivity neededActivity = (BaseActivity) activity;
                tempIdentifier = neededActivity.identifier;
                if (tempIdentifier != null && tempIdentifier.equalsIgnoreCase(identifier)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 获得 activityStack 中的某个 Activity
     */
    public Activity getActivity(String identifier) {

        // Unlike the two lookups above, matching here is case-sensitive, and activities of other
        // types are skipped rather than cast. The oldest match wins; a null identifier or no match
        // returns null.
        for (int i = 0; i < activityStack.size(); i++) {

            Activity activity = activityStack.get(i);

            String tempIdentifier = null;

            if (activity instanceof TabsActivity) {
                TabsActivity neededActivity = (TabsActivity) activity;
                tempIdentifier = neededActivity.identifier;
            } else if (activity instanceof H5Activity) {
                H5Activity neededActivity = (H5Activity) activity;
                tempIdentifier = neededActivity.identifier;
            } else if (activity instanceof BaseActivity) {
                BaseActivity neededActivity = (BaseActivity) activity;
                tempIdentifier = neededActivity.identifier;
            }

            if (tempIdentifier != null && tempIdentifier.equals(identifier)) {
                return activity;
            }
        }

        return null;
    }

    /**
     * Finishes every tracked activity, asks ActivityManager to restart this package, then ends the
     * process with status 0. If any step throws, the later steps are skipped and the exception is
     * only logged.
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Starts TabsActivity on top of the current activity. Nothing is removed from the stack, and
     * nothing happens when the stack is empty.
     */
    public void toRootActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, TabsActivity.class));
        }
    }

    public boolean haveActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 获得当前 Activity 的数量
     */
    public int count() {
        return activityStack == null ? 0 : activityStack.size();
    }

}
