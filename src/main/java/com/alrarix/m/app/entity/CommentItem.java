/*
 * View model for one comment, filled through setValue from either a model Comment or a
 * CommentNode. A model Comment supplies only sender, text and time. A CommentNode supplies the
 * full record from its commentInfo: the theme the comment belongs to, the comment it answers,
 * counts and status. Its children are converted recursively into nested CommentItem objects, so
 * one call builds the whole subtree.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.CommentNode;
import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Comment view model filled from either a com.alrarix.m.app.model.Comment or a CommentNode tree.
 */
public class CommentItem extends FieldCopyEntity {
    public long dependId;

    public int dependType;

    public String dependTitle;

    public MediaItem themeFrontCover;

    public long commentId;

    public Date createTime;

    public long rootCommentId;

    public int likeCount;

    public long sendId;

    public String sendNickName;

    public String commentContent;

    public MediaItem sendAvatar;

    public long replyCommentId;

    public long replyUserId;

    public String replyNickname;

    public String replyCommentContent;

    public int replyCount;

    /**
     * Starts empty and is replaced only when a CommentNode with at least one child is applied;
     * otherwise any earlier list is kept.
     */
    public List children = new ArrayList();

    public CommentForType commentForType;

    public int parentStatus;

    public boolean isDeleted;

    public boolean isHotComment;

    public boolean containsSensitiveWords;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // A com.alrarix.m.app.model.Comment sets only sender, content and time; the other fields keep earlier values.
        if (value instanceof com.alrarix.m.app.model.Comment) {
            com.alrarix.m.app.model.Comment comment = (com.alrarix.m.app.model.Comment) value;
            this.sendId = comment.userId;

            this.sendNickName = comment.nickName;

            this.sendAvatar = new MediaItem();
            this.sendAvatar.urlString = comment.headImageUrl;

            this.commentContent = comment.commentContent;

            // issuedTime is taken as milliseconds since the epoch.
            Date date = new Date();
            date.setTime(comment.issuedTime);
            this.createTime = date;
        } else if (value instanceof CommentNode) {
            CommentNode commentNode = (CommentNode) value;
            // A node without commentInfo leaves every field unchanged.
            if (commentNode != null && commentNode.commentInfo != null) {
                this.rootCommentId = commentNode.commentInfo.rootCommentId;
                this.commentId = commentNode.commentInfo.fromCommentId;

                // issuedType 0 marks a comment on the theme; any other value marks a reply.
                this.commentForType = commentNode.commentInfo.issuedType == 0 ? CommentForType.CommentForTypeTheme : CommentForType.CommentForTypeReply;
                // dependId, dependTitle, dependType and themeFrontCover all describe the theme
                // taken from commentInfo.
                this.dependId = commentNode.commentInfo.themeId;
                this.dependTitle = commentNode.commentInfo.themeTitle;

                this.themeFrontCover = new MediaItem();
                this.themeFrontCover.urlString = commentNode.commentInfo.frontCoverUrl;
                this.themeFrontCover.height = commentNode.commentInfo.frontCoverHeight;
                this.themeFrontCover.width = commentNode.commentInfo.frontCoverWidth;

                this.dependType = commentNode.commentInfo.themeType;

                this.replyCommentId = commentNode.commentInfo.toCommentId;
                this.replyUserId = commentNode.commentInfo.toUserId;
                this.replyNickname = commentNode.commentInfo.toNickName;
                this.replyCommentContent = commentNode.commentInfo.toContent;

                this.sendId = commentNode.commentInfo.fromUserId;
                this.sendNickName = commentNode.commentInfo.fromNickName;
                this.commentContent = commentNode.commentInfo.fromContent;
                this.likeCount = commentNode.commentInfo.likeNumbers;

                Date date = new Date();
                date.setTime(commentNode.commentInfo.issuedTime);
                this.createTime = date;

                this.replyCount = commentNode.commentInfo.replyFloorCount;
                // Any nonzero commentStatus counts as deleted: 0 gives false, while 1 or 2 give
                // true.
                this.isDeleted = commentNode.commentInfo.commentStatus != 0;
                this.parentStatus = commentNode.commentInfo.parentStatus;

                this.sendAvatar = new MediaItem();
                this.sendAvatar.urlString = commentNode.commentInfo.fromHeadImageUrl;

                // Each child node goes through this same setValue, so the recursion depth follows
                // the depth of the tree.
                if (commentNode.children != null && commentNode.children.size() > 0) {
                    this.children = new ArrayList();

                    for (CommentNode node : (List<CommentNode>) commentNode.children) {
                        CommentItem item = new CommentItem();
                        item.setValue(node);

                        this.children.add(item);
                    }
                }
            }
        }
    }
}
