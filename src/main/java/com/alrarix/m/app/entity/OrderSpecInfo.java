/*
 * Flattens one API spec item into four strings: the spec name comes from the item itself, and the
 * id, value and image URL come from its nested spec object. OrderGoodsInfo creates one of these
 * for each spec item.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SpecItem;

/**
 * 规格信息
 * 
 */
public class OrderSpecInfo extends BaseSerialEntity {
    /**
     * 规格定义
     */
    public String specName;

    /**
     * 自定义图片地址
     */
    public String url;

    /**
     * 自定义规格编码
     */
    public String specId;
    
    /**
     * 自定义规格描述值
     */
    public String specValue;

    @Override
    public void setValue(Object obj) {
        super.setValue(obj);

        if (obj instanceof Api_ORDER_SpecItem) {
            Api_ORDER_SpecItem specItem = (Api_ORDER_SpecItem) obj;
            this.specName = specItem.specName;
            // Expects specItem.spec to be non-null; otherwise the three reads from it throw
            // NullPointerException.
            this.specId = specItem.spec.specId;
            this.specValue = specItem.spec.specValue;
            this.url = specItem.spec.url;
        }
    }
}
