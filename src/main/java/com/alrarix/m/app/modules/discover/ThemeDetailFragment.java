/*
 * Shows one theme as a scrolling list of rows: a publisher header, a bold title, an optional media
 * grid, the body text, a like/reply tool row, then product, activity or "want" rows, and finally
 * hot and latest comments. Every row lives in the shared `items` list, which showThemeContent
 * clears and rebuilds from the `theme` and `themeComments` fields before handing it to setData. A
 * bottom input box switches between commenting on the theme and replying to a tapped comment, and
 * keeps a separate draft for each. Loading, posting, liking, reporting and deleting go through
 * CommentService and ProductDetailBiz with callback objects that receive this fragment. Comment
 * adds and deletes are broadcast, and EventBus receivers for the same action names are registered
 * in onFirstViewCreated, which also creates `theme` with its id before loading can dereference it.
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
import com.alrarix.common.log2.DebugLog;
import com.alrarix.common.view.JudgeSizeChangeRelativeLayout;
import com.alrarix.app.R;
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
 * The base list fragment supplies the list, nav bar, bottom view and refresh handling; the row
 * position it passes to click handlers is used directly as an index into items, so items must stay
 * in the same order as the displayed data.
 */
public class ThemeDetailFragment extends BaseListFragment {
    @Override
    protected void initViews() {
        super.initViews();
        getNavBar().setTitle(ResourceUtil.getString(R.string.theme_detail_title));

        // 初始化评论输入框
        commentInputViewManager = new CommentInputViewManager(getActivity());
        // The listener is set before initCommentInputListener runs, because that method writes the
        // hint text and click handler through getListener().
        CommentAction commentAction = new CommentAction();
        commentInputViewManager.setListener(commentAction);
        initCommentInputListener();
        commentInputViewManager.setReplyEnabled(true);

        ((JudgeSizeChangeRelativeLayout) getContentContainer()).setOnResizeListener(new ThemeDetailScrollListener(this));
        // The input view is installed as the bottom view before loading starts, so later hint
        // updates and touch hit tests have a view to work with.
        addCommentInputView();
        loadThemeDetail();
    }

    /**
     * One receiver instance handles both the add and delete events, and both are registered under
     * this fragment as owner so that onDestroyPage can drop them with a single unregister call.
     */
    private void registerCommentReceivers() {
        ThemeDetailCommentReceiver receiver = new ThemeDetailCommentReceiver(this);
        EventBus.getInstance().register(this, "NotificationCommentAdd", receiver);
        EventBus.getInstance().register(this, "NotificationCommentDeleted", receiver);

    }

    /**
     * Starts as a bare object holding only the id set in onFirstViewCreated; buildThemeItems reads
     * its title, media, labels, product and activity flags, so it must hold loaded data before
     * showThemeContent runs.
     */
    Theme theme;
    /**
     * Read without a null check by buildThemeItems, increaseReplyCount and findCommentById, so it
     * must be assigned before any of them runs.
     */
    ThemeComments themeComments;

    /**
     * Page number sent with a page size of 10 when more comments are requested; it starts at 1 and
     * nothing in this class changes it.
     */
    int commentPageIndex = 1;
    /**
     * Row specs in display order; positions here match the adapter positions used by onItemClick,
     * onItemLongClick and startReplyAt.
     */
    List items = new ArrayList();

    final void initCommentInputListener() {
        commentInputViewManager.getListener().text = getCommentHint();
        commentInputViewManager.getListener().listener = ListenerWrappers.wrapClick(new CommentClickListener(this));
    }

    /**
     * Called from onRefreshComplete, so every finished refresh asks for another comment page; with
     * no theme yet it only ends the refresh indicator.
     */
    private void loadMoreComments() {
        if (theme == null) {
            completeRefresh();
        } else {
            CommentService.submitPage(theme.themeId, commentPageIndex, 10, new CommentsLoadCallback(this));
            Analytics.logEvent("ThemeCommentMoreClick");
        }
    }

    private void buildThemeItems() {
        Spannable titleSpan = new SpannableString(theme.themeTitle);
        // The bold span covers the whole title; an empty title gives a zero-length span from 0 to
        // 0.
        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, theme.themeTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ThemeTopIconEntity iconEntity = new ThemeTopIconEntity();
        iconEntity.imageUrl = theme.publisherHeadUrl;
        iconEntity.shopName = theme.publisher;

        iconEntity.timeText = DateUtils2.formatRelativeTime(theme.createTime);
        items.add(iconEntity);

        TextContentEntity contentEntity = new TextContentEntity();
        contentEntity.content = titleSpan;
        // Text rows, the last hot comment and the hot divider all use the same sortIndex value of
        // 8.
        contentEntity.sortIndex = 8;
        contentEntity.textSize = getResources().getDimension(R.dimen.bigger_font);
        contentEntity.textColors = getResources().getColorStateList(R.color.normal_text);
        contentEntity.width = 0;

        items.add(contentEntity);
        // The grid helper returns a list of row specs for the media, which are appended in order,
        // and only when at least one media item exists.
        if (theme.medias != null && theme.medias.size() > 0) {
            List imgSpec = ImageGridLayoutHelper.getInstance().buildLayout(getActivity(), theme.medias, new MediaClickListener(this));
            items.addAll(imgSpec);
        }

        TextContentEntity contentEntity2 = new TextContentEntity();
        // The body text is carried in the hint field, as the comment count row is later.
        contentEntity2.hint = theme.themeContent;
        contentEntity2.textSize = getResources().getDimension(R.dimen.mid_font);
        contentEntity2.textColors = getResources().getColorStateList(R.color.normal_text);
        contentEntity2.sortIndex = 8;
        contentEntity2.height = (int) getResources().getDimension(R.dimen.mid_padding);
        items.add(contentEntity2);

        ThemeDetailToolEntity toolEntity = new ThemeDetailToolEntity();
        // The tool row starts in the theme's loved state; LoveCheckListener receives the entity so
        // it can change it.
        toolEntity.expanded = theme.isLoved;

        toolEntity.likeClick = ListenerWrappers.wrapClick(new LoveCheckListener(this, toolEntity));
        toolEntity.replyClick = ListenerWrappers.wrapClick(new LabelClickListener(this));
        // Only the first two labels are shown: with labels A, B and C, leftText is A, rightText is
        // B and C is dropped; with a single label, rightText stays unset.
        if (theme.labelList != null && theme.labelList.size() > 0) {
            toolEntity.leftText = (String) theme.labelList.get(0);

            if (theme.labelList.size() > 1) {
                toolEntity.rightText = (String) theme.labelList.get(1);
            }
        }

        items.add(toolEntity);
        items.add(new SectionEntity());
        // Exactly one block is added: products when existProduct is set and the list is non-null,
        // else activities under the same test, else the want row; for example existProduct true
        // with a null product list falls through to the activity check.
        if (theme.existProduct && theme.themeProducts != null) {
            for (ThemeProduct product : (List<ThemeProduct>) theme.themeProducts) {
                ThemeProductEntity item = new ThemeProductEntity();
                item.entity = product;
                item.clickListener = ListenerWrappers.wrapClick(new ThemeProductClickListener(this, item));
                items.add(item);
            }
        } else {
            if (theme.existActivity && theme.themeActivities != null) {
                for (ThemeActivity activity : (List<ThemeActivity>) theme.themeActivities) {
                    ThemeActivityEntity entity = new ThemeActivityEntity();
                    entity.activity = activity;
                    entity.clickListener = ListenerWrappers.wrapClick(new ThemeActivityClickListener2(this, entity));
                    items.add(entity);
                }
            } else {
                ThemeProductWantEntity wantEntity = new ThemeProductWantEntity();
                wantEntity.wantCount = theme.wantTheProductCount;
                wantEntity.wanted = !theme.isWantBuy;
                wantEntity.clickListener = ListenerWrappers.wrapClick(new ThemeDetailItemClickListener(this, wantEntity));
                items.add(wantEntity);
            }
        }

        items.add(new SectionEntity());
        // The count header appears when either hot or latest comments have results; with no hot
        // comments and two latest ones it shows theme.commentCount through the format string.
        if ((themeComments.hotComments != null && themeComments.hotComments.results.size() > 0)
                || (themeComments.latestComments != null && themeComments.latestComments.results.size() > 0)) {
            TextContentEntity contentEntity3 = new TextContentEntity();
            contentEntity3.textSize = getResources().getDimension(R.dimen.mid_font);
            contentEntity3.textColors = getResources().getColorStateList(R.color.normal_text);
            contentEntity3.hint = String.format(ResourceUtil.getString(R.string.theme_comment_count), theme.commentCount);
            contentEntity3.sortIndex = 8;
            items.add(contentEntity3);
        }

        // BOTH also enables pulling from the end, whose completed refresh triggers
        // loadMoreComments; without more comments only pull-from-start reload stays available.
        if (theme.commentList != null && theme.commentList.hasMore) {
            setRefreshMode(RefreshMode.BOTH);
        } else {
            setRefreshMode(RefreshMode.PULL_FROM_START);
        }
    }

    private void showItems() {
        setData(items);
    }

    /**
     * Created in addCommentInputView and used by onTouchEvent to decide whether a touch landed
     * inside the input.
     */
    private View input;
    CommentInputViewManager commentInputViewManager;
    /**
     * Obtained in onFirstViewCreated; isCommentLiked dereferences it for every comment row built.
     */
    LikedCommentStore likedCommentStore;

    private void addCommentInputView() {
        input = commentInputViewManager.createView();
        setBottomView(input);
    }

    private void updateInputHint() {
        String hint = getCommentHint();
        commentInputViewManager.getInput().setHint(hint);
    }

    /**
     * Falls back to an empty hint until the theme has a non-empty title.
     */
    private String getCommentHint() {
        if (theme != null && !TextUtils.isEmpty(theme.themeTitle)) {
            return String.format(ResourceUtil.getString(R.string.comment_article_format), theme.themeTitle);
        }

        return "";
    }

    /**
     * Row index of the comment currently being replied to, or -1 after the input is hidden;
     * startReplyAt restores the reply draft only when it targets the same row again, so replying
     * to row 12 twice without hiding keeps the text.
     */
    int replyPosition = 0;

    /**
     * Rejects empty input and input under three characters, so "ok" shows the too-short toast
     * while "yes" is posted; without a theme the id 0 is sent, and the nick is null when no user
     * is signed in.
     */
    final void sendComment() {
        if (commentInputViewManager.isInputEmpty()) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_content));
        } else if (commentInputViewManager.getInputText().length() < 3) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {
            final String commentContent = commentInputViewManager.getInputText();
            UserInfo userInfo = UserSession.getInstance().getUserInfo();

            CommentService.submitPost(theme == null ? 0 : theme.themeId, userInfo != null ? userInfo.nick : null,
                    commentContent, new ThemeCommentPostCallback(this, commentContent));
        }
    }

    /**
     * The current text is saved as the reply draft or the theme draft according to the mode before
     * the mode is reset, and the theme draft is then put back, so the field always ends up holding
     * the theme comment draft.
     */
    final void hideCommentInput() {
        replyPosition = -1;
        commentInputViewManager.hide(true);
        if (isReplyMode) {
            replyText = commentInputViewManager.getInputText();
        } else {
            commentContent = commentInputViewManager.getInputText();
        }

        isReplyMode = false;

        commentInputViewManager.getInput().setText(commentContent);
        updateInputHint();
    }

    /**
     * Returns the first comment row in list order, which is a hot comment when any exist, or null
     * when the list has no comments.
     */
    private ThemeDetailCommentEntity findFirstComment() {
        ThemeDetailCommentEntity commentEntity = null;
        for (int i = 0; i < items.size(); i++) {
            ItemSpec check = (ItemSpec) items.get(i);
            if (check instanceof ThemeDetailCommentEntity) {
                commentEntity = (ThemeDetailCommentEntity) check;
                break;
            }
        }

        return commentEntity;
    }

    /**
     * Builds a comment for a just-posted text from the signed-in user's data, so a user must be
     * signed in and the theme loaded; its createTime is the current moment.
     */
    CommentItem buildLocalComment(String commentContent, long newReplyId) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        CommentItem result = new CommentItem();
        result.commentId = newReplyId;
        result.commentContent = commentContent;
        result.sendId = userInfo.userId;
        result.sendNickName = userInfo.nick;
        result.sendAvatar = new MediaItem();
        result.sendAvatar.urlString = userInfo.headImgUrl;
        result.isHotComment = false;
        result.createTime = new Date(System.currentTimeMillis());
        result.dependId = theme.themeId;

        return result;
    }

    /**
     * Removes from list2, in place, every item whose commentId also appears in alreadyExists and
     * returns that same list; with existing ids 5 and 7 and list2 holding 7 and 8, list2 ends with
     * only 8. If either list is null, list2 is returned unchanged.
     */
    List removeExisting(List alreadyExists, List list2) {
        if (alreadyExists != null && list2 != null) {
            Iterator it = list2.iterator();
            CommentItem item = null;
            while (it.hasNext()) {
                item = (CommentItem) it.next();
                boolean exists = false;
                for (CommentItem item1 : (List<CommentItem>) alreadyExists) {
                    if (item.commentId == item1.commentId) {
                        exists = true;
                        break;
                    }
                }

                if (exists) {
                    it.remove();
                }
            }
        }

        return list2;
    }

    /**
     * Each list stops at its first match, so a comment present in both hot and latest lists is
     * incremented in each; the whole list is then rebuilt so the new count shows.
     */
    void increaseReplyCount(long replyCommentId) {
        if (themeComments.hotComments != null && themeComments.hotComments.results != null) {
            for (CommentItem item : (List<CommentItem>) themeComments.hotComments.results) {
                if (item.commentId == replyCommentId) {
                    item.replyCount += 1;
                    break;
                }
            }
        }

        if (themeComments.latestComments != null && themeComments.latestComments.results != null) {
            for (CommentItem item2 : (List<CommentItem>) themeComments.latestComments.results) {
                if (item2.commentId == replyCommentId) {
                    item2.replyCount += 1;
                    break;
                }
            }
        }

        showThemeContent(themeComments);
    }

    /**
     * The want-buy action is only wrapped into a callback here and handed to the login manager
     * together with the clicked view.
     */
    void wantBuy(View v, ThemeProductWantEntity entity) {
        ThemeWantBuyCallback callback = new ThemeWantBuyCallback(this, v, entity);

        LoginCallbackManager.getInstance().requireLogin(callback, getActivity());
    }

    /**
     * Comment rows open a reply; product rows open the detail page with the product id as a
     * decimal string; activity rows open the activity page with its id.
     */
    @Override
    protected void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ItemSpec entity = (ItemSpec) items.get(i);
        if (entity instanceof ThemeDetailCommentEntity) {
            startReplyAt(i);
        } else if (entity instanceof ThemeProductEntity) {
            ThemeProductEntity productEntity = (ThemeProductEntity) entity;
            HashMap params = new HashMap();
            params.put("itemId", Long.toString(productEntity.entity.productId));
            Navigator.getInstance().openWithParams(getActivity(), "detail", params);
            Analytics.logEvent("ThemeProductClick");
        } else if (entity instanceof ThemeActivityEntity) {
            ThemeActivityEntity activity = (ThemeActivityEntity) entity;
            HashMap params = new HashMap();
            params.put("activityId", activity.activity.activityId);
            Navigator.getInstance().openWithParams(getActivity(), "activity", params);
            Analytics.logEvent("ThemeActivityClick");
        }
    }

    /**
     * Replies are announced with isCommentToTheme false and no comment entity attached.
     */
    void notifyReplyAdded(Long newReplyId) {
        notifyCommentAdded(newReplyId, false, null);
    }

    /**
     * Sent as a system broadcast with the same action name the EventBus receivers are registered
     * for; the theme id is read from theme, so it must be non-null.
     */
    void notifyCommentAdded(Long newReplyId, boolean isCommentToTheme, CommentItem entity) {
        Intent intent = new Intent("NotificationCommentAdd");
        intent.putExtra("commentId", newReplyId);
        intent.putExtra("themeId", theme.themeId);
        intent.putExtra("NotificationIsCommentToTheme", isCommentToTheme);
        intent.putExtra("NotificationCommentEntity", entity);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Chooses which draft field hideCommentInput saves into; startReplyAt sets it and
     * hideCommentInput clears it.
     */
    private boolean isReplyMode = false;
    private String replyText = "";
    private String commentContent = "";

    /**
     * Adds one comment row per result in server order; a missing avatar becomes an empty URL and
     * the liked flag comes from the local store. A null or empty list adds nothing, not even the
     * hot divider.
     */
    private void addCommentItems(boolean isHot, PagedList list) {
        if (list != null && list.results.size() > 0) {
            List resultsList = list.results;
            for (Object obj : resultsList) {
                CommentItem replyItem = (CommentItem) obj;
                ThemeDetailCommentEntity commentEntity = new ThemeDetailCommentEntity();
                commentEntity.isHot = isHot;
                commentEntity.nickName = replyItem.sendNickName;
                commentEntity.replyCount = replyItem.replyCount;
                commentEntity.likeCount = replyItem.likeCount;
                commentEntity.content = replyItem.commentContent;
                commentEntity.timeText = DateUtils2.formatRelativeTime(replyItem.createTime);
                commentEntity.replyCount = replyItem.replyCount;
                commentEntity.commentId = replyItem.commentId;
                commentEntity.senderId = replyItem.sendId;
                commentEntity.avatarUrl = replyItem.sendAvatar == null ? "" : replyItem.sendAvatar.urlString;
                commentEntity.liked = isCommentLiked(commentEntity);

                commentEntity.operationCallback = new ThemeCommentItemClickListener(this);
                commentEntity.checkCallback = new ThemeCommentLikeListener(this);

                items.add(commentEntity);
            }

            // 热门评论之后追加分隔提示
            if (isHot) {
                // The list was non-empty, so the last row is the final hot comment just added; it
                // and the divider share the sortIndex value.
                ItemSpec last = (ItemSpec) items.get(items.size() - 1);
                last.sortIndex = 8;
                DividerPromptEntity divider = new DividerPromptEntity();
                divider.promptText = ResourceUtil.getString(R.string.comment_above_is_hot);
                divider.sortIndex = 8;
                items.add(divider);
            }
        }
    }

    /**
     * Scans the stored ids linearly, unboxing each as a Long; an empty or null id set means
     * nothing is liked.
     */
    private boolean isCommentLiked(ThemeDetailCommentEntity entity) {
        if (likedCommentStore.ids == null || likedCommentStore.ids.size() <= 0) {
            return false;
        }
        for (Object id : likedCommentStore.ids) {
            if (((Long) id).longValue() == entity.commentId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Dereferences theme, so theme must be created first; the result arrives in
     * ThemeDetailCallback.
     */
    public void loadThemeDetail() {
        ProductDetailBiz.loadProductDetail(theme.themeId, 10, new ThemeDetailCallback(this));
    }

    /**
     * Compares by reference, not equals, so only the exact entity object in items matches; -1 when
     * it is absent.
     */
    int indexOfItem(ThemeDetailCommentEntity toRemove) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (toRemove == items.get(i)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Searches hot comments first, then latest, and returns the first item with that id, or null.
     */
    CommentItem findCommentById(long id) {
        if (themeComments.hotComments != null && themeComments.hotComments.results != null) {
            Iterator iterator = themeComments.hotComments.results.iterator();
            while (iterator.hasNext()) {
                CommentItem item = (CommentItem) iterator.next();
                if (id == item.commentId) {
                    return item;
                }
            }
        }

        if (themeComments.latestComments != null && themeComments.latestComments.results != null) {
            Iterator iterator = themeComments.latestComments.results.iterator();
            while (iterator.hasNext()) {
                CommentItem item = (CommentItem) iterator.next();
                if (id == item.commentId) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Two specific API error codes map to their own toasts; every other error, including non-API
     * exceptions, goes to the generic error toast.
     */
    void handleCommentError(Exception error) {
        if (error instanceof ApiException && ((ApiException) error).getErrorCode() == 14013000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_sensitive_words));
        } else if (error instanceof ApiException && ((ApiException) error).getErrorCode() == 14011000) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_user_black_list));
        } else {
            showToastError(error);
        }
    }

    /**
     * Order matters: clear, theme rows, hot comments, latest comments, then publish and refresh
     * the hint. The count header inside buildThemeItems reads the themeComments field, while
     * comment rows come from result, so callers pass that field or set it first.
     */
    void showThemeContent(ThemeComments result) {
        items.clear();

        buildThemeItems();

        if (result != null) {
            addCommentItems(true, result.hotComments);
            addCommentItems(false, result.latestComments);
        }

        showItems();

        updateInputHint();
    }

    @Override
    public void onFirstViewCreated() {
        // The id may arrive as a string or a long; a non-empty string wins. An unparsable string
        // such as "abc" is logged and leaves the id at 0.
        theme = new Theme();
        Bundle arguments = getArguments();
        String themeIdStr = arguments.getString("themeId");
        if (TextUtils.isEmpty(themeIdStr)) {
            theme.themeId = arguments.getLong("themeId");
        } else {
            try {
                theme.themeId = Long.parseLong(themeIdStr);
            } catch (Throwable t) {
                DebugLog.logException(t);
            }
        }

        // Receivers and the liked-comment store are set up before the base class continues, so
        // they exist by the time rows are built.
        registerCommentReceivers();
        likedCommentStore = LikedCommentStore.getInstance(getActivity());

        super.onFirstViewCreated();

        Analytics.logEvent("ThemeRead");
    }

    @Override
    public void onDestroyPage() {
        // Drops every registration made under this fragment, covering both comment events.
        EventBus.getInstance().unregister(this);
        super.onDestroyPage();
    }

    @Override
    protected void onRefreshStart(PullToRefreshListView refreshView) {
        super.onRefreshStart(refreshView);
        // Each pull-to-refresh reloads the full theme detail.
        loadThemeDetail();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Each time the page becomes visible again it fetches the theme's current product state.
        if (visible && theme != null) {
            ProductDetailBiz.loadProductState(theme.themeId, new ThemeDetailLoadCallback(this));
        }
    }

    /**
     * A touch outside the input while it has focus closes it and consumes the event; otherwise
     * normal handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击输入框以外区域时收起评论输入
        if (commentInputViewManager.getInput().hasFocus()
                && !AppUtils.isPointInView(input, (int) event.getRawX(), (int) event.getRawY())) {
            hideCommentInput();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onRefreshComplete(PullToRefreshListView refreshView) {
        super.onRefreshComplete(refreshView);
        // A completed refresh immediately requests another comment page.
        loadMoreComments();
    }

    @Override
    protected boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
        // Without a signed-in user the default handling runs; otherwise a long press on the user's
        // own comment offers delete, on someone else's offers report, and the event is consumed.
        if (UserSession.getInstance().getUserInfo() == null) {
            return super.onItemLongClick(adapterView, view, i, l);
        } else {
            ItemSpec entity = (ItemSpec) items.get(i);
            if (entity instanceof ThemeDetailCommentEntity && UserSession.getInstance().isLoggedIn()) {
                if (((ThemeDetailCommentEntity) entity).senderId == UserSession.getInstance().getUserId()) {
                    confirmDeleteComment((ThemeDetailCommentEntity) entity);
                } else {
                    confirmReportComment((ThemeDetailCommentEntity) entity);
                }

                return true;
            } else {
                return super.onItemLongClick(adapterView, view, i, l);
            }
        }
    }

    /**
     * A negative position is ignored; any other position must hold a comment row because it is
     * cast without a check. The send action goes to ProductLikeClickListener with that comment.
     */
    void startReplyAt(int pos) {
        if (pos >= 0) {
            String reply = (replyPosition == pos) ? replyText : "";

            replyPosition = pos;
            ItemSpec spec = (ItemSpec) items.get(pos);
            ThemeDetailCommentEntity entity = (ThemeDetailCommentEntity) spec;

            commentInputViewManager.getInput().setText(reply);
            isReplyMode = true;
            commentInputViewManager.show(ResourceUtil.getString(R.string.reply) + entity.nickName,
                    ListenerWrappers.wrapClick(new ProductLikeClickListener(this, entity)));
        }
    }

    private void confirmReportComment(final ThemeDetailCommentEntity selectedComment) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_report_comment),
                ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new ReportDialogListener(this, selectedComment));
    }

    private void confirmDeleteComment(final ThemeDetailCommentEntity selectedComment) {
        DialogHelper.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.confirm_delete_comment),
                ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new DeleteDialogListener(this, selectedComment));
    }

    /**
     * The report is sent with 0 and null as its extra arguments and handled by ReportCallback.
     */
    final void reportComment(ThemeDetailCommentEntity entity) {
        CommentService.submitReport(entity.commentId, 0, null, new ReportCallback(this));
    }

    /**
     * The delete request goes through submitCheck, and DeleteThemeCallback receives the entity it
     * removes.
     */
    final void deleteComment(final ThemeDetailCommentEntity entity) {
        CommentService.submitCheck(entity.commentId, new DeleteThemeCallback(this, entity));
    }

    /**
     * The same comment id fills three extras, and the reply count is sent as the deleted count.
     * The notice carries whichever comment row is first in items at call time, or null when none
     * remain.
     */
    final void notifyCommentDeleted(ThemeDetailCommentEntity entity) {
        Intent intent = new Intent("NotificationCommentDeleted");
        intent.putExtra("commentId", entity.commentId);
        intent.putExtra("topCommentId", entity.commentId);
        intent.putExtra("commentIdWasDelete", entity.commentId);
        intent.putExtra("delCommentCount", entity.replyCount);
        ThemeCommentNotice obj = new ThemeCommentNotice();
        obj.commentInfo = toComment(findFirstComment());
        intent.putExtra("themeId", theme.themeId);
        intent.putExtra("NotificationCommentToShowInThemeList", obj);
        getActivity().sendBroadcast(intent);
    }

    /**
     * A null entity yields null; createTime is set to the current time rather than copied from the
     * row.
     */
    private CommentItem toComment(ThemeDetailCommentEntity entity) {
        CommentItem result = null;

        if (entity != null) {
            result = new CommentItem();
            result.commentId = entity.commentId;
            result.sendAvatar = new MediaItem();
            result.sendAvatar.urlString = entity.avatarUrl;
            result.sendNickName = entity.nickName;
            result.commentContent = entity.content;
            result.createTime = new Date(System.currentTimeMillis());
            result.sendId = entity.senderId;
        }

        return result;
    }

    /**
     * Uses the same empty and three-character checks as sendComment, then posts the reply under
     * the parent comment's id with the user's nick and avatar when signed in.
     */
    void replyToComment(ThemeDetailCommentEntity entity) {
        if (commentInputViewManager.isInputEmpty()) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.please_input_content));
        } else if (commentInputViewManager.getInputText().length() < 3) {
            AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.comment_too_short));
        } else {
            final String commentContent = commentInputViewManager.getInputText();
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            CommentService.submitEdit(entity.commentId,
                    userInfo != null ? userInfo.nick : null, commentContent,
                    userInfo != null ? userInfo.headImgUrl : null, new ThemeReplyCallback(this, entity));
        }
    }

    /**
     * The like toggle goes through submitDelete; the callback holds the checkbox so it can update
     * the view.
     */
    void toggleLike(ThemeDetailCommentEntity themeDetailCommentEntity, CheckBox checkBox) {
        CommentService.submitDelete(themeDetailCommentEntity.commentId, new ThemeCommentLikeCallback(this, themeDetailCommentEntity, checkBox));
    }

    /**
     * Two callbacks are chained: the toggle callback passed to the login manager holds the request
     * callback, which holds the tool entity and the requested checked state.
     */
    void toggleLove(ThemeDetailToolEntity entity, boolean checked) {
        ThemeLoveCallback requestCallback = new ThemeLoveCallback(this, entity, checked);
        ThemeLoveToggleCallback toggleCallback = new ThemeLoveToggleCallback(this, checked, requestCallback);

        LoginCallbackManager.getInstance().requireLogin(toggleCallback, getActivity());
    }
}
