/*
 * Lazily created singleton that calls every registered TaskCallback with its name about once a
 * second on the main thread. Registering starts a one-thread scheduler whose PeriodicTimerTask
 * posts a message each second to a main-looper PeriodicTaskHandler, which calls runCallbacks.
 * runCallbacks works on a copy of the name-to-callback map taken under the instance lock. When
 * that map is found empty the scheduler is shut down, and the next registration starts a new one.
 */
package com.alrarix.common.log2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PeriodicTaskManager {
    private static PeriodicTaskManager instance = null;

    /**
     * Keys are callback names, so registering an existing name replaces its callback.
     */
    private HashMap callbacks = new HashMap();

    Handler handler = new PeriodicTaskHandler(this, Looper.getMainLooper());

    private ScheduledExecutorService scheduler;

    private PeriodicTaskManager() {
        super();
    }

    public static PeriodicTaskManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (PeriodicTaskManager.class) {
                if (instance == null) {
                    instance = PeriodicTaskManager.createInstance();
                }
            }
            return instance;
        }
    }

    private static PeriodicTaskManager createInstance() {
        return new PeriodicTaskManager();
    }

    private synchronized void registerCallback(TaskCallback callback, String name) {
        this.callbacks.put(name, callback);

        startScheduler();
    }

    final void runCallbacks() {
        // Iterating a copy lets callbacks register or unregister during the loop without touching
        // the live map.
        Map snapshot = snapshotCallbacks();
        Set keys = snapshot.keySet();
        for (Object key : keys) {
            TaskCallback callback = (TaskCallback) snapshot.get(key);
            // A throw is logged through DebugLog.logException, and the remaining callbacks still
            // run in this tick.
            try {
                callback.onTick((String) key);
            } catch (Throwable e) {
                DebugLog.logException(e);
            }
        }
    }

    private synchronized void unregisterCallback(String name) {
        this.callbacks.remove(name);
    }

    private void startScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            PeriodicTimerTask timerTask = new PeriodicTimerTask(this);
            // With zero initial delay the first tick is posted right away, then one every 1000 ms.
            scheduler.scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void removeMatchingCallbacks(String prefix) {
        // Keys are copied first because removing from a HashMap while iterating its own key set
        // would throw ConcurrentModificationException.
        HashSet keys = new HashSet(this.callbacks.keySet());
        for (Object object : keys) {
            String key = (String) object;
            if (key.startsWith(prefix))
                this.callbacks.remove(key);
        }
    }

    private void stopScheduler() {
        if (null != this.scheduler) {
            this.scheduler.shutdown();
            this.scheduler = null;
        }
    }

    private final synchronized Map snapshotCallbacks() {
        if (this.callbacks.size() == 0) {
            stopScheduler();
        }
        return new HashMap(this.callbacks);
    }

    public void register(TaskCallback callback, String name) {
        if ((null != callback) && null != name) {
            registerCallback(callback, name);
        }
    }

    public void unregister(String name) {
        if (null != name)
            unregisterCallback(name);
    }

    public void removeCallbacksByPrefix(String prefix) {
        if (null != prefix)
            removeMatchingCallbacks(prefix);
    }
}
