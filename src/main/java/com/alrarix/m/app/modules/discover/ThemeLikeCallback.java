/*
 * Handles the result of liking a comment. On a true result it raises the comment's like count,
 * records the id in the liked-comment store, and saves the store to a local file. It then checks
 * the box and refreshes all comments.
 */
package com.alrarix.m.app.modules.discover;

import android.widget.CheckBox;

import com.alrarix.app.R;
import com.alrarix.m.app.entity.LikedCommentStore;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;

class ThemeLikeCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;
    final ThemeDetailCommentEntity comment;
    /**
     * The checkbox that started the like. It is checked only after the server accepts.
     */
    final CheckBox likeBox;

    ThemeLikeCallback(ThemeDetailFragmentBackup detailFragment, ThemeDetailCommentEntity comment, CheckBox likeBox) {
        this.detailFragment = detailFragment;
        this.comment = comment;
        this.likeBox = likeBox;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment, true);
    }

    public void onLikeDone(Boolean result) {
        super.onResult(result);
        // A false result changes nothing; the box, count and store are left as they were.
        if (result) {
            AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.save_like_suc));
            // The comment is looked up again by replyId, so the count is raised on the fragment's
            // copy rather than on the entity held here.
            detailFragment.findCommentById(comment.replyId).likeCount++;

            detailFragment.commentStore.ids.add(comment.replyId);
            // The store is written to disk right after the id is added, so the liked state lasts
            // beyond the fragment.
            LikedCommentStore.saveToLocalFile(detailFragment.commentStore, detailFragment.getActivity());
            // The box is set only now, after the store update, so it matches the saved state.
            likeBox.setChecked(true);
            detailFragment.refreshAll(detailFragment.comments);
        }
    }

    @Override
    public void onResult(Object data) {
        onLikeDone((Boolean)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(detailFragment);
    }
}
