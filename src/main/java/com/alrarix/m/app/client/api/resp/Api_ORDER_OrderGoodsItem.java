/*
 * Converts one ordered goods line between JSON and a public-field object. The String overload
 * parses text and passes it to the JSONObject overload. That overload reads ids, quantity and
 * prices as longs, the two flags as booleans and the rest as text. It then builds the nested
 * product image, a list of channel strings and a list of spec items, calling the nested types'
 * deserialize methods. serialize writes the same fields back and calls the nested serialize
 * methods. Primitive fields always appear in the output, while null text, list and nested fields
 * are left out.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderGoodsItem {
	/**
	 * This orderId is a long, unlike the String orderId on the confirm and detail types, so a
	 * non-numeric id reads as 0.
	 */
	public long						orderId;
	public long						itemId;
	public long						skuId;
	public String					abbreviation;
	public long						snapshotId;
	public String					goodsName;
	public long						quantity;
	public String					type;
	public long						merchantPrice;
	public long						price;
	public long						discount;
	public long						originPrice;
	public String					currency;
	public String					spec;
	public String					model;
	public String					serial;
	public String					brand;
	public String					category;
	public String					imageUrl;
	public String					detailUrl;
	/**
	 * optBoolean yields false for a missing key or an unreadable value; the string "true" in any
	 * case reads as true.
	 */
	public boolean                  bonded;
	/**
	 * Unlike specItemList, this list keeps JSON nulls as null entries, so its positions match the
	 * source array.
	 */
	public List<String>             channels;
	public List<Api_ORDER_SpecItem> specItemList;
	public boolean					flag;
	public String					description;
	public String                   mainItemId;
	public String                   groupKey;
	public Api_ORDER_ProductImage productImage;

    public static Api_ORDER_OrderGoodsItem deserialize(String publicDataString) throws JSONException {
        // Null or "" returns null; text that is not a JSON object throws JSONException.
        if (publicDataString == null || publicDataString.isEmpty()) {
            return null;
        }
        return deserialize(new JSONObject(publicDataString));
    }

    public static Api_ORDER_OrderGoodsItem deserialize(JSONObject publicDataObj) throws JSONException {
        Api_ORDER_OrderGoodsItem retData = null;
        // An empty object returns null, so an empty goods entry never produces an instance.
        if (publicDataObj != null && publicDataObj.length() > 0) {
            retData = new Api_ORDER_OrderGoodsItem();
            // Long fields read 0 when missing or non-numeric and truncate fractions, e.g.
            // "quantity":2.5 gives 2.
            retData.orderId = publicDataObj.optLong("orderId");
            retData.itemId = publicDataObj.optLong("itemId");
            retData.skuId = publicDataObj.optLong("skuId");
            if (!publicDataObj.isNull("abbreviation")) {
                retData.abbreviation = publicDataObj.optString("abbreviation", null);
            }
            retData.snapshotId = publicDataObj.optLong("snapshotId");
            if (!publicDataObj.isNull("goodsName")) {
                retData.goodsName = publicDataObj.optString("goodsName", null);
            }
            retData.quantity = publicDataObj.optLong("quantity");
            if (!publicDataObj.isNull("type")) {
                retData.type = publicDataObj.optString("type", null);
            }
            retData.merchantPrice = publicDataObj.optLong("merchantPrice");
            retData.price = publicDataObj.optLong("price");
            retData.discount = publicDataObj.optLong("discount");
            retData.originPrice = publicDataObj.optLong("originPrice");
            if (!publicDataObj.isNull("currency")) {
                retData.currency = publicDataObj.optString("currency", null);
            }
            if (!publicDataObj.isNull("spec")) {
                retData.spec = publicDataObj.optString("spec", null);
            }
            if (!publicDataObj.isNull("model")) {
                retData.model = publicDataObj.optString("model", null);
            }
            if (!publicDataObj.isNull("serial")) {
                retData.serial = publicDataObj.optString("serial", null);
            }
            if (!publicDataObj.isNull("brand")) {
                retData.brand = publicDataObj.optString("brand", null);
            }
            if (!publicDataObj.isNull("category")) {
                retData.category = publicDataObj.optString("category", null);
            }
            if (!publicDataObj.isNull("imageUrl")) {
                retData.imageUrl = publicDataObj.optString("imageUrl", null);
            }
            if (!publicDataObj.isNull("detailUrl")) {
                retData.detailUrl = publicDataObj.optString("detailUrl", null);
            }
            // Both flags are read as false when the key is absent.
            retData.bonded = publicDataObj.optBoolean("bonded");
            // optJSONObject gives null for a missing or non-object key, and that value goes
            // straight to the nested deserialize.
            retData.productImage = Api_ORDER_ProductImage.deserialize(publicDataObj.optJSONObject("productImage"));
            JSONArray channelsArray = publicDataObj.optJSONArray("channels");
            if (channelsArray != null) {
                int len = channelsArray.length();
                retData.channels = new ArrayList<String>(len);
                for (int i = 0; i < len; ++i) {
                    // A non-null entry that is not a string, such as 3, is stored as its text "3".
                    if (!channelsArray.isNull(i)) {
                        retData.channels.add(channelsArray.optString(i, null));
                    }
                    else {
                        // Each pass adds exactly one element, so the list size equals i here and
                        // add(i, null) appends; ["a", null, "b"] keeps the null in the middle.
                        retData.channels.add(i, null);
                    }
                }
            }
            JSONArray specItemListArray = publicDataObj.optJSONArray("specItemList");
            if (specItemListArray != null) {
                int len = specItemListArray.length();
                retData.specItemList = new ArrayList<Api_ORDER_SpecItem>(len);
                for (int i = 0; i < len; ++i) {
                    JSONObject specItemListArrayEle = specItemListArray.optJSONObject(i);
                    // Non-object and empty-object entries are skipped, so unlike channels this
                    // list may be shorter than the array and lose positions.
                    if (specItemListArrayEle != null && specItemListArrayEle.length() > 0) {
                        retData.specItemList.add(Api_ORDER_SpecItem.deserialize(specItemListArrayEle));
                    }
                }
            }
            retData.flag = publicDataObj.optBoolean("flag");
            if (!publicDataObj.isNull("description")) {
                retData.description = publicDataObj.optString("description", null);
            }
            if (!publicDataObj.isNull("mainItemId")) {
                retData.mainItemId = publicDataObj.optString("mainItemId", null);
            }
            if (!publicDataObj.isNull("groupKey")) {
                retData.groupKey = publicDataObj.optString("groupKey", null);
            }
        }
        return retData;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject obj = new JSONObject();
        // Ids, quantity and prices are always written, so an entry that lacked them comes back
        // with zeros.
        obj.put("orderId", orderId);
        obj.put("itemId", itemId);
        obj.put("skuId", skuId);
        if (abbreviation != null) {
            obj.put("abbreviation", abbreviation);
        }
        obj.put("snapshotId", snapshotId);
        if (goodsName != null) {
            obj.put("goodsName", goodsName);
        }
        obj.put("quantity", quantity);
        if (type != null) {
            obj.put("type", type);
        }
        obj.put("merchantPrice", merchantPrice);
        obj.put("price", price);
        obj.put("discount", discount);
        obj.put("originPrice", originPrice);
        if (currency != null) {
            obj.put("currency", currency);
        }
        if (spec != null) {
            obj.put("spec", spec);
        }
        if (model != null) {
            obj.put("model", model);
        }
        if (serial != null) {
            obj.put("serial", serial);
        }
        if (brand != null) {
            obj.put("brand", brand);
        }
        if (category != null) {
            obj.put("category", category);
        }
        if (imageUrl != null) {
            obj.put("imageUrl", imageUrl);
        }
        if (detailUrl != null) {
            obj.put("detailUrl", detailUrl);
        }
        // bonded and flag are always written, as false when unset.
        obj.put("bonded", bonded);
        if (productImage != null){
        	obj.put("productImage",productImage.serialize());
        }
        if (channels != null) {
            JSONArray channelsArray = new JSONArray();
            // Entries are put without a null check, unlike specItemList, in line with how
            // deserialize keeps null positions.
            for (String channelsEle : channels) {
                channelsArray.put(channelsEle);
            }
            obj.put("channels", channelsArray);
        }
        if (specItemList != null) {
            JSONArray specItemListArray = new JSONArray();
            for (Api_ORDER_SpecItem specItemListEle : specItemList) {
                // Null spec items are skipped here, so list positions are not preserved in the
                // output array.
                if (specItemListEle != null) {
                    specItemListArray.put(specItemListEle.serialize());
                }
            }
            obj.put("specItemList", specItemListArray);
        }
        obj.put("flag", flag);
        if (description != null) {
            obj.put("description", description);
        }
        if (mainItemId != null) {
            obj.put("mainItemId", mainItemId);
        }
        if (groupKey != null) {
            obj.put("groupKey", groupKey);
        }
        return obj;
    }
}
