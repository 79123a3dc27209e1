/*
 * Carries the display and state data for one comment on a theme detail page, plus the two
 * callbacks that its ThemeDetailCommentItem row fires.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.ItemSpec;

public class ThemeDetailCommentEntity extends ItemSpec {
	public String timeText;
	public String content;
	public String avatarUrl;
	public String nickName;
	public long time;
	public int likeCount;
	public boolean isHot;
	public int replyCount;
	public long commentId;
	/**
	 * Defaults to -1 rather than 0 when no sender is set.
	 */
	public long senderId = -1;

	public boolean liked = false;

	/**
	 * The row listeners call both callbacks without a null check, so both must be set before the
	 * row can be clicked.
	 */
	public CommentCheckCallback checkCallback;
	public CommentOperationCallback operationCallback;
	
	public ThemeDetailCommentEntity() {
		super();
		
		itemClass = ThemeDetailCommentItem.class;
	}
}
