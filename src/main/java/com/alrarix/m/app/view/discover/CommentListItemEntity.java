/*
 * Holds one comment as a list row. It carries the author's portrait and nickname, the time, the
 * text, and the like and reply counts. It also records the comment it answers, by user, nickname,
 * content and comment ID, and the item it hangs on, by dependId, dependType and dependTitle, plus
 * deleted and sensitive-word flags. The constructor sets CommentListItem as the item view class of
 * every instance.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.BaseListItemEntity;

import java.util.Date;

public class CommentListItemEntity extends BaseListItemEntity {
    
    /** 评论ID */
    public long commentId;
    
    /** 是否是热门评论 */
    public boolean isHotComment;
    
    /** 用户头像 */
    public String portraitUrl;
    
    /** 被评论人昵称 */
    public String sendNickName;
    
    /** 被评论人ID  */
    public long sendId;
    
    /** 评论时间 */
    public Date createTime;
    
    /** 评论内容 */
    public String commentContent;
    
    /** 评论的评论数 */
    public int replyCount;
    
    /** 回复了谁用户Id */
    public long replyUserId;
    
    /** 回复了谁的昵称 */
    public String replyNickname;
    
    /** 回复了谁的内容 */
    public String replyCommentContent;
    
    /** 点赞 */
    public int likeCount;
    
    /** 依赖的ID */
    public long dependId;
    
    /** 依赖的类型 */
    public int dependType;
    
    /** 依赖的标题 */
    public String dependTitle;
    
    /** 是否被删除掉 */
    public boolean isDeleted;
    
    /** 是否含有敏感词 */
    public boolean containsSensitiveWords;
    
    /** 回复ID */
    public long replyCommentId;
    
    public CommentListItemEntity() {
        itemViewClass = CommentListItem.class;
    }
}
