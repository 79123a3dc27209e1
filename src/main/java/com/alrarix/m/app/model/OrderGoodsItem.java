/*
 * Describes one goods line in an order, with identifiers, prices, display text, flags and two
 * lists, and converts it to and from org.json objects. deserialize(String) parses text and passes
 * the result to deserialize(JSONObject), which fills each field by its type. Strings go through an
 * isNull guard, numbers through optLong or optInt with 0 for missing, booleans through optBoolean
 * with false for missing, productImage through ImageUrls, and the two arrays element by element.
 * serialize writes the same keys back, skipping null strings and null nested objects but always
 * writing primitives.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsItem {

	public long orderId;
	public String strOrderId;
	public long uuid;
	public long itemId;
	public long skuId;
	public String abbreviation;
	public long snapshotId;
	public String goodsName;
	public long quantity;
	public String type;
	public long merchantPrice;
	public long price;
	public long discount;
	public long originPrice;
	public String currency;
	public String spec;
	public String model;
	public String serial;
	public String brand;
	public String category;
	public String imageUrl;
	public String detailUrl;
	public boolean bonded;
	public ImageUrls productImage;
	/**
	 * Holds String elements and may contain nulls that mirror JSON null entries in the input, so
	 * it keeps the input array's length.
	 */
	public List channels;   //String
	/**
	 * Holds SkuSpec elements built only from the input array's non-empty objects.
	 */
	public List specItemList;   //SkuSpec
	public boolean flag;
	public String description;
	public String mainItemId;
	public String groupKey;
	public String goodsType;
	public String isCombine;
	/**
	 * Read with optInt, so a fractional value such as 3.7 becomes 3 and a missing key gives 0.
	 */
	public int totalCombineNum;
	public int totalCombinePrice;
	public String extInfo;
	public String payType;
	public int refundPrice;
	public long id;

	public static OrderGoodsItem deserialize(String str) throws JSONException {
		return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
	}

	public static OrderGoodsItem deserialize(JSONObject json) {
		OrderGoodsItem object = null;
		if ((json != null) && (json.length() > 0)) {
			object = new OrderGoodsItem();
			object.orderId = json.optLong("orderId");
			if (!json.isNull("strOrderId")) {
				object.strOrderId = json.optString("strOrderId", null);
			}
			object.uuid = json.optLong("uuid");
			object.itemId = json.optLong("itemId");
			object.skuId = json.optLong("skuId");
			if (!json.isNull("abbreviation")) {
				object.abbreviation = json.optString("abbreviation", null);
			}
			object.snapshotId = json.optLong("snapshotId");
			if (!json.isNull("goodsName")) {
				object.goodsName = json.optString("goodsName", null);
			}
			object.quantity = json.optLong("quantity");
			if (!json.isNull("type")) {
				object.type = json.optString("type", null);
			}
			object.merchantPrice = json.optLong("merchantPrice");
			// These four amounts are longs read with optLong, so missing values become 0 and still
			// appear as 0 after serialize.
			object.price = json.optLong("price");
			object.discount = json.optLong("discount");
			object.originPrice = json.optLong("originPrice");
			if (!json.isNull("currency")) {
				object.currency = json.optString("currency", null);
			}
			if (!json.isNull("spec")) {
				object.spec = json.optString("spec", null);
			}
            if (!json.isNull("model")) {
                object.model = json.optString("model", null);
            }
            if (!json.isNull("serial")) {
                object.serial = json.optString("serial", null);
            }
            if (!json.isNull("brand")) {
                object.brand = json.optString("brand", null);
            }
            if (!json.isNull("category")) {
                object.category = json.optString("category", null);
            }
			if (!json.isNull("imageUrl")) {
				object.imageUrl = json.optString("imageUrl", null);
			}
			if (!json.isNull("detailUrl")) {
				object.detailUrl = json.optString("detailUrl", null);
			}
			// optBoolean gives true only for boolean true or the text "true" in any case, and
			// false otherwise, including when the key is missing.
			object.bonded = json.optBoolean("bonded");
			// optJSONObject returns null when the key is absent or holds a non-object, and that
			// result is handed to ImageUrls.deserialize.
			object.productImage = ImageUrls.deserialize(json.optJSONObject("productImage"));
			JSONArray jarray = json.optJSONArray("channels");
			if (jarray != null) {
				int len = jarray.length();
				object.channels = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					// JSON null elements become null list entries instead of being skipped,
					// keeping indices aligned with the input array; other values, such as a number
					// 7, are stored as the text "7".
					if (!jarray.isNull(i)) {
						object.channels.add(jarray.optString(i, null));
					} else {
						// Every earlier iteration added exactly one element, so the list size
						// equals i here and this insert appends at the end rather than shifting
						// anything.
						object.channels.add(i, null);
					}
				}
			}
			jarray = json.optJSONArray("specItemList");
			if (jarray != null) {
				int len = jarray.length();
				object.specItemList = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					JSONObject jobj = jarray.optJSONObject(i);
					// Unlike channels, null, non-object and empty-object elements are dropped
					// here, so specItemList positions need not match the input array.
					if ((jobj != null) && (jobj.length() > 0)) {
						object.specItemList.add(SkuSpec.deserialize(jobj));
					}
				}
			}
			object.flag = json.optBoolean("flag");
			if (!json.isNull("description")) {
				object.description = json.optString("description", null);
			}
			if (!json.isNull("mainItemId")) {
				object.mainItemId = json.optString("mainItemId", null);
			}
			if (!json.isNull("groupKey")) {
				object.groupKey = json.optString("groupKey", null);
			}
			if (!json.isNull("goodsType")) {
				object.goodsType = json.optString("goodsType", null);
			}
			if (!json.isNull("isCombine")) {
				object.isCombine = json.optString("isCombine", null);
			}
			object.totalCombineNum = json.optInt("totalCombineNum");
			object.totalCombinePrice = json.optInt("totalCombinePrice");
			if (!json.isNull("extInfo")) {
				object.extInfo = json.optString("extInfo", null);
			}
			if (!json.isNull("payType")) {
				object.payType = json.optString("payType", null);
			}
			object.refundPrice = json.optInt("refundPrice");
			object.id = json.optLong("id");
		}
		return object;
	}

	public OrderGoodsItem() {}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("orderId", orderId);
		if (strOrderId != null) {
			json.put("strOrderId", strOrderId);
		}
		json.put("uuid", uuid);
		json.put("itemId", itemId);
		json.put("skuId", skuId);
		if (abbreviation != null) {
			json.put("abbreviation", abbreviation);
		}
		json.put("snapshotId", snapshotId);
		if (goodsName != null) {
			json.put("goodsName", goodsName);
		}
		json.put("quantity", quantity);
		if (type != null) {
			json.put("type", type);
		}
		json.put("merchantPrice", merchantPrice);
		json.put("price", price);
		json.put("discount", discount);
		json.put("originPrice", originPrice);
		if (currency != null) {
			json.put("currency", currency);
		}
		if (spec != null) {
			json.put("spec", spec);
		}
        if (model != null) {
            json.put("model", model);
        }
        if (serial != null) {
            json.put("serial", serial);
        }
        if (brand != null) {
            json.put("brand", brand);
        }
        if (category != null) {
            json.put("category", category);
        }
		if (imageUrl != null) {
			json.put("imageUrl", imageUrl);
		}
		if (detailUrl != null) {
			json.put("detailUrl", detailUrl);
		}
		json.put("bonded", bonded);
		if (productImage != null) {
			json.put("productImage", productImage.serialize());
		}
		if (channels != null) {
			JSONArray jarray = new JSONArray();
			Iterator< String> iter = channels.iterator();
			while (iter.hasNext()) {
				String str = iter.next();
				// Each element, including a null one, is put into the array as it is; no entries
				// are dropped here.
				jarray.put(str);
			}
			json.put("channels", jarray);
		}
		if (specItemList != null) {
			JSONArray jarray = new JSONArray();
			Iterator< SkuSpec> iter = specItemList.iterator();
			while (iter.hasNext()) {
				SkuSpec item = iter.next();
				// Null SkuSpec entries are left out, so the written array can be shorter than the
				// list.
				if (item != null) {
					jarray.put(item.serialize());
				}
			}
			json.put("specItemList", jarray);
		}
		json.put("flag", flag);
		if (description != null) {
			json.put("description", description);
		}
		if (mainItemId != null) {
			json.put("mainItemId", mainItemId);
		}
		if (groupKey != null) {
			json.put("groupKey", groupKey);
		}
		if (goodsType != null) {
			json.put("goodsType", goodsType);
		}
		if (isCombine != null) {
			json.put("isCombine", isCombine);
		}
		json.put("totalCombineNum", totalCombineNum);
		json.put("totalCombinePrice", totalCombinePrice);
		if (extInfo != null) {
			json.put("extInfo", extInfo);
		}
		if (payType != null) {
			json.put("payType", payType);
		}
		json.put("refundPrice", refundPrice);
		json.put("id", id);
		return json;
	}
}
