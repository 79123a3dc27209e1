/*
 * Shows the replies under one top comment as a flat list and lets a logged-in user reply to,
 * delete or report entries. loadComments asks CommentService for a page, with
 * ReplyCommentListCallback handling the reply. serverComments holds the comment tree, and
 * buildDisplayList flattens it into displayList for the adapter. Click handlers index displayList
 * by list position, so its order must match the rows on screen. Reply, delete and report go
 * through helper listener and callback classes that call back into the package-visible methods
 * here. Added and deleted comments are announced with broadcast intents.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.frame.DialogHelper;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.common.view.JudgeSizeChangeRelativeLayout;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.CommentService;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.alrarix.m.app.utils.api.ApiException;
import com.alrarix.m.app.view.discover.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentListFragment extends BaseListFragment{

    CommentInputViewManager inputManager;
    long topCommentId;//回复评论根评论id

    private View inputView;

    /**
     * Position of the last tapped row in displayList, set on each item click.
     */
    int selectedPosition = 0;

    /**
     * Page number sent with each list request. It starts at 1 and is reset to 1 for a fresh load,
     * with pageSize fixing 10 items per request.
     */
    int page = 1;
    private int pageSize = 10;

    /**
     * Comment tree as it stands before flattening, where each CommentItem may hold nested
     * children.
     */
    List serverComments = new ArrayList();
    private List displayList = new ArrayList();//要显示的list

    /**
     * True while the soft keyboard is attached to an editor, as reported by
     * InputMethodManager.isAcceptingText.
     */
    private boolean isInputAccepting() {
        InputMethodManager imm = (InputMethodManager)getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isAcceptingText();
    }

    /**
     * Rebuilds displayList from scratch on every call, so rows from an earlier load never linger.
     * The order is depth-first, with each reply right after its parent.
     */
    final void buildDisplayList() {
        displayList.clear();
        for (CommentItem p : (List<CommentItem>)serverComments) {
            appendComment(p);
        }
        // The list is shown once it is filled.
        setData(displayList);
    }

    final void hideInput() {
        inputManager.hideInput();
    }

    /**
     * The input view starts hidden (GONE) at the bottom of the page; onTouchEvent checks this
     * visibility.
     */
    private void initInputView() {
        inputView = inputManager.createView();
        inputView.setVisibility(View.GONE);
        setBottomView(inputView);
    }

    /**
     * Depth-first search for commentId in comments and their children, skipping null lists.
     * Returning straight after remove keeps the for-each loop from advancing over the changed
     * list. A match found deeper returns only from that nested call, so the outer loop still scans
     * later siblings. Example: removing id 7 from [1 -> [7]] leaves [1 -> []].
     */
    void removeComment(long commentId, List comments) {
        if (comments != null) {
            for (CommentItem p : (List<CommentItem>)comments) {
                if (p.commentId == commentId) {
                    comments.remove(p);
                    return;
                }
                removeComment(commentId, p.children);
            }
        }
    }
    /**
     * Items with commentId of 0 or less get no row, but their children still do, so replies under
     * such an item stay visible. Children are appended after their parent, giving a pre-order flat
     * list.
     */
    private void appendComment(CommentItem p) {
        if (p.commentId > 0) {
            CommentEntity m = new CommentEntity();
            m.location = p.commentContent;
            m.headUrl = p.sendNickName;
            m.content = p.replyNickname;
            m.nickName = p.sendAvatar == null ? "" : p.sendAvatar.urlString;
            m.createdAt = p.createTime;
            m.commentId = p.commentId;
            m.userId = p.dependId;
            m.parentId = p.replyCommentId;
            m.likeCount = p.replyCount;
            m.ownerId = p.sendId;
            displayList.add(m);
        }
        if (p.children != null && p.children.size() > 0) {
            for (CommentItem child : (List<CommentItem>)p.children) {
                ReplyCommentListFragment.this.appendComment(child);
            }
        }
    }

    /**
     * The prompt is the reply string followed by the entity's headUrl, which appendComment fills
     * from sendNickName.
     */
    void showReplyDialog(final CommentEntity comment) {
        setInputAction(ResourceUtil.getString(R.string.reply) + comment.headUrl,
                ListenerWrappers.wrapClick(new ReplyCommentSubmitListener(this, comment)));
    }

    /**
     * A logged-out session passes null nickname and avatar. The reply targets comment.commentId,
     * and the result goes to ReplyCommentSubmitCallback.
     */
    void sendReply(final CommentEntity comment, String content) {
        UserInfo user = UserSession.getInstance().getUserInfo();

        String nickName = user != null ? user.nick : null;
        String avatar = user != null ? user.headImgUrl : null;

        CommentService.submitEdit(comment.commentId, nickName, content, avatar, new ReplyCommentSubmitCallback(this, comment));
    }

    /**
     * The new top comment id travels under the key themeId, not topCommentId.
     */
    void broadcastCommentAdded(Long commentId, long newTopCommentId) {
        Intent intent = new Intent("NotificationCommentAdd");
        intent.putExtra("commentId", commentId);
        intent.putExtra("themeId", newTopCommentId);
        getActivity().sendBroadcast(intent);
    }


    /**
     * Reloads from the first page, dropping the current paging position.
     */
    public void updateLastRefreshTime() {
        loadComments(false);
    }

    private void setInputAction(String label, View.OnClickListener onClickListener) {
        inputManager.show(label, onClickListener);
    }


    //举报评论
    private void confirmReport(final CommentEntity comment) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_report_comment), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel),
                new ReplyCommentRemoveDialogListener(this,comment));
    }

    /**
     * Two ApiException codes get their own messages, one for sensitive words and one for a
     * blacklisted user. Every other error, including non-API ones, goes to showToastError.
     */
    void handleError(Exception e) {
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 14013000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_sensitive_words));
        } else if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 14011000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_user_black_list));
        }else {
            showToastError(e);
        }
    }

    /**
     * The result goes to ReportCommentCallback, which is given only the fragment and not the
     * comment.
     */
    void reportComment(final CommentEntity comment) {
        CommentService.submitReport(comment.commentId, 0L, null, new ReportCommentCallback(this));
    }

    //删除评论
    private void confirmDelete(final CommentEntity comment) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_delete_comment), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel),
                new ReplyCommentDeleteDialogListener(this,comment));
    }

    /**
     * Sends the comment id through CommentService.submitCheck; the delete callback is given the
     * comment along with the fragment.
     */
    void deleteComment(final CommentEntity comment) {
        CommentService.submitCheck(comment.commentId, new ReplyCommentDeleteCallback(this,comment));
    }

    /**
     * delCommentCount counts the comment plus its replies, since likeCount is filled from
     * replyCount: a comment with 3 replies gives 4. The comment id is sent under two keys,
     * commentId and commentIdWasDelete.
     */
    void broadcastCommentDeleted(CommentEntity comment) {
        Intent intent = new Intent("NotificationCommentDeleted");
        intent.putExtra("commentId", comment.commentId);
        intent.putExtra("topCommentId", topCommentId);
        intent.putExtra("commentIdWasDelete", comment.commentId);
        //彻底删除评论数目
        intent.putExtra("delCommentCount",(comment.likeCount + 1));
        getActivity().sendBroadcast(intent);
    }

    /**
     * With loadMore false the page resets to 1 before the request; with true the current page is
     * sent unchanged.
     */
    void loadComments(final boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        CommentService.submitList(topCommentId, page, pageSize, new ReplyCommentListCallback(this,loadMore));
    }


    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        this.selectedPosition = position;
        if (isInputAccepting()) {
            hideInput();
        } else {
            // 点击的是评论列表，需要登录
            CommentEntity comment = (CommentEntity) displayList.get(position);
            LoginCallbackManager.getInstance().requireLogin(new ReplyCommentActionCallback(this,comment),getActivity());
        }
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView refreshView) {
        super.onRefreshStart(refreshView);
        loadComments(false);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the visible input box closes it and consumes the event. Touches inside
        // it, or while it is hidden, go on to the superclass.
        if (inputView.getVisibility() == View.VISIBLE &&
                !AppUtils.isPointInView(inputView, (int) event.getRawX(), (int) event.getRawY())) {
            hideInput();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onRefreshComplete(PullToRefreshListView refreshView) {
        super.onRefreshComplete(refreshView);
        // Requests with loadMore true, so page keeps its current value.
        loadComments(true);
    }

    @Override
    protected boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Without a user the long press gets default handling. Own comments, where ownerId equals
        // the session user id, offer delete and others offer report; returning true consumes the
        // press.
        if (UserSession.getInstance().getUserInfo() == null) {
            return super.onItemLongClick(parent, view, position, id);
        }

        ItemSpec item = (ItemSpec)displayList.get(position);
        if (item instanceof CommentEntity && UserSession.getInstance().isLoggedIn()) {
            // 本人评论，删除；别人评论，举报
            if (((CommentEntity)item).ownerId == UserSession.getInstance().getUserId()) {
                confirmDelete((CommentEntity) item);
            } else {
                confirmReport((CommentEntity) item);
            }
            return true;
        }
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public void onFirstViewCreated() {
        // topCommentId must be set before any list request, since loadComments sends it with every
        // page.
        topCommentId = getArguments().getLong("commentId");
        super.onFirstViewCreated();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // inputManager must exist before initInputView, which builds the input view from it. The
        // final call loads page one.
        inputManager = new CommentInputViewManager(getActivity());
        initInputView();

        getNavBar().setTitle(ResourceUtil.getString(R.string.reply));

        ((JudgeSizeChangeRelativeLayout)getContentContainer()).setOnResizeListener(new ReplyListScrollListener(this));

        updateLastRefreshTime();
    }

}
