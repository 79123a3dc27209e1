/*
 * Holds a page of comments with total and paging counts; its setValue defers entirely to the base
 * class.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

import java.util.List;

public class CommentSearchResult extends BaseSerialEntity {
    public List<CommentInfo> commentInfoList;
    public long totalNum;
    public int pageNum;
    public int pageSize;
    public int currentNum;

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
