/*
 * Holds one coupon held by a user, with its codes, texts, cost limits, time stamps, scope lists
 * and owner display data, and maps it to and from JSON. The string deserialize returns null for
 * null or empty text and otherwise parses the text and delegates to the object deserialize. That
 * method reads each key into the field of the same name, with numbers falling back to 0 and
 * strings to null. Serialize writes every number and every non-null string under the same key, so
 * one pass through serialize and then deserialize keeps the values.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_COUPON_UserCouponInfo {
	
	public long couponId;
	
	public long cardId;
	
	public String code;
	
	public String extCode;
	
	public String title;
	
	public String useNotice;
	
	public String useInstruction;
	
	public String useChannel;
	
	public String useTerminal;
	
	public String desc;
	
	public String couponType;
	
	public int leastCost;
	
	public int reduceCost;
	
	public String status;

	// 优惠券开始时间
	public long startTime;

	// 优惠券结束时间
	public long endTime;

	// 优惠券使用时间
	public long useTime;

	// 优惠券使用订单号
	public String orderId;

	// 优惠券取消原因
	public String cancelReason;

	// 是否可赠送给好友 0：否 1：是
	public int canGiveFriend;
	//是否可以分享
	public int canShare;
	// 是否限定适用范围 0：不限定 1：限定
	public String cateListFlag;
	// 若限定适用范围则有值 分类ID，单选或多选逗号分隔
	public String cateIds;
	// 是否限定适用范围 0：不限定 1：限定
	public String skuListFlag;
	// 若限定适用范围则有值 商品ID，单选或多选逗号分隔
	public String skuIds;
	// 优惠券领取时间
	public long receiveTime;

	// 用户昵称
	public String nickname;
	// 用户头像地址
	public String headUrl;
	//用户定制url
	public String customUrl;

	/**
	 * Null or empty text gives null without parsing; malformed text makes the JSONObject
	 * constructor throw JSONException.
	 */
	public static Api_COUPON_UserCouponInfo deserialize(String source) throws JSONException {
		Api_COUPON_UserCouponInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object. Key order in the JSON does not matter, since each
	 * field is looked up by name; extCode is read last but lands in its own field like the others.
	 */
	public static Api_COUPON_UserCouponInfo deserialize(JSONObject source) throws JSONException {
		Api_COUPON_UserCouponInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COUPON_UserCouponInfo();
			target.couponId = source.optLong("couponId");
			target.cardId = source.optLong("cardId");
			if (!source.isNull("code")) {
				target.code = source.optString("code", null);
			}
			if (!source.isNull("title")) {
				target.title = source.optString("title", null);
			}
			if (!source.isNull("useNotice")) {
				target.useNotice = source.optString("useNotice", null);
			}
			if (!source.isNull("useInstruction")) {
				target.useInstruction = source.optString("useInstruction", null);
			}
			if (!source.isNull("useChannel")) {
				target.useChannel = source.optString("useChannel", null);
			}
			if (!source.isNull("useTerminal")) {
				target.useTerminal = source.optString("useTerminal", null);
			}
			if (!source.isNull("desc")) {
				target.desc = source.optString("desc", null);
			}
			if (!source.isNull("couponType")) {
				target.couponType = source.optString("couponType", null);
			}
			// leastCost and reduceCost are stored as received; nothing checks one against the
			// other, and a missing key gives 0.
			target.leastCost = source.optInt("leastCost");
			target.reduceCost = source.optInt("reduceCost");
			if (!source.isNull("status")) {
				target.status = source.optString("status", null);
			}
			// startTime, endTime, useTime and receiveTime are raw longs; a missing value reads as
			// 0, which looks the same as a time of 0.
			target.startTime = source.optLong("startTime");
			target.endTime = source.optLong("endTime");
			target.useTime = source.optLong("useTime");
			if (!source.isNull("orderId")) {
				target.orderId = source.optString("orderId", null);
			}
			if (!source.isNull("cancelReason")) {
				target.cancelReason = source.optString("cancelReason", null);
			}
			target.canGiveFriend = source.optInt("canGiveFriend");
			target.canShare = source.optInt("canShare");
			// cateListFlag and skuListFlag are kept as strings, unlike the int flags canGiveFriend
			// and canShare, so compare them as text; cateIds and skuIds are kept whole, per the
			// field comments as one comma-separated string, and are not split here.
			if (!source.isNull("cateListFlag")) {
				target.cateListFlag = source.optString("cateListFlag", null);
			}
			if (!source.isNull("cateIds")) {
				target.cateIds = source.optString("cateIds", null);
			}
			if (!source.isNull("skuListFlag")) {
				target.skuListFlag = source.optString("skuListFlag", null);
			}
			if (!source.isNull("skuIds")) {
				target.skuIds = source.optString("skuIds", null);
			}
			target.receiveTime = source.optLong("receiveTime");
			if (!source.isNull("nickname")) {
				target.nickname = source.optString("nickname", null);
			}
			if (!source.isNull("headUrl")) {
				target.headUrl = source.optString("headUrl", null);
			}
			if (!source.isNull("customUrl")) {
				target.customUrl = source.optString("customUrl", null);
			}
			if (!source.isNull("extCode")) {
				target.extCode = source.optString("extCode", null);
			}
		}
		return target;
	}

	/**
	 * Writes numbers unconditionally and skips null strings, so a coupon with no orderId produces
	 * JSON without that key rather than a JSON null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("couponId", this.couponId);
		target.put("cardId", this.cardId);
		if (this.code != null) {
			target.put("code", this.code);
		}
		if (this.title != null) {
			target.put("title", this.title);
		}
		if (this.useNotice != null) {
			target.put("useNotice", this.useNotice);
		}
		if (this.useInstruction != null) {
			target.put("useInstruction", this.useInstruction);
		}
		if (this.useChannel != null) {
			target.put("useChannel", this.useChannel);
		}
		if (this.useTerminal != null) {
			target.put("useTerminal", this.useTerminal);
		}
		if (this.desc != null) {
			target.put("desc", this.desc);
		}
		if (this.couponType != null) {
			target.put("couponType", this.couponType);
		}
		target.put("leastCost", this.leastCost);
		target.put("reduceCost", this.reduceCost);
		if (this.status != null) {
			target.put("status", this.status);
		}
		target.put("startTime", this.startTime);
		target.put("endTime", this.endTime);
		target.put("useTime", this.useTime);
		if (this.orderId != null) {
			target.put("orderId", this.orderId);
		}
		if (this.cancelReason != null) {
			target.put("cancelReason", this.cancelReason);
		}
		target.put("canGiveFriend", this.canGiveFriend);
		target.put("canShare", this.canShare);
		if (this.cateListFlag != null) {
			target.put("cateListFlag", this.cateListFlag);
		}
		if (this.cateIds != null) {
			target.put("cateIds", this.cateIds);
		}
		if (this.skuListFlag != null) {
			target.put("skuListFlag", this.skuListFlag);
		}
		if (this.skuIds != null) {
			target.put("skuIds", this.skuIds);
		}
		target.put("receiveTime", this.receiveTime);
		if (this.nickname != null) {
			target.put("nickname", this.nickname);
		}
		if (this.headUrl != null) {
			target.put("headUrl", this.headUrl);
		}
		if (this.customUrl != null) {
			target.put("customUrl", this.customUrl);
		}
		if (this.extCode != null) {
			target.put("extCode", this.extCode);
		}
		return target;
	}

}
