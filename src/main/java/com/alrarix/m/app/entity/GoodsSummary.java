/*
 * Holds a product's summary fields for display: ids, titles, an image name and three prices stored
 * as long values.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

/**
 * 商品摘要信息。
 *
 */
public class GoodsSummary extends FieldCopyEntity {
    public long itemId;
    public String subTitle;
    public String productName;
    public String nationFlag;
    public String imageName;
    // 参考价格
    public long referencePrice;
    public long sellingPrice;
    public long originPrice;
}
