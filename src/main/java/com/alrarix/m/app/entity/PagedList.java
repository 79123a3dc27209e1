/*
 * A paging container; the cart code fills its raw results list with CartPromotionGroup or CartItem
 * objects.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.List;

public class PagedList extends FieldCopyEntity {
    public List results;
    public int pageNum;
    public long totalNum;
    public int pageSize;
    public int currentNum;
    public boolean hasMore;
}
