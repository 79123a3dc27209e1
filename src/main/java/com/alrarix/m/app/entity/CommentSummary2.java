/*
 * Holds a comment count, a comment score and the latest Comment, with no conversion logic of its
 * own.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class CommentSummary2 extends FieldCopyEntity {

    public int commentCount;

    public int commentScore;

    public Comment lastComment;

}
