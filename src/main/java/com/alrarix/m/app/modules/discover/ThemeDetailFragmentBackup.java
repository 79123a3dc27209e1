/*
 * Shows one theme as a pull-to-refresh list and lets the user comment on it, reply to comments,
 * and like, delete or report them. The themeId from the fragment arguments drives the load through
 * ProductDetailBiz. refreshAll fills the shared items field: it clears it, lets buildThemeItems
 * append the theme rows, then appends hot and latest comments and hands items to setData. A bottom
 * input managed by CommentInputViewManager switches between commenting on the theme and replying
 * to the comment at replyIndex, with a separate draft for each mode. Comment changes go out as
 * broadcast intents, and the fragment registers for the same action names on EventBus from
 * onFirstViewCreated until onDestroyPage.
 */
package com.alrarix.m.app.modules.discover;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.frame.DialogHelper;
import com.frame.EventBus;
import com.frame.ListenerWrappers;
import com.frame.ResourceUtil;
import com.prirero.PullToRefreshListView;
import com.alrarix.app.R;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.JudgeSizeChangeRelativeLayout;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseListFragment;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.base.RefreshMode;
import com.alrarix.m.app.biz.CommentService;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.biz.UserSession;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.LikedCommentStore;
import com.alrarix.m.app.entity.MediaItem;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.entity.ThemeActivity;
import com.alrarix.m.app.entity.ThemeComments;
import com.alrarix.m.app.entity.ThemeProduct;
import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.CommentAction;
import com.alrarix.m.app.utils.CommentInputViewManager;
import com.alrarix.m.app.utils.DateUtils2;
import com.alrarix.m.app.utils.api.ApiException;
import com.alrarix.m.app.view.common.ImageGridLayoutHelper;
import com.alrarix.m.app.view.common.SectionEntity;
import com.alrarix.m.app.view.common.TextContentEntity;
import com.alrarix.m.app.view.discover.DividerPromptEntity;
import com.alrarix.m.app.view.discover.ThemeActivityEntity;
import com.alrarix.m.app.view.discover.ThemeDetailCommentEntity;
import com.alrarix.m.app.view.discover.ThemeDetailToolEntity;
import com.alrarix.m.app.view.discover.ThemeProductEntity;
import com.alrarix.m.app.view.discover.ThemeProductWantEntity;
import com.alrarix.m.app.view.discover.ThemeTopIconEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The package-private fields and final methods can be reached by the listener and callback classes
 * of this package, each of which is built with this fragment as an argument.
 */
public class ThemeDetailFragmentBackup extends BaseListFragment {

    /**
     * Owns the bottom input view. It is created in initViews and read by most comment actions, so
     * it must exist before any of them run.
     */
    CommentInputViewManager commentInputManager;
    private View commentInputView;

    /**
     * Set in onFirstViewCreated with only themeId filled. buildThemeItems reads its title, medias,
     * labels and product data, so those must be filled in before the list is built.
     */
    Theme theme;

    /**
     * Position in items of the comment being replied to. cancelReply sets it to -1, and startReply
     * compares it with the new position to decide whether to restore replyDraft.
     */
    int replyIndex = 0;
    /**
     * True while the input is in reply mode. It decides whether the current text is saved into
     * replyDraft or into commentDraft.
     */
    private boolean replying = false;

    /**
     * Page number passed to CommentService.submitPage, which uses a page size of 10.
     */
    int commentPage = 1;
    private String commentDraft = "";
    private String replyDraft = "";

    /**
     * Hot and latest comment pages. buildThemeItems, increaseReplyCount and findCommentById read
     * it without a null check, so it must be set before they run.
     */
    ThemeComments comments;
    /**
     * Source of the ids of liked comments, scanned by isCommentLiked.
     */
    LikedCommentStore commentStore;

    /**
     * Rows handed to the list through setData. Positions from the list callbacks index straight
     * into it, so its order must match the rows shown.
     */
    List items = new ArrayList();

    @Override
    protected void initViews() {
        super.initViews();
        getNavBar().setTitle(ResourceUtil.getString(R.string.theme_detail_title));

        commentInputManager = new CommentInputViewManager(getActivity());
        commentInputManager.setListener(new CommentAction());

        // Fills the listener's hint and click handler before attachCommentInput creates the view.
        setupCommentInput();
        commentInputManager.setReplyEnabled(true);

        ((JudgeSizeChangeRelativeLayout)getContentContainer()).setOnResizeListener(new ThemeDetailScrollListener2(this));

        attachCommentInput();

        // Starts the detail load. It reads theme.themeId, so theme must already be assigned when
        // initViews runs.
        updateLastRefreshTime();
    }

    @Override
    public void onFirstViewCreated() {

        // A fresh Theme with only themeId set; everything else arrives with the detail load.
        theme = new Theme();

        Bundle extra = getArguments();

        // The id may come as a string or as a long under the same key. A non-empty string is
        // parsed; otherwise the long extra is used. For example "123" gives 123, while a missing
        // string falls back to getLong, which yields 0 if that extra is absent as well.
        String themeId = extra.getString("themeId");
        if ( TextUtils.isEmpty(themeId)) {
            theme.themeId = extra.getLong("themeId");
        } else {
            try {
                theme.themeId = Long.parseLong(themeId);
            } catch (Throwable e) {
                // A string that cannot be parsed, such as "abc", is only logged, and themeId is
                // left unchanged.
                DebugLog.logException(e);
            }
        }

        // Paired with the unregister call in onDestroyPage.
        subscribeCommentEvents();
        commentStore = LikedCommentStore.getInstance(getActivity());

        super.onFirstViewCreated();

        Analytics.logEvent("ThemeRead");
    }

    @Override
    public void onDestroyPage() {

        EventBus.getInstance().unregister(this);

        super.onDestroyPage();
    }

    private void subscribeCommentEvents() {
        // One receiver instance handles both event names.
        CommentBroadcastReceiver receiver = new CommentBroadcastReceiver(this);
        EventBus.getInstance().register(this, "NotificationCommentAdd", receiver);
        EventBus.getInstance().register(this, "NotificationCommentDeleted", receiver);
    }

    final void setupCommentInput() {
        // The hint is empty until the theme has a title, because buildCommentHint returns "" in
        // that case.
        commentInputManager.getListener().text = buildCommentHint();
        commentInputManager.getListener().textChangeListener = ListenerWrappers.wrapClick(new ThemeCommentClickListener(this));
    }

    private void loadMoreComments() {

        // With no theme, only isLoggedIn is called and no page is requested.
        if ( theme == null) {
            isLoggedIn();
            return;
        }

        // Requests page commentPage with 10 comments per page; ThemeCommentsLoadCallback receives
        // the result.
        CommentService.submitPage(theme.themeId, commentPage, 10, new ThemeCommentsLoadCallback(this));

        Analytics.logEvent("ThemeCommentMoreClick");
    }

    /*
    * <b>function:</b> 拼装各列表项
    * */
    private void buildThemeItems() {

        // title
        final Spannable ssTitle = new SpannableString(theme.themeTitle);
        // Bolds the whole title. themeTitle must be non-null because its length is read here.
        ssTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, theme.themeTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Rows are appended in display order: publisher header, bold title, media grid, body text,
        // tool row, a section, then products, activities or a want-to-buy row, another section,
        // and last a comment count header.
        ThemeTopIconEntity topitem = new ThemeTopIconEntity();
        topitem.imageUrl = theme.publisherHeadUrl;
        topitem.shopName = theme.publisher;
        topitem.timeText = DateUtils2.formatRelativeTime(theme.createTime);
        items.add(topitem);

        TextContentEntity content = new TextContentEntity();
        content.content = ssTitle;
        content.sortIndex = 8;
        content.textSize = getResources().getDimension(R.dimen.bigger_font);
        content.textColors = getResources().getColorStateList(R.color.normal_text);
        content.height = 0;
        items.add(content);

        // images and videos
        if ( theme.medias != null && theme.medias.size() > 0) {
            // Only added when there is at least one media item. The helper returns the grid rows
            // to append.
            List imageItems = ImageGridLayoutHelper.getInstance().buildLayout(getActivity(), theme.medias, new ThemeMediaClickListener(this));
            items.addAll(imageItems);
        }

        TextContentEntity contentEntity = new TextContentEntity();
        // The body text is stored in hint, not content, unlike the title row above.
        contentEntity.hint = theme.themeContent;
        contentEntity.textSize = getResources().getDimension(R.dimen.mid_font);
        contentEntity.textColors = getResources().getColorStateList(R.color.normal_text);
        contentEntity.sortIndex = 8;
        contentEntity.width = (int) getResources().getDimension(R.dimen.mid_padding);
        items.add(contentEntity);

        // 喜欢、话题等标签
        ThemeDetailToolEntity tools = new ThemeDetailToolEntity();
        tools.expanded = theme.isLoved;
        tools.likeClick = ListenerWrappers.wrapClick(new ThemeLoveClickListener(this, tools));
        tools.replyClick = ListenerWrappers.wrapClick(new ThemeLabelClickListener(this));
        // At most two labels are shown: the first on the left and the second on the right. Any
        // labels beyond two are ignored, and a single label leaves rightText unset.
        if (theme.labelList != null && theme.labelList.size() > 0) {
            tools.leftText = theme.labelList.get(0);
            if (theme.labelList.size() > 1) {
                tools.rightText = theme.labelList.get(1);
            }
        }
        items.add(tools);

        items.add(new SectionEntity());

        // 商品イベント
        if ( theme.existProduct &&  theme.themeProducts != null) {

            for (ThemeProduct product : theme.themeProducts) {
                ThemeProductEntity item = new ThemeProductEntity();
                item.entity = product;
                item.clickListener = ListenerWrappers.wrapClick(new ProductClickListener(this, item));

                items.add(item);
            }
        } else if ( theme.existActivity &&  theme.themeActivities != null) {

            for (ThemeActivity activity : theme.themeActivities) {
                ThemeActivityEntity item = new ThemeActivityEntity();
                item.activity = activity;
                item.clickListener = ListenerWrappers.wrapClick(new ThemeActivityClickListener(this, item));

                items.add(item);
            }
        } else {
            // 我想买
            ThemeProductWantEntity want = new ThemeProductWantEntity();
            want.wantCount = theme.wantTheProductCount;
            // wanted holds the inverse of isWantBuy.
            want.wanted = !theme.isWantBuy;
            want.clickListener = ListenerWrappers.wrapClick(new ThemeItemClickListener(this, want));

            items.add(want);
        }

        items.add(new SectionEntity());

        // comment
        if (( comments.hotComments != null && comments.hotComments.results.size() > 0 )
                || ( comments.latestComments != null && comments.latestComments.results.size() > 0)) {
            TextContentEntity comment = new TextContentEntity();
            comment.textSize = getResources().getDimension(R.dimen.mid_font);
            comment.textColors = getResources().getColorStateList(R.color.normal_text);
            comment.hint = String.format(ResourceUtil.getString(R.string.theme_comment_count), theme.commentCount );
            comment.sortIndex = 8;

            items.add(comment);
        }

        // Pull-up loading is enabled only when the theme's commentList reports more pages;
        // otherwise only pull-down refresh is allowed.
        if ( theme.commentList != null && theme.commentList.hasMore) {
            setRefreshMode( RefreshMode.BOTH);
        } else {
            setRefreshMode( RefreshMode.PULL_FROM_START);
        }
    }

    /*
    * <b>function:</b> 设置列表项数据源
    * */
    private void setListItems() {
        setData(items);
    }

    /**
     * <b>function:</b> 添加评论输入框
    * */
    private void attachCommentInput() {
        commentInputView = commentInputManager.createView();
        setBottomView(commentInputView);
    }

    /*
    * <b>function:</b> 更新评论输入提示
    * */
    private void updateCommentHint() {
        // Uses the same text that setupCommentInput puts in the listener, so the hint follows the
        // current title after each rebuild.
        String hint = buildCommentHint();
        commentInputManager.getInput().setHint(hint);
    }

    /*
    * @return 评论输入提示文字
    * */
    private String buildCommentHint() {
        // Formats the title into the comment hint. It returns "" when theme is null or the title
        // is empty.
        return theme != null && !TextUtils.isEmpty(theme.themeTitle) ? String.format(ResourceUtil.getString(R.string.comment_article_format), theme.themeTitle) : "";
    }

    /*
    * <b>function:</b> 提交评论
    * */
    final void sendComment() {
        // Empty input, or input under 3 characters, shows a toast and sends nothing. For example
        // "ok" (2 characters) is rejected and "nice" is sent.
        if (commentInputManager.isInputEmpty()) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_content));
        } else if (commentInputManager.getInputText().length() < 3) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {
            final String content = commentInputManager.getInputText();

            // 用户昵称
            UserInfo user = UserSession.getInstance().getUserInfo();

            // Uses theme id 0 when there is no theme and a null nickname when no user is signed
            // in. The text is also handed to the callback.
            CommentService.submitPost(theme == null ? 0 : theme.themeId, user != null ? user.nick : null, content, new ThemeCommentPostCallback2(this, content));
        }
    }

    final void cancelReply() {

        replyIndex = -1;
        commentInputManager.hide(true);
        // Saves the typed text into the draft for the current mode, then always puts the theme
        // comment draft back into the input. For example, typing "hello" while replying stores it
        // in replyDraft and restores commentDraft.
        if ( replying) {
            replyDraft = commentInputManager.getInputText();
        } else {
            commentDraft = commentInputManager.getInputText();
        }
        replying = false;
        commentInputManager.getInput().setText(commentDraft);
        updateCommentHint();
    }

    /**
     * Returns the first comment row in list order: the first hot comment if any exist, otherwise
     * the first latest one. Returns null when there are no comment rows.
     */
    private ThemeDetailCommentEntity findFirstComment() {
        for (int i = 0; i < items.size(); i++) {
            ItemSpec spec = (ItemSpec) items.get(i);
            if (spec instanceof ThemeDetailCommentEntity) {
                return (ThemeDetailCommentEntity) spec;
            }
        }

        return null;
    }

    private CommentItem createComment(String content, long id) {

        // Requires a signed-in user and a loaded theme, since both are dereferenced without
        // checks.
        UserInfo user = UserSession.getInstance().getUserInfo();

        CommentItem comment = new CommentItem();
        comment.commentId = id;
        comment.commentContent = content;
        comment.sendId = user.userId;
        comment.sendNickName = user.nick;
        comment.sendAvatar = new MediaItem();
        comment.sendAvatar.urlString = user.headImgUrl;
        comment.isHotComment = false;
        // Stamped with the current device time.
        comment.createTime = new Date(System.currentTimeMillis());
        comment.dependId = theme.themeId;

        return comment;
    }

    /**
     * Removes from results, in place, every comment whose commentId also occurs in checkWith, and
     * returns the same list. For example, ids [1,2,3] checked against [2] become [1,3]. If either
     * list is null, results comes back unchanged. The cost is the size of results times the size
     * of checkWith.
     */
    private List removeDuplicateComments(List checkWith, List results ) {

        if ( checkWith == null || results == null ) {
            return results;
        }

        Iterator iterator = results.iterator();
        while( iterator.hasNext()) {
            CommentItem result = (CommentItem)iterator.next();
            Iterator checkIterator = checkWith.iterator();
            while( checkIterator.hasNext() ) {
                CommentItem item = (CommentItem)checkIterator.next();
                if ( result.commentId == item.commentId ) {
                    iterator.remove();
                    break;
                }
            }
        }

        return results;
    }

    private void increaseReplyCount( long id ) {

        // Only the first match in each list is incremented, so a comment present in both the hot
        // and latest lists gets one increment in each. Both lists and their results must be
        // non-null.
        for (CommentItem comment : comments.hotComments.results) {
            if (comment.commentId == id) {
                comment.replyCount ++;
                break;
            }
        }

        for (CommentItem comment : comments.latestComments.results) {
            if (comment.commentId == id) {
                comment.replyCount ++;
                break;
            }
        }

        // Rebuilds every row so the new count is shown.
        refreshAll(comments);
    }

    private void showWantProductDialog(final View view, final ThemeProductWantEntity item) {

        // The listener is handed to LoginCallbackManager.requireLogin instead of being run
        // directly.
        ThemeWantToggleListener listener = new ThemeWantToggleListener(this,view,item);

        LoginCallbackManager.getInstance().requireLogin(listener, getActivity());
    }

    private void refreshAll(ThemeComments comments) {
        // Clears first because buildThemeItems and appendCommentList only append.
        items.clear();

        buildThemeItems();

        // The parameter shadows the comments field: the header rows use the field and the comment
        // rows use this argument. Hot comments come before latest ones, so the divider added after
        // the hot list separates the two.
        if ( comments != null) {
            appendCommentList(true, comments.hotComments);
            appendCommentList(false, comments.latestComments);
        }

        setListItems();

        updateCommentHint();
    }

    private void broadcastCommentAdded(Long id) {
        // Plain comment addition with no entity, not flagged as a reply to the theme.
        broadcastCommentAdded(id, false, null);
    }

    private void broadcastCommentAdded(Long id, boolean isReplyToTheme, CommentItem item) {

        // Sends a system broadcast under an action name this fragment also registers for on
        // EventBus. theme must be non-null because its id is added.
        Intent intent = new Intent("NotificationCommentAdd");
        intent.putExtra("commentId", id);
        intent.putExtra("themeId", theme.themeId);
        intent.putExtra("NotificationIsCommentToTheme", isReplyToTheme);
        intent.putExtra("NotificationCommentEntity",item);

        getActivity().sendBroadcast(intent);
    }

    private void toggleCommentLike(final ThemeDetailCommentEntity entity, CheckBox checkBox) {

        // Sends submitDelete with the comment's replyId and gives the entity and checkbox to
        // ThemeLikeCallback.
        CommentService.submitDelete(entity.replyId, new ThemeLikeCallback(this,entity,checkBox));
    }

    private void toggleThemeLoved(final ThemeDetailToolEntity entity, final boolean loveTheTheme ) {

        //点击成功回到
        ThemeLoveUpdateCallback checkLoveCallback = new ThemeLoveUpdateCallback(this,entity,loveTheTheme);

        ThemeLoveToggleListener listener = new ThemeLoveToggleListener(this, loveTheTheme, checkLoveCallback);

        LoginCallbackManager.getInstance().requireLogin(listener, getActivity());
    }

    private void appendCommentList(boolean checked, PagedList list) {

        // The hot list arrives with checked set to true. Nothing is added for a null or empty
        // page.
        if (list != null && list.results.size() > 0) {
            for (CommentItem comment : list.results) {

                ThemeDetailCommentEntity commentDetail = new ThemeDetailCommentEntity();
                commentDetail.checked = checked;
                // Field mapping used throughout this class: content holds the sender nickname,
                // avatarUrl the comment text, imageUrl the formatted time, time the sender id,
                // authorName the avatar URL, flags the reply count and replyId the comment id.
                // toCommentEntity and onItemLongClick rely on this same mapping.
                commentDetail.content = comment.sendNickName;
                commentDetail.flags = comment.replyCount;
                commentDetail.likes = comment.likeCount;
                commentDetail.avatarUrl = comment.commentContent;
                commentDetail.imageUrl = DateUtils2.formatRelativeTime(comment.createTime);
                commentDetail.flags = comment.replyCount;
                commentDetail.replyId = comment.commentId;
                commentDetail.time = comment.sendId;

                commentDetail.authorName = comment.sendAvatar == null ? "":comment.sendAvatar.urlString;
                // Marked selected when its id is in the liked-comment store.
                commentDetail.selected = isCommentLiked(commentDetail);
                commentDetail.operationCallback = new ThemeCommentItemListener(this);
                commentDetail.checkCallback = new ThemeCheckBoxListener(this);
                items.add(commentDetail);
            }

            // After the hot list only, its last row gets sortIndex 8 and a divider row is
            // appended. Reading items.size()-1 cannot go out of range here because at least one
            // row was just added.
            if (checked) {
                ItemSpec spec = (ItemSpec) items.get(items.size() - 1);
                spec.sortIndex = 8;

                //添加分割项
                DividerPromptEntity divider = new DividerPromptEntity();
                divider.promptText = ResourceUtil.getString(R.string.comment_above_is_hot);
                divider.sortIndex = 8;
                items.add(divider);
            }
        }


    }

    private boolean isCommentLiked(ThemeDetailCommentEntity entity) {
        // Linear scan of the stored liked ids. It returns false when ids is null or empty.
        if ( commentStore.ids != null && commentStore.ids.size() > 0 )
        {
            for ( long id : commentStore.ids ) {
                if ( id == entity.replyId ) {
                    return true;
                }
            }
        }

        return false;
    }

    private int indexOfItem(ThemeDetailCommentEntity entity ) {

        // Matches by object identity, not by id, and returns -1 when the row is not in items.
        for (int i = 0; i < items.size(); i ++) {
            if ( entity == items.get(i) ) {
                return i;
            }
        }

        return -1;
    }

    private CommentItem findCommentById(long commentId) {

        // Searches hot comments first, then latest, and returns the first id match or null. A
        // missing page or missing results are skipped, but comments itself must be non-null.
        if ( comments.hotComments != null && comments.hotComments.results != null ) {
            for (CommentItem item : comments.hotComments.results) {
                if ( commentId == item.commentId ) {
                    return item;
                }
            }
        }

        if ( comments.latestComments != null && comments.latestComments.results != null ) {
            for (CommentItem item : comments.latestComments.results) {
                if ( commentId == item.commentId ) {
                    return item;
                }
            }
        }

        return null;
    }

    private void showCommentError(Exception e) {
        // Error code 14013000 shows the comment_sensitive_words message and 14011000 shows
        // comment_user_black_list. Any other exception, including an ApiException with another
        // code, goes to showToastError.
        if (e instanceof ApiException && ((ApiException)e).getErrorCode() == 14013000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_sensitive_words));
        } else if ( e instanceof ApiException && ((ApiException)e).getErrorCode() == 14011000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_user_black_list));
        } else {
            showToastError(e);
        }
    }

    private CommentItem toCommentEntity(ThemeDetailCommentEntity item) {

        // Reverses the mapping from appendCommentList. createTime becomes the current time, and
        // reply and like counts are not carried over.
        if (item == null) {
            return null;
        }

        CommentItem entity = new CommentItem();
        entity.commentId = item.replyId;
        entity.sendAvatar = new MediaItem();
        entity.sendAvatar.urlString = item.authorName;
        entity.sendNickName = item.content;
        entity.commentContent = item.avatarUrl;
        entity.createTime = new Date(System.currentTimeMillis());

        entity.sendId = item.time;

        return entity;
    }

    private void replyToComment(final ThemeDetailCommentEntity entity) {
        // Same checks as sendComment. When they pass, submitEdit gets the comment's replyId, the
        // user's nickname and avatar URL (null when signed out) and the typed text.
        if (commentInputManager.isInputEmpty()) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_content));
        } else if (commentInputManager.getInputText().length() < 3) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {
                // 头像
                UserInfo user = UserSession.getInstance().getUserInfo();

                // 用户昵称
                CommentService.submitEdit(entity.replyId, user != null ? user.nick : null, commentInputManager.getInputText(), user != null ? user.headImgUrl : null,
                        new ThemeCommentReplyCallback(this,entity));
        }
    }

    private void confirmDeleteComment(final ThemeDetailCommentEntity entity) {
        // ThemeCommentConfirmListener receives the entity the confirmation is for.
        DialogHelper.showConfirmDialog(getActivity(),
                ResourceUtil.getString(R.string.confirm_delete_comment),
                ResourceUtil.getString(R.string.confirm),
                ResourceUtil.getString(R.string.cancel),
                new ThemeCommentConfirmListener(this, entity));
    }

    //点击评论项目回复向
    private void startReply(int position) {

        // Negative positions are ignored.
        if (position < 0) {
            return;
        }

        // The text for the mode being left is saved first. The reply draft comes back only when
        // the same row is tapped again; a different row starts empty. For example, with reply
        // draft "hi" at row 5, tapping row 5 again restores "hi" and tapping row 7 clears the
        // input.
        if ( replying) {
            replyDraft = commentInputManager.getInputText();
        } else {
            commentDraft = commentInputManager.getInputText();
        }

        String lastReplyDraft = "";

        if (replyIndex == position) {
            lastReplyDraft = replyDraft;
        }

        replyIndex = position;

        // The cast assumes position points at a comment row, which onItemClick checks before
        // calling.
        final ThemeDetailCommentEntity item = (ThemeDetailCommentEntity) items.get(position);
        commentInputManager.getInput().setText(lastReplyDraft);
        replying = true;
        // The prompt is the reply label followed by content, which holds the sender nickname.
        commentInputManager.show(ResourceUtil.getString(R.string.reply) + item.content, ListenerWrappers.wrapClick(new ThemeCommentActionClickListener(this, item)));
    }

    //长按他人评论项目举报评论
    private void confirmReportComment(final ThemeDetailCommentEntity entity) {
        // ThemeCommentRemoveConfirmListener receives the entity the confirmation is for.
        DialogHelper.showConfirmDialog(getActivity(),
                ResourceUtil.getString(R.string.confirm_report_comment),
                ResourceUtil.getString(R.string.confirm),
                ResourceUtil.getString(R.string.cancel),
                new ThemeCommentRemoveConfirmListener(this,entity));
    }

    final void likeComment(final ThemeDetailCommentEntity entity) {
        // Calls submitReport with the comment id, 0L and null. ThemeReportCallback gets only the
        // fragment, not the entity.
        CommentService.submitReport(entity.replyId, 0L, null, new ThemeReportCallback(this));
    }

    final void unlikeComment(final ThemeDetailCommentEntity entity) {
        // Calls submitCheck with the comment id and passes the entity to ThemeDeleteCallback.
        CommentService.submitCheck(entity.replyId, new ThemeDeleteCallback(this,entity));
    }

    final void broadcastCommentDeleted(ThemeDetailCommentEntity item) {
        final Intent intent = new Intent("NotificationCommentDeleted");
        // commentId, topCommentId and commentIdWasDelete all carry the same replyId.
        // delCommentCount carries flags, which holds the reply count.
        intent.putExtra("commentId", item.replyId);
        intent.putExtra("topCommentId", item.replyId);
        intent.putExtra("commentIdWasDelete", item.replyId);
        intent.putExtra("delCommentCount", item.flags);


        ThemeCommentNotice notice = new ThemeCommentNotice();
        // The notice carries the current first comment row in items, rebuilt as a CommentItem, or
        // null when there is none.
        notice.commentInfo = toCommentEntity(findFirstComment());

        intent.putExtra("themeId", theme.themeId);
        intent.putExtra("NotificationCommentToShowInThemeList", notice);

        getActivity().sendBroadcast(intent);
    }

    public void updateLastRefreshTime() {

        // Passes the theme id and 10 to loadProductDetail; ThemeDetailLoadCallback2 receives the
        // result.
        ProductDetailBiz.loadProductDetail(theme.themeId, 10, new ThemeDetailLoadCallback2(this));
    }

    /*
    *[列表项点击响应集合]
    *
    */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {

        // Dispatches by row type: a comment starts a reply, a product opens "detail" with itemId,
        // an activity opens "activity" with activityId, and other rows do nothing.
        ItemSpec spec = (ItemSpec) items.get(position);
        if ( spec instanceof ThemeDetailCommentEntity) {
            startReply(position);
        } else if ( spec instanceof ThemeProductEntity) {
            ThemeProductEntity item = (ThemeProductEntity) spec;

            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put("itemId", item.entity.productId);
            Navigator.getInstance().openWithParams(getActivity(), "detail", params);
            Analytics.logEvent("ThemeProductClick");
        } else if ( spec instanceof ThemeActivityEntity ) {

            ThemeActivityEntity item = (ThemeActivityEntity) spec;
            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put("activityId", item.activity.activityId);
            Navigator.getInstance().openWithParams(getActivity(), "activity", params);
            Analytics.logEvent("ThemeActivityClick");
        }
    }

    /*
    *下拉刷新
    *
    */
    @Override
    protected void onRefreshStart(PullToRefreshListView refreshView) {
        super.onRefreshStart(refreshView);

        // Pull-down reloads the whole theme detail.
        updateLastRefreshTime();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // The theme state is reloaded each time the page becomes visible, and skipped while theme
        // is null.
        if ( visible && theme != null) {

            ProductDetailBiz.loadProductState(theme.themeId, new ThemeStatusCallback(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // A touch outside the input view while it has focus cancels the reply or comment and
        // consumes the event. Any other touch goes to the base class.
        if ( commentInputManager.getInput().hasFocus() && !AppUtils.isPointInView(commentInputView, x, y)) {
            cancelReply();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /*
    *[上拉更多评论]
    *
    */
    @Override
    protected void onRefreshComplete(PullToRefreshListView refreshView) {
        super.onRefreshComplete(refreshView);

        // Finishing a refresh triggers loading the next comment page.
        loadMoreComments();
    }

    /*
    *长按评论条目: 自己的评论删除, 他人的评论举报
    *
    */
    @Override
    protected boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

        // Signed-out users get the base behavior.
        if (UserSession.getInstance().getUserInfo() == null) {
            return super.onItemLongClick(parent, view, position, id);
        }

        final ItemSpec spec = (ItemSpec) items.get(position);
        if ( spec instanceof ThemeDetailCommentEntity && UserSession.getInstance().isLoggedIn()) {

            // time holds the sender id, so a match with the current user id means the comment is
            // the user's own. Own comments get a delete prompt; others get a report prompt.
            if ( ((ThemeDetailCommentEntity)spec).time == UserSession.getInstance().getUserId() ) {
                confirmDeleteComment((ThemeDetailCommentEntity)spec);
            } else {
                confirmReportComment((ThemeDetailCommentEntity)spec);
            }
            return true;
        } else {
            return super.onItemLongClick(parent, view, position, id);
        }
    }

}
