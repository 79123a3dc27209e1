/*
 * Carries one coupon's data and converts it to and from a flat JSON object whose keys match the
 * field names. deserialize(String) parses the text and hands the object to
 * deserialize(JSONObject), which copies each key into its field. serialize walks the same fields
 * in the same order to build a new object. Adding a field means touching both methods, or its
 * value will not survive a round trip.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupon {
	
	// 优惠券id
	public long couponId;

	// 卡id
	public long cardId;

	// code
	public String code;

	// 标题
	public String title;

	// 使用须知
	public String useNotice;

	// 使用说明
	public String useInstruction;

	// 使用渠道
	public String useChannel;

	// 使用终端
	public String useTerminal;

	// 备注
	public String desc;

	// 类型
	public String couponType;

	// 满多少
	public int leastCost;

	// 减多少
	public int reduceCost;

	// 状态
	public String status;

	// 有效期开始时间
	public long startTime;

	// 有效期结束时间
	public long endTime;

	// 使用的时间
	public long useTime;

	// 订单号
	public String orderId;

	// 取消原因
	public String cancelReason;

	// 是否可以赠送好友
	public int canGiveFriend;

	// 是否可以分享
	public int canShare;

	// 商品类目列表清单
	public String cateListFlag;

	// 商品类目列表id
	public String cateIds;

	// 商品列表清单
	public String skuListFlag;

	// 商品列表id
	public String skuIds;

	//领取时间
	public long receiveTime;
	
	//昵称
	public String nickname;
	
	//头像
	public String headUrl;
	
	//自定义链接
	public String customUrl;
	//外部券号
	public String extCode;
	/**
	 * Null or empty text gives null without parsing; malformed text throws JSONException from the
	 * JSONObject constructor.
	 */
	public static Coupon deserialize(String data) throws JSONException {
		return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
	}

	public static Coupon deserialize(JSONObject json) {
		Coupon coupon = null;
		// An empty object such as {} is treated like no data and yields null, so callers must
		// null-check even after a successful parse.
		if (json != null && json.length() > 0) {
			coupon = new Coupon();
			// Missing numeric keys read as 0; a numeric string such as "42" is parsed to 42 by
			// optLong.
			coupon.couponId = json.optLong("couponId");
			coupon.cardId = json.optLong("cardId");
			// Each string field is copied only when the key is present and not JSON null;
			// otherwise it stays null, and a non-string value such as a number is stored as its
			// text form.
			if (!json.isNull("code"))
				coupon.code = json.optString("code", null);
			if (!json.isNull("title"))
				coupon.title = json.optString("title", null);
			if (!json.isNull("useNotice"))
				coupon.useNotice = json.optString("useNotice", null);
			if (!json.isNull("useInstruction"))
				coupon.useInstruction = json.optString("useInstruction", null);
			if (!json.isNull("useChannel"))
				coupon.useChannel = json.optString("useChannel", null);
			if (!json.isNull("useTerminal"))
				coupon.useTerminal = json.optString("useTerminal", null);
			if (!json.isNull("desc"))
				coupon.desc = json.optString("desc", null);
			if (!json.isNull("couponType"))
				coupon.couponType = json.optString("couponType", null);
			// leastCost and reduceCost are plain ints, so a decimal such as 9.5 is cut to 9 and a
			// missing key gives 0.
			coupon.leastCost = json.optInt("leastCost");
			coupon.reduceCost = json.optInt("reduceCost");
			if (!json.isNull("status"))
				coupon.status = json.optString("status", null);
			coupon.startTime = json.optLong("startTime");
			coupon.endTime = json.optLong("endTime");
			coupon.useTime = json.optLong("useTime");
			if (!json.isNull("orderId"))
				coupon.orderId = json.optString("orderId", null);
			if (!json.isNull("cancelReason"))
				coupon.cancelReason = json.optString("cancelReason", null);
			// These flags are read as ints, not booleans, so a JSON true here gives 0 rather than
			// 1.
			coupon.canGiveFriend = json.optInt("canGiveFriend");
			coupon.canShare = json.optInt("canShare");
			if (!json.isNull("cateListFlag"))
				coupon.cateListFlag = json.optString("cateListFlag", null);
			if (!json.isNull("cateIds"))
				coupon.cateIds = json.optString("cateIds", null);
			if (!json.isNull("skuListFlag"))
				coupon.skuListFlag = json.optString("skuListFlag", null);
			if (!json.isNull("skuIds"))
				coupon.skuIds = json.optString("skuIds", null);
			coupon.receiveTime = json.optLong("receiveTime");
			if (!json.isNull("nickname"))
				coupon.nickname = json.optString("nickname", null);
			if (!json.isNull("headUrl"))
				coupon.headUrl = json.optString("headUrl", null);
			if (!json.isNull("customUrl"))
				coupon.customUrl = json.optString("customUrl", null);
			if (!json.isNull("extCode"))
				coupon.extCode = json.optString("extCode", null);
		}
		return coupon;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		// Numeric fields are always written, so an unset coupon still emits 0 for its ids, costs,
		// flags and times.
		json.put("couponId", couponId);
		json.put("cardId", cardId);
		// Null strings are left out rather than written as JSON null; deserialize reads either
		// case back as null.
		if (code != null)
			json.put("code", code);
		if (title != null)
			json.put("title", title);
		if (useNotice != null)
			json.put("useNotice", useNotice);
		if (useInstruction != null)
			json.put("useInstruction", useInstruction);
		if (useChannel != null)
			json.put("useChannel", useChannel);
		if (useTerminal != null)
			json.put("useTerminal", useTerminal);
		if (desc != null)
			json.put("desc", desc);
		if (couponType != null)
			json.put("couponType", couponType);
		json.put("leastCost", leastCost);
		json.put("reduceCost", reduceCost);
		if (status != null)
			json.put("status", status);
		json.put("startTime", startTime);
		json.put("endTime", endTime);
		json.put("useTime", useTime);
		if (orderId != null)
			json.put("orderId", orderId);
		if (cancelReason != null)
			json.put("cancelReason", cancelReason);
		json.put("canGiveFriend", canGiveFriend);
		json.put("canShare", canShare);
		if (cateListFlag != null)
			json.put("cateListFlag", cateListFlag);
		if (cateIds != null)
			json.put("cateIds", cateIds);
		if (skuListFlag != null)
			json.put("skuListFlag", skuListFlag);
		if (skuIds != null)
			json.put("skuIds", skuIds);
		json.put("receiveTime", receiveTime);
		if (nickname != null)
			json.put("nickname", nickname);
		if (headUrl != null)
			json.put("headUrl", headUrl);
		if (customUrl != null)
			json.put("customUrl", customUrl);
		if (extCode != null)
			json.put("extCode", extCode);
		return json;
	}

}
