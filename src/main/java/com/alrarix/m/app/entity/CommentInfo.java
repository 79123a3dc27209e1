/*
 * Models one comment and its nested replies, filled by setValue from either of two API shapes. An
 * Api_DISCOVERY_CommentInfo supplies only sender, content and time. An Api_COMMENT_Comment
 * supplies the full record plus children, each converted recursively into a child CommentInfo.
 * Times arrive as milliseconds since the epoch and are stored as Date objects.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_Comment;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_CommentInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentInfo extends BaseSerialEntity {
    public long commentId;
    public long rootCommentId;      // 根评论ID
    public String commentContent;
    public int replyCount;
    public Date createTime;
    public MediaInfo sendAvatar;
    public long sendId;
    public String sendNickName;
    public int likeCount;

    public int dependType;  // 评论所指向类型
    public long dependId;
    public String dependTitle;
    public MediaInfo themeFrontCover;
    public long replyUserId;
    public String replyNickname;
    public String replyCommentContent;
    public long replyCommentId;

    public boolean isDeleted;
    public int parentStatus;
    public boolean isHotComment;
    public boolean containsSensitiveWords;

    /**
     * Starts empty so callers can iterate it even when the API gives no children.
     */
    public List<CommentInfo> children = new ArrayList<CommentInfo>();

    /**
     * 我的评论类型：收到的、发出的
     */
    public enum MyCommentType {
        MyCommentTypeReceive,
        MyCommentTypeSend,
    }

    /**
     * 评论对象类型：主题、回复
     */
    public enum CommentForType {
        CommentForTypeTheme,
        CommentForTypeReply,
    }

    /**
     * Set only from an Api_COMMENT_Comment: issuedType 0 means a theme comment, any other value a
     * reply.
     */
    public CommentForType commentForType;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // This shape fills only sender, avatar URL, content and time; other fields keep their
        // defaults.
        if (value instanceof Api_DISCOVERY_CommentInfo) {
            Api_DISCOVERY_CommentInfo apiInfo = (Api_DISCOVERY_CommentInfo) value;
            sendId = apiInfo.userId;
            sendNickName = apiInfo.nickName;
            sendAvatar = new MediaInfo();
            sendAvatar.urlString = apiInfo.headImageUrl;
            commentContent = apiInfo.commentContent;
            Date date = new Date();
            date.setTime(apiInfo.issuedTime);
            createTime = date;
        } else if (value instanceof Api_COMMENT_Comment) {
            Api_COMMENT_Comment apiInfo = (Api_COMMENT_Comment) value;
            // A missing commentInfo returns early, leaving every field at its default.
            if (apiInfo == null || apiInfo.commentInfo == null) {
                return;
            }
            rootCommentId = apiInfo.commentInfo.rootCommentId;
            // The comment's own ID is fromCommentId; toCommentId is the comment it replies to.
            commentId = apiInfo.commentInfo.fromCommentId;
            commentForType = (apiInfo.commentInfo.issuedType == 0) ? CommentForType.CommentForTypeTheme : CommentForType.CommentForTypeReply;
            dependId = apiInfo.commentInfo.themeId;
            dependTitle = apiInfo.commentInfo.themeTitle;
            // The cover's size is copied along with its URL.
            themeFrontCover = new MediaInfo();
            themeFrontCover.urlString = apiInfo.commentInfo.frontCoverUrl;
            themeFrontCover.height = apiInfo.commentInfo.frontCoverHeight;
            themeFrontCover.width = apiInfo.commentInfo.frontCoverWidth;
            dependType = apiInfo.commentInfo.themeType;
            replyCommentId = apiInfo.commentInfo.toCommentId;
            replyUserId = apiInfo.commentInfo.toUserId;
            replyNickname = apiInfo.commentInfo.toNickName;
            replyCommentContent = apiInfo.commentInfo.toContent;
            sendId = apiInfo.commentInfo.fromUserId;
            sendNickName = apiInfo.commentInfo.fromNickName;
            commentContent = apiInfo.commentInfo.fromContent;
            likeCount = apiInfo.commentInfo.likeNumbers;
            Date date = new Date();
            date.setTime(apiInfo.commentInfo.issuedTime);
            createTime = date;
            replyCount = apiInfo.commentInfo.replyFloorCount;
            // Any non-zero commentStatus counts as deleted.
            isDeleted = (apiInfo.commentInfo.commentStatus != 0);
            parentStatus = apiInfo.commentInfo.parentStatus;
            sendAvatar = new MediaInfo();
            sendAvatar.urlString = apiInfo.commentInfo.fromHeadImageUrl;
            // Children are replaced only when the response has at least one; otherwise the initial
            // empty list stays.
            if (apiInfo.children != null && apiInfo.children.size() > 0) {
                children = new ArrayList<CommentInfo>();
                for (Api_COMMENT_Comment api_comment_comment : apiInfo.children) {
                    CommentInfo commentInfo = new CommentInfo();
                    // Recursion follows the reply tree to any depth.
                    commentInfo.setValue(api_comment_comment);

                    children.add(commentInfo);
                }
            }
        }
    }

}
