/*
 * Holds at most one pending login callback in a lazily created singleton. requireLogin stores the
 * callback and runs it at once when the session is logged in; otherwise it opens LoginActivity.
 * runCallback can be called again later to deliver the result.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.modules.loginreg.LoginActivity;

public class LoginCallbackManager
{
    private LoginCallback callback;

    private static LoginCallbackManager instance;

    private LoginCallbackManager()
    {
    }

    public static LoginCallbackManager getInstance()
    {
        if(instance == null)
        {
            instance = new LoginCallbackManager();
        }
        return instance;
    }

    private void runOrRequireLogin(Context context)
    {
        UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn())
        {
            runCallback(context);
        }
        else
        {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public void requireLogin(LoginCallback callback, Context context)
    {
        // Replaces any callback still pending from an earlier request.
        this.callback = callback;

        runOrRequireLogin(context);
    }

    /**
     * The context argument is not read.
     */
    public boolean isLoggedIn(Context context)
    {
        UserSession userSession = UserSession.getInstance();
        return userSession.isLoggedIn();
    }

    public void runCallback(Context context)
    {
        if(callback != null)
        {
            boolean loggedIn = UserSession.getInstance().isLoggedIn();

            try
            {
                callback.onLoginResult(loggedIn);
            }
            catch(Throwable e)
            {
                DebugLog.logException(e);
            }

            // Only a logged-in result clears the callback; after a not-logged-in result it stays
            // pending for the next runCallback.
            if(loggedIn)
                callback = null;
        }
    }
}
