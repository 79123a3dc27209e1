/*
 * Callback for the single-item comment load. It shows an overlay during the request and a retry
 * prompt on failure. On success it casts the result to CommentOrder and stores it on the fragment
 * before rebuilding the rows, and it hides the overlay when the request finishes.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.CommentOrder;
import com.alrarix.m.app.utils.SimpleCallback;

class SysReplyLoadCallback extends SimpleCallback
{

    SysReplyLoadCallback(SysReplyFragment sysreplyfragment)
    {
        super();
        fragment = sysreplyfragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onProgress(long count, long size)
    {
        super.onProgress(count, size);
    }

    @Override
    public void onError(Exception e)
    {
        super.onError(e);
        fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new SysReplyRetryListener(this)));
    }

    @Override
    public void onResult(Object resultObject)
    {
        super.onResult(resultObject);
        // Must be assigned before rebuildItems, which reads it.
        fragment.orderItem = (CommentOrder)resultObject;
        fragment.rebuildItems();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }

    final SysReplyFragment fragment;
}
