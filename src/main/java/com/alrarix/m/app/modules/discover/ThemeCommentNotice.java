/*
 * Carries the comment that ThemeListFragment shows under a theme after a deletion.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.entity.CommentItem;

public class ThemeCommentNotice extends FieldCopyEntity {

    public CommentItem commentInfo;
    public boolean showEmptyIfCommentInfoNull = true;
}
