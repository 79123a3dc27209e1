/*
 * Exit step that acts only while it is still the manager's pending task; a replaced or cleared
 * task returns without effect.
 */
package com.alrarix.m.app.base;

class PendingRunTask implements Runnable
{
    final ActivityStackManager webClient;

    PendingRunTask(ActivityStackManager webClient)
    {
        this.webClient = webClient;
    }

    @Override
    public void run()
    {
        if(webClient.pendingTask == null || webClient.pendingTask != this)
            return;

        // When exitTracked is set it forces the exit; otherwise it only marks the manager as
        // exiting.
        if(webClient.exitTracked)
            webClient.forceExit();
        else
            webClient.exiting = true;
    }
}
