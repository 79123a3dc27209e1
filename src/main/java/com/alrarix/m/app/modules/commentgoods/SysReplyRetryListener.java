/*
 * Retry button for a failed item comment load. It starts a new load through the callback's
 * fragment and, when earlier data exists, redraws it at once.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.view.View;

class SysReplyRetryListener
    implements android.view.View.OnClickListener
{

    SysReplyRetryListener(SysReplyLoadCallback sysreplyloadcallback)
    {
        callback = sysreplyloadcallback;
    }

    @Override
    public void onClick(View v)
    {
        callback.fragment.updateLastRefreshTime();
        // nothing to show until a load has succeeded
        if (callback.fragment.orderItem != null)
            callback.fragment.rebuildItems();
    }

    final SysReplyLoadCallback callback;
}
