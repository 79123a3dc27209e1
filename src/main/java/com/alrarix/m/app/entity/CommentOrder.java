/*
 * Groups a package number with its ordered goods and their comment entity.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

/**
 * 待评论订单信息
 */
public class CommentOrder extends FieldCopyEntity {
    public String packageNo;
    public OrderGoods orderGoodsInfo;
    public Comment commentGoodsInfo;
}
