/*
 * Loads the full theme detail with its first comments. On a result the fragment's theme and
 * comment state are replaced and the comment input listeners are set up. The hot and latest lists
 * are passed to removeExisting, then the content and pull-up state are refreshed. Errors show a
 * no-network prompt whose retry reloads the detail.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.ThemeComments;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeDetailCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    ThemeDetailCallback(ThemeDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(this.fragment);
        super.onStart();
    }

    public void handleDetailLoaded(ThemeComments detail) {
        super.onResult(detail);
        // A null activity means the fragment is no longer attached, so the result is dropped.
        if (detail != null && fragment.getActivity() != null) {
            // Resets paging so the next CommentsLoadCallback request uses page 2. Each page it
            // loads later adds one.
            fragment.commentPageIndex = 2;
            fragment.themeComments = detail;
            fragment.theme = fragment.themeComments.theme;

            fragment.initCommentInputListener();
            fragment.removeExisting(fragment.themeComments.hotComments.results, fragment.themeComments.latestComments.results);
            fragment.showThemeContent(fragment.themeComments);
            fragment.setPullUpEnabled(fragment.themeComments.latestComments.hasMore);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new RetryClickListener(this)));
    }

    @Override
    public void onResult(Object o) {
        handleDetailLoaded((ThemeComments)o);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
        fragment.completeRefresh();
        super.onFinish();
    }
}
