/*
 * Shows a short toast reading "E:" plus the throwable's message ("E:null" when it has none), and
 * DebugLog posts it to the main thread.
 */
package com.alrarix.common.log2;

import android.widget.Toast;

import com.frame.ResourceUtil;

final class ErrorToastTask implements Runnable {
    final Throwable error;

    ErrorToastTask(Throwable error) {
        this.error = error;
    }

    public void run() {
    	Toast.makeText(ResourceUtil.getContext(), "E:" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
