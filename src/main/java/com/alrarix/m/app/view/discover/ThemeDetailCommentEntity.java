package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;

/**
 * Data for a comment row in theme detail, rendered by ThemeDetailCommentItem.
 */
public class ThemeDetailCommentEntity extends ItemSpec {
	public String imageUrl;
	public String avatarUrl;
	public String authorName;
	public String content;
	public long time;
	public int likes;
	public boolean checked;
	public int flags;
	public long replyId;
	/**
	 * Defaults to -1 rather than 0 when no parent is set.
	 */
	public long parentId = -1;

	public boolean selected = false;

	public CommentCheckCallback checkCallback;
	public CommentOperationCallback operationCallback;
	
	public ThemeDetailCommentEntity() {
		super();
		
		itemClass = ThemeDetailCommentItem.class;
	}
}
