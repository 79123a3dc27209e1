/*
 * Waits out a delay on a TaskExecutor pool thread, then runs the wrapped task only if its id is
 * still in the owner's pendingTasks, so TaskExecutor.cancel can stop it during the wait.
 */
package com.alrarix.common.log2;

class DelayedTask implements Runnable {
    final TaskExecutor owner;
    final long delayMillis;
    final Integer taskId;
    final Runnable task;

    DelayedTask(TaskExecutor owner, long delayMillis, Integer taskId, Runnable task) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.taskId = taskId;
        this.task = task;
    }

    public void run() {
        try {
            // An interrupt ends the wait early and still falls through to the pending check.
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (owner.pendingTasks.contains(taskId)) {
            task.run();
        }

        owner.pendingTasks.remove(taskId);
    }
}
