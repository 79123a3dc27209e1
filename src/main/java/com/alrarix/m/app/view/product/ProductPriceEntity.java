/*
 * Serializable data for a product price block. It holds prices as BigDecimal, names and labels,
 * sold-out and countdown flags, a millisecond start/end window and click listeners.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.base.BaseSerializable;

import java.math.BigDecimal;

public class ProductPriceEntity extends BaseSerializable {
    public long id;

    public ProductType activityType;

    public BigDecimal marketPrice;

    public BigDecimal sellingPrice;

    public BigDecimal cheatPrice;

    public String cheatLabel;

    public String productName;

    public String subName;

    public String activityName;

    public String benefitText;

    public String description;

    public boolean soldOut;

    public boolean showCountdown;

    /**
     * CountdownListener compares this with server-adjusted current time; before it is reached, the
     * countdown targets the start.
     */
    public long startTime;

    public long endTime;

    public long serverTime;

    public int status;

    public View.OnClickListener clickListener;
    public String sessionKey;
    public String flagUrl;
    public boolean phoneExclusive;
    public boolean postFeeFree;
    public String brand;
    public View.OnClickListener copyListener;
    public long flashEndMillis;
    public int maxBuyCount;
    public String originText;
}
