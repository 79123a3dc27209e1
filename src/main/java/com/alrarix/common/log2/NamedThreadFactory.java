/*
 * Creates pool threads named "pool-<pool number>-<pool name>-<thread number>", each non-daemon, at
 * normal priority and with a ThreadExceptionHandler, with a null pool name becoming "thread".
 */
package com.alrarix.common.log2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group;

    /**
     * Shared by all factories, so each new pool gets the next number, while threadCounter restarts
     * at 1 per factory, giving e.g. pool-1-common-1 and then pool-1-common-2 for a first pool
     * named common.
     */
    private static final AtomicInteger poolCounter = new AtomicInteger(1);
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    private final String namePrefix;

    NamedThreadFactory(String poolName) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();

        if (poolName == null) {
            poolName = "thread";
        }

        namePrefix = "pool-" +
                poolCounter.getAndIncrement() +
                "-" + poolName +
                "-";
    }

    public Thread newThread(Runnable r) {

        Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);
        // A new thread copies daemon status and priority from its creator, so both are reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        t.setUncaughtExceptionHandler(new ThreadExceptionHandler(this));

        return t;
    }
}
