/*
 * Task whose loadData submits the stored comments through CommentBiz.submitCommentsInternal and
 * returns its StatusInfo.
 */
package com.alrarix.m.app.biz;

import java.util.List;

import com.alrarix.m.app.base.StatusInfo;
import com.alrarix.m.app.utils.DataLoader;

final class SubmitCommentsTask implements DataLoader {
    final List comments;

    SubmitCommentsTask(List comments) {
        this.comments = comments;
    }

    @Override
    public Object loadData() {
        return submitComments();
    }

    public StatusInfo submitComments() {
        return CommentBiz.submitCommentsInternal(comments);
    }

}
