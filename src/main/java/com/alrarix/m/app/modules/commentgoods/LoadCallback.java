/*
 * Callback for loading the order's comments. It shows a loading overlay while the request runs and
 * offers a retry prompt on failure. On success it passes the list to the fragment, which binds the
 * data, sets up the footer and then builds the rows.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

class LoadCallback extends SimpleCallback
{

    LoadCallback(CommentGoodsFragment fragment)
    {
        super();
        this.fragment = fragment;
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
        fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new RetryLoadListener(this)));
    }

    @Override
    public void onResult(Object resultObject)
    {
        super.onResult(resultObject);
        // The result must be a mutable List of Comment, because bindCommentItems adds to it and
        // sorts it.
        List arrayList = (List)resultObject;
        fragment.bindCommentItems(arrayList);
        fragment.addTopMenuBar();
        fragment.addShareButton();
    }

    @Override
    public void onFinish()
    {
        LoadingHelper.hideLoading(fragment);
        super.onFinish();
    }

    final CommentGoodsFragment fragment;
}
