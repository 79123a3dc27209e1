/*
 * Scratch-card row data: the coupon or gift bag won, whether the card is hidden, and an optional
 * listener for scratch events. The constructor sets sortIndex to 8.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.Coupon;
import com.alrarix.m.app.entity.CouponBag;
import com.alrarix.m.app.view.common.ScratchListener;

public class GuaGuaKaEntity extends ItemSpec {
    public Coupon cardInfo;
    public CouponBag bagInfo;
    public boolean hidden;
    public ScratchListener actionListener;
    
    public GuaGuaKaEntity() {
        sortIndex = 8;
        itemClass = GuaGuaKaItem.class;
    }
}
