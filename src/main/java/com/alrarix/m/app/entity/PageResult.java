/*
 * Holds one page of paged results: a more-pages flag, page index, row count, total and an untyped
 * list of values that starts out empty.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PageResult extends FieldCopyEntity {

    public boolean hasMore;

    public int pageIndex;

    public int rows;

    public long totalNum;

    public List values = new ArrayList();

}
