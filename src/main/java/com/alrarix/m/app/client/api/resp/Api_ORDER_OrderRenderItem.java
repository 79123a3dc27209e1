/*
 * Converts a rendered-order result between JSON and public fields. The result is made of nested
 * fee and coupon objects, three lists of nested objects, a list of strings and a few scalars.
 * Nested objects are parsed and written through the deserialize and serialize methods of their own
 * classes, while this class does the presence checks and builds the lists. Absent or JSON-null
 * keys leave references null, and serialize omits null references, so the key set is kept on a
 * round trip, except that flag is always present.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order - 订单渲染实体
 */
public class Api_ORDER_OrderRenderItem {

	public String submitKey;

	public Api_ORDER_OrderFeeItem orderFeeItem;

	public List<Api_ORDER_OrderGoodsItem> orderGoodsItemList;

	public List<Api_ORDER_OrderPackageItem> orderPackageItemList;

	/**
	 * Filled the same way as orderGoodsItemList but from the invariableGoodsItemList key, so it
	 * stays null when that key is absent.
	 */
	public List<Api_ORDER_OrderGoodsItem> invariableGoodsItemList;

	public Api_ORDER_CouponAvaliableItem orderCouponItem;

	public boolean flag;

	public String errorDes;

	public List<String> activityDescription;

	public static Api_ORDER_OrderRenderItem deserialize(String jsonString) throws JSONException {
		// Null or empty text returns null; anything else is parsed and must be a JSON object.
		return jsonString != null && !jsonString.isEmpty() ? deserialize(new JSONObject(jsonString)
		) : null;
	}

	public static Api_ORDER_OrderRenderItem deserialize(JSONObject jo) throws JSONException {
		// Returns null for null input or {}.
		if (jo != null && jo.length() > 0) {
			Api_ORDER_OrderRenderItem obj = new Api_ORDER_OrderRenderItem();

			if (!jo.isNull("submitKey")) {
				obj.submitKey = jo.optString("submitKey", null);
			}

			// The fee object is passed on without a presence check; a missing or non-object value
			// arrives there as null.
			obj.orderFeeItem = Api_ORDER_OrderFeeItem.deserialize(jo.optJSONObject("orderFeeItem")
			);

			// Each of the three object lists is built only from a real array, dropping null,
			// non-object and empty-object elements.
			JSONArray orderGoodsItemListArray = jo.optJSONArray("orderGoodsItemList");
			if (orderGoodsItemListArray != null) {
				int numItem = orderGoodsItemListArray.length();
				obj.orderGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = orderGoodsItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderGoodsItemList.add(Api_ORDER_OrderGoodsItem.deserialize(joItem));
					}
				}
			}

			JSONArray orderPackageItemListArray = jo.optJSONArray("orderPackageItemList");
			if (orderPackageItemListArray != null) {
				int numItem = orderPackageItemListArray.length();
				obj.orderPackageItemList = new ArrayList<Api_ORDER_OrderPackageItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = orderPackageItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderPackageItemList.add(Api_ORDER_OrderPackageItem.deserialize
								(joItem));
					}
				}
			}

			JSONArray invariableGoodsItemListArray = jo.optJSONArray("invariableGoodsItemList");
			if (invariableGoodsItemListArray != null) {
				int numItem = invariableGoodsItemListArray.length();
				obj.invariableGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = invariableGoodsItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.invariableGoodsItemList.add(Api_ORDER_OrderGoodsItem.deserialize
								(joItem));
					}
				}
			}

			obj.orderCouponItem = Api_ORDER_CouponAvaliableItem.deserialize(jo
					.optJSONObject("orderCouponItem"));

			// optBoolean gives false when flag is missing, so absence and an explicit false look
			// the same.
			obj.flag = jo.optBoolean("flag");

			if (!jo.isNull("errorDes")) {
				obj.errorDes = jo.optString("errorDes", null);
			}

			// Null elements are kept in place so indices match the JSON array; add(i, null)
			// appends because the list already has i entries.
			JSONArray activityDescriptionArray = jo.optJSONArray("activityDescription");
			if (activityDescriptionArray != null) {
				int numItem = activityDescriptionArray.length();
				obj.activityDescription = new ArrayList<String>(numItem);
				for (int i = 0; i < numItem; i ++) {
					if (!activityDescriptionArray.isNull(i)) {
						obj.activityDescription.add(activityDescriptionArray.optString(i, null));
					} else {
						obj.activityDescription.add(i, null);
					}
				}
			}

			return obj;
		} else {
			return null;
		}
	}

	/**
	 * Each call builds a fresh JSONObject; nested objects and list elements are serialized
	 * recursively, and null ones are omitted.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();

		if (submitKey != null) {
			jo.put("submitKey", submitKey);
		}

		if (orderFeeItem != null) {
			jo.put("orderFeeItem", orderFeeItem.serialize());
		}

		if (orderGoodsItemList != null) {
			JSONArray orderGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem objItem : orderGoodsItemList) {
				if (objItem != null) {
					orderGoodsItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderGoodsItemList", orderGoodsItemListArray);
		}

		if (orderPackageItemList != null) {
			JSONArray orderPackageItemListArray = new JSONArray();
			for (Api_ORDER_OrderPackageItem objItem : orderPackageItemList) {
				if (objItem != null) {
					orderPackageItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderPackageItemList", orderPackageItemListArray);
		}

		if (invariableGoodsItemList != null) {
			JSONArray invariableGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem objItem : invariableGoodsItemList) {
				if (objItem != null) {
					invariableGoodsItemListArray.put(objItem.serialize());
				}
			}
			jo.put("invariableGoodsItemList", invariableGoodsItemListArray);
		}

		if (orderCouponItem != null) {
			jo.put("orderCouponItem", orderCouponItem.serialize());
		}

		// flag is written even when false.
		jo.put("flag", flag);

		if (errorDes != null) {
			jo.put("errorDes", errorDes);
		}

		if (activityDescription != null) {
			JSONArray activityDescriptionArray = new JSONArray();
			// Strings are copied without null filtering, unlike the object lists above.
			for (String objItem : activityDescription) {
				activityDescriptionArray.put(objItem);
			}
			jo.put("activityDescription", activityDescriptionArray);
		}

		return jo;
	}
}
