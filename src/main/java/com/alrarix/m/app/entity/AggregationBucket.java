/*
 * Holds one facet bucket of a search result for display. setValue copies the fields of a
 * FacetBucket, turns its count and price bounds into whole numbers, and derives a customBucketId
 * to identify the bucket.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.FacetBucket;

public class AggregationBucket extends FieldCopyEntity {
    public String key;
    public String displayName;
    public long id;
    public String byCategory;
    public String customBucketId;

    public long count;

    // 图片地址
    public String pic;

    public long levelOneCategoryId;

    // 价格 范围 起始值
    public long from;

    // 价格 范围 结束值
    public long to;

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof FacetBucket) {
            FacetBucket facetBucket = (FacetBucket) v;
            key = facetBucket.key;
            displayName = facetBucket.displayName;
            id = facetBucket.id;
            // new Double(...).longValue() drops any fraction, so a count of 3.9 becomes 3; from
            // and to are handled the same way.
            count = new Double(facetBucket.count).longValue();
            pic = facetBucket.pic;
            levelOneCategoryId = facetBucket.levelOneCategoryId;
            from = new Double(facetBucket.from).longValue();
            to = new Double(facetBucket.to).longValue();
            // A zero id gets an id made of "custom." and this object's hashCode; a non-zero id
            // such as 42 becomes "42".
            if (id == 0) {
                customBucketId = "custom." + hashCode();
            } else {
                customBucketId = Long.toString(id);
            }
        }
    }
}
