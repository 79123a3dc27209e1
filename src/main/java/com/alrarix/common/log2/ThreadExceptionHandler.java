/*
 * Logs an exception that escapes a pool thread under the "task.queue" tag, together with the
 * thread's name and the stack trace.
 */
package com.alrarix.common.log2;

import android.util.Log;

class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    @SuppressWarnings("unused")
    final NamedThreadFactory factory;

    ThreadExceptionHandler(NamedThreadFactory factory) {
        this.factory = factory;
    }

    public void uncaughtException(Thread t, Throwable e) {
        Log.e("task.queue", t.getName() + " thrown an exception : " , e);
    }
}
