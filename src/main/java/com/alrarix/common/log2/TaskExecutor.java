/*
 * Runs Runnables either on a bounded ThreadPoolExecutor or, for the instance from getMainInstance,
 * on the main looper through a Handler. execute, executeDelayed and cancel pick the path by
 * whether threadPool is null. Pool delays are handled by a DelayedTask that sleeps on a pool
 * thread and then checks pendingTasks, the set that cancel removes ids from. getCommonInstance
 * lazily builds a shared pool of up to 8 threads named common.
 */
package com.alrarix.common.log2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private ThreadPoolExecutor threadPool;
    private RejectedExecutionHandler rejectedHandler;
    private BlockingQueue workQueue;
    private static TaskExecutor commonInstance = null;


    public TaskExecutor(int maxThreads, int queueLength, String namePrefix) {
        super();
        BlockingQueue localBlockingQueue;
        // Core size is 3 unless maxThreads is smaller: maxThreads 2 gives core 2 and max 2, and
        // the default 4 gives core 3 and max 4.
        int min = 3;
        if (maxThreads <= 0) {
            maxThreads = 4;
        }

        if (queueLength <= 0) {
            queueLength = 127;
        }

        if (maxThreads < min)
            min = maxThreads;

        localBlockingQueue = new ArrayBlockingQueue<Runnable>(queueLength);
        this.workQueue = localBlockingQueue;

        this.rejectedHandler = new RejectedTaskHandler(this);
        // Threads above the core count start only once the bounded queue is full and stop after 20
        // s idle; beyond that, tasks go to RejectedTaskHandler.
        this.threadPool = new ThreadPoolExecutor(min, maxThreads, 20L,
                TimeUnit.SECONDS, localBlockingQueue, new NamedThreadFactory(namePrefix),
                this.rejectedHandler);

    }

    public TaskExecutor(int maxThreads, String namePrefix) {
        this(maxThreads, 127, namePrefix);
    }

    public TaskExecutor(String namePrefix) {
        this(4, namePrefix);
    }

// //////// the main thread instance of task executor /////////

    private Handler mainHandler;
    private static TaskExecutor mainInstance = null;

    private TaskExecutor(boolean useMainThread) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static TaskExecutor createMainInstance() {
        return new TaskExecutor(true);
    }

    public static TaskExecutor getMainInstance() {
        if (mainInstance != null) {
            return mainInstance;
        } else {
            synchronized (TaskExecutor.class) {
                if (mainInstance == null) {
                    mainInstance = TaskExecutor.createMainInstance();
                }
            }
            return mainInstance;
        }
    }

    public TaskExecutor() {
        // null matches the String constructor, so this gives 4 threads, a 127-slot queue and
        // thread names using "thread" as the pool name.
        this(null);
    }

    private static TaskExecutor create(int maxThreads, int queueLength, String namePrefix) {
        return new TaskExecutor(maxThreads, queueLength, namePrefix);
    }

    public static TaskExecutor getCommonInstance() {
        if (commonInstance != null) {
            return commonInstance;
        } else {
            synchronized (TaskExecutor.class) {
                if (commonInstance == null) {
                    commonInstance = TaskExecutor.create(8, 127, "common");
                }
            }
            return commonInstance;
        }
    }

    Set pendingTasks = Collections.synchronizedSet(new HashSet());

    public void execute(Runnable task) {
        if (null != task) {
            if (null != threadPool) {
                threadPool.execute(task);
            } else {
                mainHandler.post(task);
            }
        }
    }

    public void executeDelayed(Runnable r, long delay) {
        if (null != r) {
            if (null != threadPool) {
                if (delay <= 0) {
                    threadPool.execute(r);
                } else {
                    // The id is the runnable's hashCode, so cancel finds it again only through the
                    // same runnable or one with an equal hash code. The waiting DelayedTask holds
                    // a pool thread for the whole delay.
                    Integer id = r.hashCode();
                    pendingTasks.add(id);
                    threadPool.execute(new DelayedTask(this, delay, id, r));
                }
            } else {
                mainHandler.postDelayed(r, delay);
            }
        }
    }

    public void cancel(Runnable r) {
        if (null != r) {
            if (null != threadPool) {
                Integer id = r.hashCode();
                // Removing the id stops only a DelayedTask that is still sleeping; a task already
                // running, or one sent with delay <= 0, is unaffected.
                pendingTasks.remove(id);
            } else {
                mainHandler.removeCallbacks(r);
            }
        }
    }
}
