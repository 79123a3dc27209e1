/*
 * List entry for one of the user's comments, shown with MyCommentListItem.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CommentItem;
import com.alrarix.m.app.entity.MyCommentType;

public class MyCommentItemEntity extends ItemSpec {

    public CommentItem comment;
    public MyCommentType commentType;

    public MyCommentItemEntity() {
        // itemClass tells the list which row view renders this entry.
        itemClass = MyCommentListItem.class;
    }

}
