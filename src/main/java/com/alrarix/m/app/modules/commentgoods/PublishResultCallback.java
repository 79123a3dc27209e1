/*
 * Callback for the comment publish request. When showProgress is true it shows the overlay and
 * locks the controls itself; when false, the upload step has already done this. Its finish step
 * hides the overlay and unlocks the controls whichever path started the request.
 */
package com.alrarix.m.app.modules.commentgoods;

import android.text.TextUtils;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.StatusInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class PublishResultCallback extends SimpleCallback
{

    PublishResultCallback(CommentGoodsFragment fragment, boolean flag)
    {
        super();
        this.fragment = fragment;
        showProgress = flag;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if(showProgress)
        {
            LoadingHelper.showLoading(fragment, true);
            fragment.submitBtn.setEnabled(false);
            fragment.anonymCheck.setEnabled(false);
            fragment.anonymText.setEnabled(false);
        }
    }

    @Override
    public void onProgress(long count, long size)
    {
        super.onProgress(count, size);
    }

    public void onPublishResult(StatusInfo result)
    {
        // A result closes the screen. If the server reports success with a message, that message
        // is shown through the application context rather than the activity.
        super.onResult(result);
        fragment.goBack();
        if(result.success && !TextUtils.isEmpty(result.message))
            AppUtils.showToast(ResourceUtil.getContext(), result.message);
    }

    @Override
    public void onError(Exception e)
    {
        super.onError(e);
        // A failure shows a toast with a fixed fallback string and leaves the screen open.
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.publish_order_comment_failed));
    }

    @Override
    public void onResult(Object resultObject)
    {
        // The result is expected to be a StatusInfo; any other type fails the cast.
        onPublishResult((StatusInfo)resultObject);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
        fragment.submitBtn.setEnabled(true);
        fragment.anonymCheck.setEnabled(true);
        fragment.anonymText.setEnabled(true);
    }

    final CommentGoodsFragment fragment;
    final boolean showProgress;
}
