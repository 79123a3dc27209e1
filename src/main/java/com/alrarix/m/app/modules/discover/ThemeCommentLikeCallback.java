/*
 * Handles the result of liking a theme comment, with loading shown during the request. On a true
 * result it toasts, raises the matching comment's likeCount in the fragment, records the id in
 * likedCommentStore and writes that store to a local file, ticks the checkbox, and redraws the
 * theme content from themeComments.
 */
package com.alrarix.m.app.modules.discover;

import android.widget.CheckBox;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LikedCommentStore;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeCommentLikeCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    final ThemeDetailCommentEntity comment;
    final CheckBox checkBox;

    ThemeCommentLikeCallback(ThemeDetailFragment fragment, ThemeDetailCommentEntity comment, CheckBox checkBox) {
        this.fragment = fragment;
        this.comment = comment;
        this.checkBox = checkBox;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onLikeDone(Boolean result) {
        super.onResult(result);
        if (result) {
            // Toast.
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.save_like_suc));
            // Update UI.
            fragment.findCommentById(comment.commentId).likeCount++;

            // Save praised comment cache.
            fragment.likedCommentStore.ids.add(comment.commentId);
            LikedCommentStore.saveToLocalFile(fragment.likedCommentStore, fragment.getActivity());

            // Change checked status.
            checkBox.setChecked(true);
            fragment.showThemeContent(fragment.themeComments);
        }
    }

    @Override
    public void onResult(Object result) {
        onLikeDone((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
