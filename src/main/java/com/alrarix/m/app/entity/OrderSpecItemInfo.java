package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_ORDER_Spec;

/**
 * 订单规格项信息
 * 
 */
public class OrderSpecItemInfo extends BaseSerialEntity {
    /**
     * 规格名称
     */
    public String specName;
    
    /**
     * 规格详细信息
     */
    public Api_ORDER_Spec spec;
}
