/*
 * Whether a comment targets a theme or replies to another comment.
 */
package com.alrarix.m.app.entity;

public enum  CommentForType {
    CommentForTypeTheme,
    CommentForTypeReply,
}
