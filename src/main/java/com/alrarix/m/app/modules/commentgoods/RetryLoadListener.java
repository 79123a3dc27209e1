/*
 * Retry button for a failed comment load. It reaches the fragment through the failed callback and
 * starts a fresh load.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.view.View;

class RetryLoadListener
    implements android.view.View.OnClickListener
{

    RetryLoadListener(LoadCallback loadcallback)
    {
        loadCallback = loadcallback;
    }

    @Override
    public void onClick(View v)
    {
        loadCallback.fragment.isLoggedIn();
    }

    final LoadCallback loadCallback;
}
