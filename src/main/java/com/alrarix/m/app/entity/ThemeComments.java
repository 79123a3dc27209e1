/*
 * Pairs a Theme with two PagedList comment lists, latest and hot.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class ThemeComments extends FieldCopyEntity {
    public Theme theme;
    public PagedList latestComments; // 最新的评论
    public PagedList hotComments; // 热门的评论
}
