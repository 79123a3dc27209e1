/*
 * Names each AsyncWorker pool thread, makes it a non-daemon normal-priority thread and installs a
 * ThreadExceptionLogger.
 */
package com.alrarix.m.app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
	private final static AtomicInteger sequence = new AtomicInteger(1);
	private final AtomicInteger threadCount = new AtomicInteger(1);
	private final ThreadGroup group;
	private final String namePrefix;

	NamedThreadFactory(String name) {
		SecurityManager s = System.getSecurityManager();
		group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
				.getThreadGroup();
		// The static counter numbers factories and threadCount numbers threads within one, e.g.
		// the second factory named "net" yields "pool-2-net-1", "pool-2-net-2".
		namePrefix = "pool-" + sequence.getAndIncrement() + "-" + name + "-";
	}

	public Thread newThread(Runnable r) {
		Thread t = new Thread(group, r, namePrefix + threadCount.getAndIncrement(), 0);
		// Needed because a new Thread inherits daemon status and priority from the thread that
		// creates it.
		if (t.isDaemon())
			t.setDaemon(false);
		if (t.getPriority() != Thread.NORM_PRIORITY)
			t.setPriority(Thread.NORM_PRIORITY);
		t.setUncaughtExceptionHandler(new ThreadExceptionLogger(this));
		return t;
	}
}
