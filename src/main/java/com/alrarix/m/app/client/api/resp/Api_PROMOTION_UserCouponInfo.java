/*
 * Holds one merchant coupon and converts it to and from a JSONObject. deserialize reads ids,
 * amounts, flags and times with optLong or optInt, so a missing or unparsable number becomes 0. It
 * reads each text field only when its key is present and not JSON null. serialize writes every
 * numeric field unconditionally but skips null strings, so after a round trip a missing number
 * reappears as 0 while a missing string stays absent.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/** 商家优惠券详细信息 */
public class Api_PROMOTION_UserCouponInfo {
	public long couponId;//卡券id
	public long cardId;//卡券所对应该卡券包的id
	public String code;//优惠码
	public String title;//卡券的标题
	public String useNotice;//使用提示
	public String useInstruction;//使用说明
	public String useChannel;//可用渠道
	public String useTerminal;//可用终端
	public String desc;
	public String couponType;//卡券类型
	public int leastCost;//满足金额
	public int reduceCost;//优惠金额
	public String status;//卡券状态
	public long startTime;//开始时间
	public long endTime;//结束时间
	public long useTime;//使用时间
	public String orderId;//订单ID
	public String cancelReason;//订单取消原因
	public int canGiveFriend;//是否支持转赠
	public int canShare;//是否支持分享
	public String cateListFlag;//分类标识
	public String cateIds;//分类id值列表
	public String skuListFlag;//商品标识
	public String skuIds;//商品Id列表
	public long receiveTime;//领券时间
	public String nickname;//商家厂商名称
	public String headUrl;//商家厂商图标
	public String customUrl;//自定义入口链接
	public String extCode;

	public static Api_PROMOTION_UserCouponInfo deserialize(String value) throws JSONException {
		// Null or empty text returns null; malformed text makes the JSONObject constructor throw
		// JSONException.
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_PROMOTION_UserCouponInfo deserialize(JSONObject value) throws JSONException {
		// An empty object counts as no coupon, so callers get null rather than an all-zero
		// instance.
		if (value == null || value.length() <= 0) return null;

		Api_PROMOTION_UserCouponInfo obj = new Api_PROMOTION_UserCouponInfo();
		// optLong accepts numbers or numeric strings, so "couponId": "42" gives 42. Anything else
		// gives 0, which cannot be told apart from a real zero id.
		obj.couponId = value.optLong("couponId");
		obj.cardId = value.optLong("cardId");
		// The isNull check keeps the field null when the key is missing or holds JSON null. A
		// non-string value is stored as its text, so "code": 123 gives "123"; each text field
		// below follows this pattern.
		if (!value.isNull("code")) {
			obj.code = value.optString("code", null) ;
		}
		if (!value.isNull("title")) {
			obj.title = value.optString("title", null) ;
		}
		if (!value.isNull("useNotice")) {
			obj.useNotice = value.optString("useNotice", null) ;
		}
		if (!value.isNull("useInstruction")) {
			obj.useInstruction = value.optString("useInstruction", null) ;
		}
		if (!value.isNull("useChannel")) {
			obj.useChannel = value.optString("useChannel", null) ;
		}
		if (!value.isNull("useTerminal")) {
			obj.useTerminal = value.optString("useTerminal", null) ;
		}
		if (!value.isNull("desc")) {
			obj.desc = value.optString("desc", null) ;
		}
		if (!value.isNull("couponType")) {
			obj.couponType = value.optString("couponType", null) ;
		}
		// The amounts are ints, so optInt truncates a fractional value: 9.5 becomes 9.
		obj.leastCost = value.optInt("leastCost");
		obj.reduceCost = value.optInt("reduceCost");
		if (!value.isNull("status")) {
			obj.status = value.optString("status", null) ;
		}
		// The times are stored as raw longs with no unit conversion, and each becomes 0 when
		// absent.
		obj.startTime = value.optLong("startTime");
		obj.endTime = value.optLong("endTime");
		obj.useTime = value.optLong("useTime");
		if (!value.isNull("orderId")) {
			obj.orderId = value.optString("orderId", null) ;
		}
		if (!value.isNull("cancelReason")) {
			obj.cancelReason = value.optString("cancelReason", null) ;
		}
		// These flags are ints, not booleans; a JSON true is not a number, so optInt returns 0 for
		// it.
		obj.canGiveFriend = value.optInt("canGiveFriend");
		obj.canShare = value.optInt("canShare");
		if (!value.isNull("cateListFlag")) {
			obj.cateListFlag = value.optString("cateListFlag", null) ;
		}
		if (!value.isNull("cateIds")) {
			obj.cateIds = value.optString("cateIds", null) ;
		}
		if (!value.isNull("skuListFlag")) {
			obj.skuListFlag = value.optString("skuListFlag", null) ;
		}
		if (!value.isNull("skuIds")) {
			obj.skuIds = value.optString("skuIds", null) ;
		}
		obj.receiveTime = value.optLong("receiveTime");
		if (!value.isNull("nickname")) {
			obj.nickname = value.optString("nickname", null) ;
		}
		if (!value.isNull("headUrl")) {
			obj.headUrl = value.optString("headUrl", null) ;
		}
		if (!value.isNull("customUrl")) {
			obj.customUrl = value.optString("customUrl", null) ;
		}
		if (!value.isNull("extCode")) {
			obj.extCode = value.optString("extCode", null) ;
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		// The ids are written even when 0, so the output has these keys whether or not the input
		// did.
		value.put("couponId", this.couponId);
		value.put("cardId", this.cardId);
		// Text fields are written only when non-null, so a field read from JSON null is left out
		// rather than written as null.
		if (this.code != null) {
			value.put("code", this.code);
		}
		if (this.title != null) {
			value.put("title", this.title);
		}
		if (this.useNotice != null) {
			value.put("useNotice", this.useNotice);
		}
		if (this.useInstruction != null) {
			value.put("useInstruction", this.useInstruction);
		}
		if (this.useChannel != null) {
			value.put("useChannel", this.useChannel);
		}
		if (this.useTerminal != null) {
			value.put("useTerminal", this.useTerminal);
		}
		if (this.desc != null) {
			value.put("desc", this.desc);
		}
		if (this.couponType != null) {
			value.put("couponType", this.couponType);
		}
		// Amounts, times and the two flags are likewise written unconditionally.
		value.put("leastCost", this.leastCost);
		value.put("reduceCost", this.reduceCost);
		if (this.status != null) {
			value.put("status", this.status);
		}
		value.put("startTime", this.startTime);
		value.put("endTime", this.endTime);
		value.put("useTime", this.useTime);
		if (this.orderId != null) {
			value.put("orderId", this.orderId);
		}
		if (this.cancelReason != null) {
			value.put("cancelReason", this.cancelReason);
		}
		value.put("canGiveFriend", this.canGiveFriend);
		value.put("canShare", this.canShare);
		if (this.cateListFlag != null) {
			value.put("cateListFlag", this.cateListFlag);
		}
		if (this.cateIds != null) {
			value.put("cateIds", this.cateIds);
		}
		if (this.skuListFlag != null) {
			value.put("skuListFlag", this.skuListFlag);
		}
		if (this.skuIds != null) {
			value.put("skuIds", this.skuIds);
		}
		value.put("receiveTime", this.receiveTime);
		if (this.nickname != null) {
			value.put("nickname", this.nickname);
		}
		if (this.headUrl != null) {
			value.put("headUrl", this.headUrl);
		}
		if (this.customUrl != null) {
			value.put("customUrl", this.customUrl);
		}
		if (this.extCode != null) {
			value.put("extCode", this.extCode);
		}

		return value;
	}

}
