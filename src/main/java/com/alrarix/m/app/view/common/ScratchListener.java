/*
 * Callback for the start, progress, completion and reset of a scratch.
 */
package com.alrarix.m.app.view.common;

public interface ScratchListener {
    void onScratchStart();
    
    void onScratchProgress();
    
    void onScratchComplete();
    
    void onScratchReset();
}
