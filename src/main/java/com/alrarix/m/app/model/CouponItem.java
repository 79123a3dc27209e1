/*
 * Maps one coupon record between org.json objects and public fields, with a string entry point
 * that parses the text and then delegates to the JSONObject overload. Deserialization leaves
 * string fields null when their key is missing or JSON null, and the two long fields default to 0.
 * Serialization omits null strings but always writes both longs, so a round trip keeps nulls as
 * nulls.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponItem {

	/**优惠券ID*/
	public String couponCode;

	/**优惠券类型*/
	public String couponType;

	/**优惠券名字*/
	public String couponName;

	/**优惠券描述*/
	public String couponDescription;

	/**优惠券截至日期*/
	public String endDate;

	/**优惠券截至日期(Long型的时间)*/
	public long endDateLong;

	/**优惠券描述*/
	public String desc;

	/**优惠券金额*/
	public long price;

    /**
     * Null or empty text gives null without parsing, and malformed text throws JSONException from
     * the JSONObject constructor.
     */
    public static CouponItem deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? CouponItem.deserialize(new JSONObject(str)) : null;
    }

    public static CouponItem deserialize(JSONObject json) {
        // An empty object {} also yields null rather than a blank coupon.
        if ((json != null) && (json.length() > 0)) {
            CouponItem obj = new CouponItem();
            // isNull is true for a missing key as well as for an explicit null, so the field keeps
            // its null default in both cases; a numeric value is stored as its text.
            if (!json.isNull("couponCode"))
                obj.couponCode = json.optString("couponCode", null);
            if (!json.isNull("couponType"))
                obj.couponType = json.optString("couponType", null);
            if (!json.isNull("couponName"))
                obj.couponName = json.optString("couponName", null);
            if (!json.isNull("couponDescription"))
                obj.couponDescription = json.optString("couponDescription", null);
            if (!json.isNull("endDate"))
                obj.endDate = json.optString("endDate", null);
            obj.endDateLong = json.optLong("endDateLong");
            if (!json.isNull("desc"))
                obj.desc = json.optString("desc", null);
            // A missing or non-numeric price reads as 0, and a fractional 12.5 is truncated to 12.
            obj.price = json.optLong("price");
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.couponCode != null)
            json.put("couponCode", this.couponCode);
        if (this.couponType != null)
            json.put("couponType", this.couponType);
        if (this.couponName != null)
            json.put("couponName", this.couponName);
        if (this.couponDescription != null)
            json.put("couponDescription", this.couponDescription);
        if (this.endDate != null)
            json.put("endDate", this.endDate);
        json.put("endDateLong", this.endDateLong);
        if (this.desc != null)
            json.put("desc", this.desc);
        json.put("price", this.price);
        return json;
    }

}
