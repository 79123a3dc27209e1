/*
 * Carries the arguments of CommentService.submitEdit and, when loaded as a DataLoader, passes them
 * to CommentService.editComment. It returns the reply id it gets back, boxed, where 0 means no id
 * came back.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class EditCommentTask implements DataLoader
{
    /**
     * Passed on as the order id of ReplyCommentRequest.
     */
    final long userId;
    final String name;
    final String content;
    /**
     * May be null or empty, in which case no head image is set on the request.
     */
    final String avatarUrl;

    EditCommentTask(long userId, String name, String content, String avatarUrl)
    {
        this.userId = userId;
        this.name = name;
        this.content = content;
        this.avatarUrl = avatarUrl;
    }

    public Long editComment()
    {
        long commentId = CommentService.editComment(userId, name, content, avatarUrl);
        return Long.valueOf(commentId);
    }

    @Override
    public Object loadData()
    {
        return editComment();
    }
}
