/*
 * Holds the data for one comment in a list. The constructor sets itemClass to CommentListItem,
 * which tells the list which row view renders it.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;

import java.util.Date;

public class CommentEntity extends ItemSpec {
    public long commentId;
    public long ownerId;
    public long userId;
    public long parentId;
    public String headUrl;
    public String nickName;
    public String location;
    public Date createdAt;
    public int likeCount;
    public String content;

    public CommentEntity() {
        this.itemClass = CommentListItem.class;
    }
}
