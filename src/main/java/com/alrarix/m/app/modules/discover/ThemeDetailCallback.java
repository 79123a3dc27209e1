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
        // A result that arrives after the fragment has detached is dropped.
        if (detail != null && fragment.getActivity() != null) {
            // The first load already holds page 1 of comments, so the next fetch is page 2.
            fragment.pageIndex = 2;
            fragment.comments = detail;
            fragment.theme = fragment.comments.theme;

            fragment.setupCommentInput();
            // Drops entries from latest comments that are already shown under hot comments.
            ThemeDetailFragment.removeDuplicates(fragment,
                    fragment.comments.hotComments.results, fragment.comments.latestComments.results);
            ThemeDetailFragment.rebuildList(fragment, fragment.comments);
            fragment.setHasMore(fragment.comments.latestComments.hasMore);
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
        fragment.isLoggedIn();
        super.onFinish();
    }
}
