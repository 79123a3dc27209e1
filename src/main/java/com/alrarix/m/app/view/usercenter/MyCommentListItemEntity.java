/*
 * List item entity pairing a CommentInfo with its MyCommentType; the constructor binds it to the
 * MyCommentListItem view class.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.BaseListItemEntity;
import com.alrarix.m.app.entity.CommentInfo;

public class MyCommentListItemEntity extends BaseListItemEntity {
    public CommentInfo.MyCommentType myCommentType;
    public CommentInfo commentInfo;

    public MyCommentListItemEntity() {
        this.itemViewClass = MyCommentListItem.class;
    }
}
