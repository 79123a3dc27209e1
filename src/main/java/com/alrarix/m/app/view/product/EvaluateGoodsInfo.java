/*
 * Spec carrying one OrderGoods for an evaluation row, rendered by EvaluateGoodsItem.
 */
package com.alrarix.m.app.view.product;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.OrderGoods;

public class EvaluateGoodsInfo extends ItemSpec {
    public OrderGoods goods;
    public EvaluateGoodsInfo() {
        this.itemClass = EvaluateGoodsItem.class;
    }
}
