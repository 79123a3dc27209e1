/*
 * Serializable holder for one CommentInfo and a boolean flag that starts as true. It has no
 * behaviour.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.entity.CommentInfo;

/**
 * 评论信息
 */
public class CommentToShowInThemeList  extends BaseSerialEntity {
    public CommentInfo commentInfo;
    public boolean showEmptyIfCommentInfoNull = true;
}
