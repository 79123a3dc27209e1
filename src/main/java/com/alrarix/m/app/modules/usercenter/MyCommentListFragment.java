/*
 * Lists the comments of one MyCommentType, fetched 10 at a time from CommentService, and lets the
 * user reply to received comments or delete sent ones. loadComments sends a request whose
 * CommentListCallback holds this fragment, and refreshList rebuilds the shown entities from
 * commentPage.values. commentPage and comments are shared by loading, broadcast handling and the
 * click handlers. A reply input view starts hidden at the bottom, and EventBus broadcasts for
 * deleted or added comments patch or reload the list until onDestroyPage unregisters them.
 */
package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.common.view.JudgeSizeChangeRelativeLayout;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.biz.CommentService;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.CommentReplyPage;
import com.alrarix.m.app.entity.MyCommentType;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.alrarix.m.app.utils.api.ApiException;
import com.alrarix.m.app.view.usercenter.MyCommentItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCommentListFragment extends BaseListFragment {
    
    /**
     * Set by the host before the views are created. loadComments sends it to the service, and
     * refreshList copies it into each entity, where the click handlers test it.
     */
    public MyCommentType commentType;
    /**
     * The same list object is cleared and refilled by refreshList, so its indexes are the ones
     * onItemClick and onItemLongClick read.
     */
    List comments;
    private View inputView;
    CommentReplyPage commentPage;
    CommentInputViewManager inputViewManager;
    /**
     * Position of the last item click, set in onItemClick.
     */
    int selectedPosition = 0;
    
    /**
     * Needs inputViewManager, so initViews creates that first. The view starts GONE, which lets
     * onTouchEvent pass every touch through until the input is shown.
     */
    private void updateLastRefreshTime() {
        inputView = inputViewManager.createView();
        inputView.setVisibility(View.GONE);
        setBottomView(inputView);
    }
    
    private void registerReceivers() {
        // One receiver serves both actions, and handleBroadcast tells them apart.
        CommentBroadcastReceiver broadcastReceiver = new CommentBroadcastReceiver(this);
        EventBus.getInstance().register(this, "NotificationCommentDeleted", broadcastReceiver);
        EventBus.getInstance().register(this, "NotificationCommentAdd", broadcastReceiver);
    }
    
    /**
     * The page query and the list are made only once, starting at page 1 with 10 rows; later calls
     * send whatever pageIndex holds. A new callback is made for each request.
     */
    final void loadComments() {
        if (commentPage == null) {
            commentPage = new CommentReplyPage();
            commentPage.pageIndex = 1;
            commentPage.rows = 10;
        }
        
        if (comments == null) {
            comments = new ArrayList();
        }
        
        CommentListCallback callback = new CommentListCallback(this);
        CommentService.submitByType(commentType, commentPage.pageIndex, commentPage.rows, callback);
    }
    
    private void reloadComments() {
        commentPage.pageIndex = 1;
        loadComments();
    }
    
    /**
     * Expects commentPage.values to be filled. Each CommentItem is wrapped together with this
     * fragment's commentType.
     */
    public final void refreshList() {
        comments.clear();
        for (CommentItem comment : (List<CommentItem>) commentPage.values) {
            MyCommentItemEntity mCommentEntity = new MyCommentItemEntity();
            mCommentEntity.comment = comment;
            mCommentEntity.commentType = commentType;
            comments.add(mCommentEntity);
        }
        
        setData(comments);
    }
    
    final void hideInput() {
        inputViewManager.hideInput();
    }
    
    /**
     * True while the system input method reports a view that accepts text.
     */
    private boolean isInputActive() {
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputManager.isAcceptingText();
    }
    
    
    void handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("NotificationCommentDeleted")) {
            long id = intent.getLongExtra("commentId", 0);
            // An Iterator is used so matching comments can be removed during the walk without a
            // ConcurrentModificationException. A missing commentId extra reads as 0.
            Iterator itr = commentPage.values.iterator();
            while (itr.hasNext()) {
                CommentItem item = (CommentItem) itr.next();
                // replies to the deleted comment lose their parent
                if (item.replyCommentId == id) {
                    item.parentStatus = 1;
                }
                if (item.commentId == id) {
                    itr.remove();
                }
            }
            refreshList();
            
            // Example: deleting the only comment shown while hasMore is true leaves the list empty
            // and reloads from page 1. With hasMore false, the empty prompt appears and its click
            // refreshes.
            if (commentPage.values != null && commentPage.values.size() > 0) {
            } else if (commentPage.hasMore) {
                reloadComments();
            } else {
                showEmptyPrompt(ListenerWrappers.wrapClick(new CommentRefreshListener(this)));
            }
        } else if (intent.getAction().equals("NotificationCommentAdd")) {
            reloadComments();
        }
    }
    
    private void confirmDelete(MyCommentItemEntity commentEntity) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_delete_comment), ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new DeleteDialogListener(this, commentEntity));
    }
    
    void replyComment(MyCommentItemEntity commentEntity, String content) {
        UserInfo user = UserSession.getInstance().getUserInfo();
        // When there is no session user, both the nick and the head image URL are sent as null.
        CommentService.submitEdit(commentEntity.comment.commentId, user != null ? user.nick : null, content, user != null ? user.headImgUrl : null, new CommentSubmitCallback(this, commentEntity));
    }
    
    private void showReplyInput(String commentText, View.OnClickListener listener) {
        inputViewManager.show(commentText, listener);
    }
    
    void deleteComment(MyCommentItemEntity commentEntity) {
        CommentService.submitCheck(commentEntity.comment.commentId, new DeleteCommentCallback(this, commentEntity));
    }
    
    void handleError(Exception e) {
        // Two specific ApiException codes each get their own string toast; every other error,
        // ApiException or not, goes to showToastError.
        if (e instanceof ApiException && ((ApiException)e).getErrorCode() == 14013000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_sensitive_words));
        } else if (e instanceof ApiException && ((ApiException)e).getErrorCode() == 14011000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_user_black_list));
        } else {
            showToastError(e);
        }
    }
    
    void startReply(MyCommentItemEntity commentEntity) {
        // The input hint is the reply string followed by the sender's nick name.
        showReplyInput(ResourceUtil.getString(R.string.reply) + commentEntity.comment.sendNickName, ListenerWrappers.wrapClick(new CommentSubmitListener(this, commentEntity)));
    }
    
    @Override
    protected void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
        super.onItemClick(arg0, arg1, position, arg3);
        
        selectedPosition = position;
        
        // position is used directly as an index into comments.
        final MyCommentItemEntity commentEntity = (MyCommentItemEntity) comments.get(position);
        // Only received comments with parentStatus 0 react, so sent comments and replies whose
        // parent was deleted ignore plain clicks. A click while text input is active only hides
        // it; otherwise DeleteConfirmCallback runs through LoginCallbackManager.requireLogin.
        if (commentEntity.commentType == MyCommentType.MyCommentTypeReceive && commentEntity.comment.parentStatus == 0) {
            if (isInputActive()) {
                hideInput();
            } else {
                LoginCallbackManager.getInstance().requireLogin(new DeleteConfirmCallback(this, commentEntity), this.getActivity());
            }
        }
    }
    
    /**
     * Pull-to-refresh restarts from page 1.
     */
    @Override
    protected void onRefreshStart(PullToRefreshListView target) {
        super.onRefreshStart(target);
        
        reloadComments();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        boolean result = false;
        // a touch outside the visible input view closes it
        if (inputView.getVisibility() == View.VISIBLE && !AppUtils.isPointInView(inputView, (int)event.getRawX(), (int)event.getRawY())) {
            hideInput();
            // Returning true consumes the touch that closed the input.
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }
        
        return result;
    }
    
    /**
     * Requests again with the current pageIndex instead of resetting it.
     */
    @Override
    protected void onRefreshComplete(PullToRefreshListView target) {
        super.onRefreshComplete(target);
        
        loadComments();
    }
    
    @Override
    protected boolean onItemLongClick(AdapterView arg0, View arg1, int position, long arg3) {
        MyCommentItemEntity commentEntity = (MyCommentItemEntity) comments.get(position);
        boolean result = false;
        // Only sent comments offer deletion on long click, and they consume the event; received
        // ones fall back to the base handling.
        if (commentEntity.commentType == MyCommentType.MyCommentTypeSend) {
            confirmDelete(commentEntity);
            result = true;
        } else {
            result = super.onItemLongClick(arg0, arg1, position, arg3);
        }
        
        return result;
    }
    
    @Override
    public void onDestroyPage() {
        // Removes both registrations made in registerReceivers before the base teardown runs.
        EventBus.getInstance().unregister(this);
        
        super.onDestroyPage();
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        setNavBarVisible(true);
        
        inputViewManager = new CommentInputViewManager(getActivity());
        
        updateLastRefreshTime();
        
        loadComments();
        
        // The content container must be a JudgeSizeChangeRelativeLayout, or this cast throws.
        JudgeSizeChangeRelativeLayout root = (JudgeSizeChangeRelativeLayout) this.getContentContainer();
        root.setOnResizeListener(new ListScrollListener(this));
        
        registerReceivers();
    }
}
