/*
 * Holds a product's name, flag image URL, three BigDecimal prices (domestic, sale and origin),
 * logistics text, a phone-exclusive flag and the remaining promotion time for the price view.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.BaseCommonViewEntity;

import java.math.BigDecimal;

public class ProductPriceViewEntity extends BaseCommonViewEntity {

    /** 商品标题名称 **/
    public String productName;

    /** 显示Flag标记的图片地址 **/
    public String flagUrl;

    /** 国内价格 **/
    public BigDecimal domesticPrice;

    /** 销售价 **/
    public BigDecimal price;

    /** 原产地价格 **/
    public BigDecimal originPrice;

    /** 物流描述信息 **/
    public String logisticsInfo;

    /** 是否手机专供 **/
    public boolean isPhoneExclusive;

    /** 促销结束剩余时间长度 **/
    public long promotionRemainTime;
}
