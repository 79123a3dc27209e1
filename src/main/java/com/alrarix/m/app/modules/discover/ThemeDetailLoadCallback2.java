/*
 * Handles the first load of a theme with its hot and latest comments. On success with an attached
 * activity, it stores the result on the fragment and resets paging. It then sets up the comment
 * input, refreshes the whole view and enables pull-up loading. On error it shows a no-network
 * prompt whose retry button goes through ThemeRetryClickListener.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.ThemeComments;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeDetailLoadCallback2 extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeDetailLoadCallback2(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onStart() {
        // The loader is shown before the base start handling, and in onFinish it is hidden before
        // the base finish handling.
        LoadingHelper.showLoading(this.detailFragment);
        super.onStart();
    }

    public void onDetailLoaded(ThemeComments result) {
        super.onResult(result);
        // A detached fragment has no activity. In that case the result is dropped so no UI is
        // touched.
        if (result != null && this.detailFragment.getActivity() != null) {
            // update page status
            detailFragment.commentPage = 2;
            detailFragment.comments = result;
            detailFragment.theme = result.theme;

            // update comment input
            detailFragment.setupCommentInput();

            // Both lists are passed in, hot first, before the first refresh.
            detailFragment.removeDuplicateComments(result.hotComments.results, result.latestComments.results);

            // populate info UI
            detailFragment.refreshAll(result);
            // Whether more pages exist comes from the latest-comments list only.
            detailFragment.setPullUpEnabled(result.latestComments.hasMore);
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        detailFragment.showNoNetworkPrompt(error, ListenerWrappers.wrapClick(new ThemeRetryClickListener(this)));
    }

    @Override
    public void onResult(Object data) {
        onDetailLoaded((ThemeComments)data);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(this.detailFragment);
        detailFragment.isLoggedIn();
        super.onFinish();
    }
}
