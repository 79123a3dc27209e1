/*
 * Data for one coupon row, filled field by field by callers. The constructor sets the inherited
 * itemClass to CouponIItem. The int fields state and disableType have no values defined here.
 */
package com.alrarix.m.app.view.coupon;

import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

/**
 * Row for one coupon in the coupon lists, shown by CouponIItem.
 */
public class CouponEntity extends ItemSpec {

    public CouponEntity() {
        itemClass = CouponIItem.class;
    }

    public String name;
    public String desc;
    public String code;
    public boolean selected;
    public String amount;
    public String validDate;
    public String description;
    public String statusText;
    public int state;
    public int disableType;
    public boolean clickable;
    public View.OnClickListener clickListener;
    public View.OnClickListener arrowClickListener;
    public boolean showArrow;
}
