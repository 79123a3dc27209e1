/*
 * Sorts comments by commentStatus2 in ascending order for bindCommentItems, so lower statuses come
 * first. Equal statuses compare as 0 and keep their order, because Collections.sort is stable.
 */
package com.alrarix.m.app.modules.commentgoods;

import com.alrarix.m.app.entity.Comment;

import java.util.Comparator;

class CommentStatusComparator
    implements Comparator<Comment>
{

    CommentStatusComparator(CommentGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int compare(Comment first, Comment second)
    {
        Integer firstStatus = Integer.valueOf(first.commentStatus2);
        return firstStatus.compareTo(Integer.valueOf(second.commentStatus2));
    }

    final CommentGoodsFragment fragment;
}
