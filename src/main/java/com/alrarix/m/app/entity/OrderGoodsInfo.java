/*
 * Holds one line item of an order and builds it from an API goods item. Money values become
 * BigDecimal, and the image field is reduced to the first entry of a JSON array. Each spec item is
 * wrapped in an OrderSpecInfo, and OrderInfo keeps a list of these objects.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderGoodsItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_ProductImage;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SpecItem;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 订单商品信息
 * 
 */
public class OrderGoodsInfo extends BaseSerialEntity {
    /**
     * 商品明细
     */
    public long itemId;

    /**
     * 商品类型
     */
    public String type;

    /**
     * 商品编码
     */
    public String serial;

    /**
     * 商品数量
     */
    public long quantity;

    /**
     * 商品标识
     */
    public String model;

    /**
     * 是否保税
     */
    public boolean bonded;

    /**
     * 商品信息图片
     */
    public String imageUrl;

    /**
     * 商品描述
     */
    public String description;

    /**
     * 取消标记
     */
    public boolean flag;

    /**
     * 商品单价
     */
    public BigDecimal price;

    /**
     * 商品优惠
     */
    public BigDecimal discount;

    /**
     * 商品原价
     */
    public BigDecimal originPrice;

    /**
     * 商品的其他规格们
     */
    public List<OrderSpecInfo> specItemList;

    /**
     * 商品名称
     */
    public String goodsName;

    /**
     * 商品品牌
     * 
     */
    public String brand;

    /**
     * 商品类目
     * 
     */
    public String category;

    /**
     * 商品规格
     * 
     */
    public String spec;

    /**
     * 商品图片
     * 
     */
    public Api_ORDER_ProductImage productImage;

    /**
     * 商品单位
     * 
     */
    public String abbreviation;

    /**
     * 商品币种
     * 
     */
    public String currency;

    /**
     * 商品渠道
     * 
     */
    public List<String> channels;

    /**
     * 商品快照编号
     * 
     */
    public long snapshotId;

    /**
     * 商品skuId
     * 
     */
    public long skuId;

    /**
     * 商品详情链接
     * 
     */
    public String detailUrl;

    /**
     * 订单ID
     * 
     */
    public long orderId;

    @Override
    public void setValue(Object obj) {
        // The base call runs first, so the assignments below take precedence over anything it sets
        // for the same fields.
        super.setValue(obj);

        if (obj instanceof Api_ORDER_OrderGoodsItem) {
            Api_ORDER_OrderGoodsItem orderGoodsItem = (Api_ORDER_OrderGoodsItem) obj;

            // Each money value goes through TextFormatUtils.toDecimal on its own; discount and
            // originPrice are stored as received and are not checked against price.
            this.price = TextFormatUtils.toDecimal(orderGoodsItem.price);
            this.discount = TextFormatUtils.toDecimal(orderGoodsItem.discount);
            this.originPrice = TextFormatUtils.toDecimal(orderGoodsItem.originPrice);

            // The source string is parsed as a JSON array and only element 0 is kept, e.g.
            // ["a.jpg","b.jpg"] gives a.jpg. An unparseable string or an empty array raises
            // JSONException, which is swallowed, so imageUrl keeps its earlier value.
            try {
                this.imageUrl = (String) new JSONArray(orderGoodsItem.imageUrl).get(0);

            } catch (JSONException e) {
            }

            // A new list is always assigned, so specItemList is empty rather than null when the
            // source has no spec items, and the source order is kept.
            List<OrderSpecInfo> list = new ArrayList<OrderSpecInfo>();
            if (orderGoodsItem.specItemList != null) {
                for (Api_ORDER_SpecItem specItem : orderGoodsItem.specItemList) {
                    OrderSpecInfo orderSpecInfo = new OrderSpecInfo();
                    orderSpecInfo.setValue(specItem);
                    list.add(orderSpecInfo);
                }
            }

            this.specItemList = list;
        }
    }
}
