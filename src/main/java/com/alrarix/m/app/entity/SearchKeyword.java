/*
 * Holds a suggested keyword with its count. setValue copies both from a KeywordCount and does
 * nothing of its own for any other value.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.KeywordCount;

/**
 * 搜索类型的关键词，在商品品牌或名称中。
 */
public class SearchKeyword extends FieldCopyEntity {
    // 关键词
    public String keyword;
    public long count;

    @Override
    public void setValue(Object v) {
        super.setValue(v);
        if (v instanceof KeywordCount) {
            KeywordCount keywordCount = (KeywordCount) v;
            keyword = keywordCount.keyword;
            count = keywordCount.count;
        }
    }
}
