/*
 * Plain mutable holder pairing a comment text with the click listener that sends it.
 */
package com.alrarix.m.app.utils;

import android.view.View;

/**
 * 暂存待提交的评论内容和操作
 */
public class CommentAction {
	
	public String text;
	public View.OnClickListener listener;
	
}
