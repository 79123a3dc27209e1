/*
 * Delivers the stage messages posted by AsyncWorkTask to a SimpleCallback on the handler's looper.
 * Before dispatching, it can check the object stored in result (an Activity, Fragment or View) and
 * drop the message when the owning activity is finishing. Each callback call is guarded, so a
 * callback that throws is logged instead of escaping handleMessage.
 */
package com.alrarix.m.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;

final class SafeTaskHandler extends LooperHandler
{
    final SimpleCallback task;

    /**
     * When false, the result object is ignored and every message is dispatched.
     */
    final boolean checkActivity;

    SafeTaskHandler(Looper looper, SimpleCallback task, boolean checkActivity)
    {
        super(looper);

        this.task = task;
        this.checkActivity = checkActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if(task == null)
            return;

        boolean finishing = false;
        // A fragment with no activity, a view whose context is not an Activity, and any other
        // result type all count as not finishing; only a view with a null context counts as
        // finishing outright.
        if(checkActivity && result != null)
        {
            if(result instanceof Activity)
            {
                finishing = ((Activity) result).isFinishing();
            }
            else if(result instanceof Fragment)
            {
                Activity activity = ((Fragment) result).getActivity();
                finishing = activity != null && activity.isFinishing();
            }
            else if(result instanceof View)
            {
                Context ctx = ((View) result).getContext();
                if(ctx == null)
                {
                    finishing = true;
                }
                else if(ctx instanceof Activity)
                {
                    finishing = ((Activity) ctx).isFinishing();
                }
            }
        }
        if(!finishing)
        {
            // Codes outside 1 to 4 are ignored. For code 4 the payload is cast to Exception inside
            // the try, so a payload of another type is logged as a ClassCastException.
            switch(msg.what)
            {
                case 1:
                    try
                    {
                        task.onStart();
                    }
                    catch(Throwable t)
                    {
                        DebugLog.logException(t);
                    }
                    break;
                case 2:
                    try
                    {
                        task.onResult(msg.obj);
                    }
                    catch(Throwable t)
                    {
                        DebugLog.logException(t);
                    }
                    break;
                case 3:
                    try
                    {
                        task.onFinish();
                    }
                    catch(Throwable t)
                    {
                        DebugLog.logException(t);
                    }
                    break;
                case 4:
                    try
                    {
                        task.onError((Exception) msg.obj);
                    }
                    catch(Throwable t)
                    {
                        DebugLog.logException(t);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
