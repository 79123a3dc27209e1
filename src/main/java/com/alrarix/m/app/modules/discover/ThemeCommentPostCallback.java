/*
 * Completes posting a new comment on a theme. On success the comment is built locally and placed
 * first in the latest list, and the theme's total rises by one. The screen is then redrawn and
 * other screens are notified. On finish the loading indicator and the comment input are hidden,
 * whether or not the post succeeded.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.ArrayList;

class ThemeCommentPostCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    final String content;
    ThemeCommentPostCallback(ThemeDetailFragment fragment, String content) {
        super();
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);
        fragment.handleCommentError(ex);
    }

    public void handleCommentPosted(Long commentId) {
        super.onResult(commentId);

        // Only a positive id counts as success. Zero or a negative id skips every step here,
        // leaving the input text and the counts unchanged.
        if (commentId > 0) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.comment_suc));
            fragment.commentInputViewManager.clearInput();
            CommentItem comment = fragment.buildLocalComment(content, commentId);
            if (fragment.themeComments.latestComments.results == null) {
                fragment.themeComments.latestComments.results = new ArrayList<CommentItem>();
            }
            // Index 0 puts the new comment first in the latest list, which is created here if it
            // was null.
            fragment.themeComments.latestComments.results.add(0, comment);
            fragment.theme.commentCount++;

            fragment.showThemeContent(fragment.themeComments);
            fragment.notifyCommentAdded(commentId, true, comment);
        }
    }

    @Override
    public void onResult(Object o) {
        handleCommentPosted((Long) o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
        fragment.hideCommentInput();
    }
}
