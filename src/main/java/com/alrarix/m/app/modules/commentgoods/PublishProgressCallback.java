/*
 * Callback for the image upload that comes before publishing. While the upload runs it shows the
 * overlay and locks submit and the anonymous controls. On error it unlocks them and shows a toast.
 * On success it publishes the stored comments without a second overlay, so the overlay stays up
 * until PublishResultCallback's finish step hides it.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

class PublishProgressCallback extends SimpleCallback
{

    PublishProgressCallback(CommentGoodsFragment fragment, List list)
    {
        super();
        this.fragment = fragment;
        commentList = list;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
        fragment.submitBtn.setEnabled(false);
        fragment.anonymCheck.setEnabled(false);
        fragment.anonymText.setEnabled(false);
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
        LoadingHelper.hideLoading(fragment);
        fragment.submitBtn.setEnabled(true);
        fragment.anonymCheck.setEnabled(true);
        fragment.anonymText.setEnabled(true);
        fragment.showToastError(e);
    }

    @Override
    public void onResult(Object resultObject)
    {
        super.onResult(resultObject);
        fragment.publishComments(commentList, false);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    final List commentList;
    final CommentGoodsFragment fragment;
}
