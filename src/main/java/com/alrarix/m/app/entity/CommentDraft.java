/*
 * Holds a draft's value, its text (empty by default) and a media list that starts empty.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentDraft extends FieldCopyEntity {
    public int value;
    public String content = "";
    public List mediaInfos = new ArrayList();
}
