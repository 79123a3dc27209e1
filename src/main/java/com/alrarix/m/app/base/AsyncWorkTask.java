/*
 * Runs a DataLoader's work and reports each stage to a LooperHandler as a numbered message;
 * SafeTaskHandler turns these messages into SimpleCallback calls on its looper. When progress is
 * wanted, the progress source's outer object is stored in the handler's result. The handler can
 * then skip callbacks once that object's activity is finishing.
 */
package com.alrarix.m.app.base;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.async.ValueSupplier;
import com.alrarix.m.app.exception.AppException;
import com.alrarix.m.app.exception.ErrorCode;
import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.SimpleCallback;

final class AsyncWorkTask implements ValueSupplier
{
    final LooperHandler handler;

    final boolean useProgress;

    final SimpleCallback progressSource;

    final DataLoader work;

    AsyncWorkTask(LooperHandler handler, boolean useProgress, SimpleCallback progressSource, DataLoader work)
    {
        this.handler = handler;
        this.useProgress = useProgress;
        this.progressSource = progressSource;
        this.work = work;
    }

    // message codes: 1 start, 2 result, 3 finish, 4 error
    @Override
    public Object supply()
    {
        //before
        if(handler != null)
            BaseBiz.postMessage(1, null, handler);

        // Set before the work runs, so the result, error and finish messages can be checked
        // against it.
        if(useProgress && progressSource != null)
            handler.result = progressSource.getOuter();

        //working
        try
        {
            Object data = work.loadData();

            //success
            if(handler != null)
                BaseBiz.postMessage(2, data, handler);
        }
        catch(Exception e)
        {
            DebugLog.logErrorTagged("async work error", e.toString());
            e.printStackTrace();

            //exception
            BaseBiz.postMessage(4, e, handler);
        }
        catch(Throwable t)
        {
            DebugLog.logErrorTagged("async work error", t.toString());

            Throwable te = t;
            // An OutOfMemoryError becomes an AppException with OUT_OF_MEMORY, and any other Error
            // is wrapped in a RuntimeException, so code 4 never carries a raw Error.
            if(t instanceof OutOfMemoryError)
                te = new AppException(ErrorCode.OUT_OF_MEMORY);
            else
                te = new RuntimeException(t);

            //exception
            BaseBiz.postMessage(4, te, handler);
        }
        finally
        {
            // Posted from finally after the result or error message, so the finish message always
            // follows one of them.
            if(handler != null)
                BaseBiz.postMessage(3, null, handler);
        }

        return null;
    }
}
