/*
 * Tracks a comment delete request on the theme detail screen. A blocking loading indicator is
 * shown when the request starts and hidden when it finishes, whatever the outcome.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class DeleteThemeCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    final ThemeDetailCommentEntity comment;
    DeleteThemeCallback(ThemeDetailFragment fragment, ThemeDetailCommentEntity comment) {
        super();
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleDeleteResult(Boolean success) {
        super.onResult(success);
        // On success the comment entity is dropped from the fragment's item list and the list is
        // re-bound. Other screens are then notified and a success toast is shown; a false result
        // changes nothing.
        if (success) {
            fragment.items.remove(comment);
            fragment.setData(fragment.items);
            fragment.notifyCommentDeleted(comment);
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.delete_suc));
        }
    }

    @Override
    public void onResult(Object o) {
        handleDeleteResult((Boolean)o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
