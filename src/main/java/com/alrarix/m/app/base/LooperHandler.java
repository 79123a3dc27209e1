/*
 * Handler bound to a given looper, with a result slot that AsyncWorkTask fills and SafeTaskHandler
 * reads.
 */
package com.alrarix.m.app.base;

import android.os.Handler;
import android.os.Looper;

class LooperHandler extends Handler
{
    public Object result;

    public LooperHandler(Looper looper)
    {
        super(looper);
    }
}
