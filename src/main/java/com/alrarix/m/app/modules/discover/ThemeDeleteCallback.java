/*
 * Tracks deleting one comment. It shows a blocking loader, and on a true result it removes the
 * comment from the fragment's item list, refreshes the items, broadcasts the deletion and shows a
 * success toast.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeDeleteCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;
    /**
     * The removal relies on matching this exact object in items.
     */
    final ThemeDetailCommentEntity comment;

    ThemeDeleteCallback(ThemeDetailFragmentBackup detailFragment, ThemeDetailCommentEntity comment) {
        this.detailFragment = detailFragment;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment, true);
    }

    public void onDeleteDone(Boolean result) {
        super.onResult(result);
        // A false result leaves the list unchanged and shows no message. The loader is still
        // hidden in onFinish.
        if (result) {
            detailFragment.items.remove(comment);
            detailFragment.refreshItems(detailFragment.items);
            // The broadcast is sent only after the local list has been updated.
            detailFragment.broadcastCommentDeleted(comment);
            AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.delete_suc));
        }
    }

    @Override
    public void onResult(Object data) {
        onDeleteDone((Boolean)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(detailFragment);
    }
}
