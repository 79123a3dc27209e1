/*
 * Receives the name it was registered under on each PeriodicTaskManager tick.
 */
package com.alrarix.common.log2;

public interface TaskCallback {
    public void onTick(String name);
}
