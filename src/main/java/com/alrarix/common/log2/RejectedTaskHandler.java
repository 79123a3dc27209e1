/*
 * Handles tasks a TaskExecutor pool refuses, such as when its queue is full at maximum threads, by
 * logging them under "task.queue" and dropping them without throwing.
 */
package com.alrarix.common.log2;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectedTaskHandler implements RejectedExecutionHandler {
    final TaskExecutor owner;

    RejectedTaskHandler(TaskExecutor owner) {
        this.owner = owner;
    }

    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.e("task.queue", "A task is rejected. " + r.toString(), null);
    }
}
