/*
 * Carries the full record of one product, its shop and its origin, and converts it to and from one
 * JSONObject. deserialize reads each key with org.json's opt methods, delegating the "itemImage"
 * and "explain" objects to ItemImage and Explanation; serialize writes the same keys, calling
 * serialize on those two nested objects when they are non-null. Fields get no checks beyond the
 * JSON defaults, so ids, prices and counts are taken as given.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetail {
	
	public long itemId; // 商品编号
	public String title; // 标题
	public String subTitle; // 子标题
	public long skuId;
	public long saleId;
	public long soldStock; // 已售库存
	public long logisticsStart;
	public long logisticsEnd;
	public long levelOneCategoryId; // 一级分类ID
	public String levelOneCategoryName; // 一级分类名称
	public long brandId; // 所属品牌
	public String brandName;
	public long nationId; // 所属国家
	public String nationName;
	public String nationEnglishName;
	public String nationPic;
	public String brandLogo;
	public long actualPrice; // 实际售价
	public long sellingPrice; // 售卖价格
	public String goodsOrigin; // 商品来源
	/**
	 * Null when "itemImage" is missing, not an object, or "{}", since ItemImage.deserialize
	 * returns null for those.
	 */
	public ItemImage itemImage; // 图片信息
	public String shippingStartPointDesc; // 发货地
	public long goodsOriginId; // 货源编号
	public long referencePrice; // 参考价格
	public String productForm; // 商品形态描述
	public long originPrice; // 原始售价
	public long soldStockInOneMonth; // 30天内销量
	public String categoryNameList; // 分类名称
	public String frontCategoryNameList; // 前台分类名称
	public String tags; // 标签
	public String currencySymbol; // 货币单位
	/**
	 * Root of a tree of nested Explanation nodes; null under the same conditions as itemImage.
	 */
	public Explanation explain;
	/**
	 * Text, unlike the long shopNationId, so a numeric shop id in the JSON is kept as its decimal
	 * text.
	 */
	public String shopId; // 店铺ID
	public String shopName; // 店铺名称
	public String shopShortName; // 店铺短名称
	public long shopNationId; // 店铺国家
	public String shopNationName;
	public String shopNationPic;
	public String shopForeignName; // 店铺外文名称
	public long originRetailPrice;
	public long starGoods;
	public long commentSize; // 评论数
	public long onShelfTime; // 上架时间
	/**
	 * Read with optBoolean, so a missing key gives false.
	 */
	public boolean hasActivity; // 是否有活动
	/**
	 * A long, not a boolean, so it is read and written as a number; a missing key gives 0.
	 */
	public long isNew; // 是否上新

	public ItemDetail() {
	}

	public static ItemDetail deserialize(String serializedData) throws JSONException {
		ItemDetail data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static ItemDetail deserialize(JSONObject jsonObject) {
		ItemDetail data = null;
		// Null input or "{}" gives null, so a caller cannot tell an empty record from no record.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new ItemDetail();
			// Every long is read with optLong, which gives 0 when the key is missing, so an absent
			// id and an id of 0 look the same.
			data.itemId = jsonObject.optLong("itemId");
			// isNull is true both for a missing key and for JSON null, so either case leaves the
			// string field null.
			if (!jsonObject.isNull("title")) {
				data.title = jsonObject.optString("title", null);
			}
			if (!jsonObject.isNull("subTitle")) {
				data.subTitle = jsonObject.optString("subTitle", null);
			}
			data.skuId = jsonObject.optLong("skuId");
			data.saleId = jsonObject.optLong("saleId");
			data.soldStock = jsonObject.optLong("soldStock");
			data.logisticsStart = jsonObject.optLong("logisticsStart");
			data.logisticsEnd = jsonObject.optLong("logisticsEnd");
			data.levelOneCategoryId = jsonObject.optLong("levelOneCategoryId");
			if (!jsonObject.isNull("levelOneCategoryName")) {
				data.levelOneCategoryName = jsonObject.optString("levelOneCategoryName", null);
			}
			data.brandId = jsonObject.optLong("brandId");
			if (!jsonObject.isNull("brandName")) {
				data.brandName = jsonObject.optString("brandName", null);
			}
			data.nationId = jsonObject.optLong("nationId");
			if (!jsonObject.isNull("nationName")) {
				data.nationName = jsonObject.optString("nationName", null);
			}
			if (!jsonObject.isNull("nationEnglishName")) {
				data.nationEnglishName = jsonObject.optString("nationEnglishName", null);
			}
			if (!jsonObject.isNull("nationPic")) {
				data.nationPic = jsonObject.optString("nationPic", null);
			}
			if (!jsonObject.isNull("brandLogo")) {
				data.brandLogo = jsonObject.optString("brandLogo", null);
			}
			// Prices are long here; ItemBrief holds the same kind of price fields as int.
			data.actualPrice = jsonObject.optLong("actualPrice");
			data.sellingPrice = jsonObject.optLong("sellingPrice");
			if (!jsonObject.isNull("goodsOrigin")) {
				data.goodsOrigin = jsonObject.optString("goodsOrigin", null);
			}
			// optJSONObject gives null for a missing or non-object value, and
			// ItemImage.deserialize then returns null too.
			data.itemImage = ItemImage.deserialize(jsonObject.optJSONObject("itemImage"));
			if (!jsonObject.isNull("shippingStartPointDesc")) {
				data.shippingStartPointDesc = jsonObject.optString("shippingStartPointDesc", null);
			}
			data.goodsOriginId = jsonObject.optLong("goodsOriginId");
			data.referencePrice = jsonObject.optLong("referencePrice");
			if (!jsonObject.isNull("productForm")) {
				data.productForm = jsonObject.optString("productForm", null);
			}
			data.originPrice = jsonObject.optLong("originPrice");
			data.soldStockInOneMonth = jsonObject.optLong("soldStockInOneMonth");
			if (!jsonObject.isNull("categoryNameList")) {
				data.categoryNameList = jsonObject.optString("categoryNameList", null);
			}
			if (!jsonObject.isNull("frontCategoryNameList")) {
				data.frontCategoryNameList = jsonObject.optString("frontCategoryNameList", null);
			}
			if (!jsonObject.isNull("tags")) {
				data.tags = jsonObject.optString("tags", null);
			}
			if (!jsonObject.isNull("currencySymbol")) {
				data.currencySymbol = jsonObject.optString("currencySymbol", null);
			}
			// Same pattern for the explanation tree; deep trees are read by recursion inside
			// Explanation.
			data.explain = Explanation.deserialize(jsonObject.optJSONObject("explain"));
			if (!jsonObject.isNull("shopId")) {
				data.shopId = jsonObject.optString("shopId", null);
			}
			if (!jsonObject.isNull("shopName")) {
				data.shopName = jsonObject.optString("shopName", null);
			}
			if (!jsonObject.isNull("shopShortName")) {
				data.shopShortName = jsonObject.optString("shopShortName", null);
			}
			data.shopNationId = jsonObject.optLong("shopNationId");
			if (!jsonObject.isNull("shopNationName")) {
				data.shopNationName = jsonObject.optString("shopNationName", null);
			}
			if (!jsonObject.isNull("shopNationPic")) {
				data.shopNationPic = jsonObject.optString("shopNationPic", null);
			}
			if (!jsonObject.isNull("shopForeignName")) {
				data.shopForeignName = jsonObject.optString("shopForeignName", null);
			}
			data.originRetailPrice = jsonObject.optLong("originRetailPrice");
			data.starGoods = jsonObject.optLong("starGoods");
			data.commentSize = jsonObject.optLong("commentSize");
			// onShelfTime is a plain long; no unit or conversion is applied when reading or
			// writing it.
			data.onShelfTime = jsonObject.optLong("onShelfTime");
			data.hasActivity = jsonObject.optBoolean("hasActivity");
			data.isNew = jsonObject.optLong("isNew");
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		// Worked case: {"itemId":5} reads as itemId 5, every other long 0, hasActivity false and
		// all strings and nested objects null; writing it back gives itemId 5 plus a 0 for each
		// other long key and false for hasActivity, with no string keys.
		jsonObject.put("itemId", itemId);
		// Strings are written only when non-null, so a field read from JSON null comes out
		// missing, not as null.
		if (title != null) {
			jsonObject.put("title", title);
		}
		if (subTitle != null) {
			jsonObject.put("subTitle", subTitle);
		}
		jsonObject.put("skuId", skuId);
		jsonObject.put("saleId", saleId);
		jsonObject.put("soldStock", soldStock);
		jsonObject.put("logisticsStart", logisticsStart);
		jsonObject.put("logisticsEnd", logisticsEnd);
		jsonObject.put("levelOneCategoryId", levelOneCategoryId);
		if (levelOneCategoryName != null) {
			jsonObject.put("levelOneCategoryName", levelOneCategoryName);
		}
		jsonObject.put("brandId", brandId);
		if (brandName != null) {
			jsonObject.put("brandName", brandName);
		}
		jsonObject.put("nationId", nationId);
		if (nationName != null) {
			jsonObject.put("nationName", nationName);
		}
		if (nationEnglishName != null) {
			jsonObject.put("nationEnglishName", nationEnglishName);
		}
		if (nationPic != null) {
			jsonObject.put("nationPic", nationPic);
		}
		if (brandLogo != null) {
			jsonObject.put("brandLogo", brandLogo);
		}
		jsonObject.put("actualPrice", actualPrice);
		jsonObject.put("sellingPrice", sellingPrice);
		if (goodsOrigin != null) {
			jsonObject.put("goodsOrigin", goodsOrigin);
		}
		// An ItemImage with every URL null writes {}, which the next deserialize turns into a null
		// itemImage.
		if (itemImage != null) {
			jsonObject.put("itemImage", itemImage.serialize());
		}
		if (shippingStartPointDesc != null) {
			jsonObject.put("shippingStartPointDesc", shippingStartPointDesc);
		}
		jsonObject.put("goodsOriginId", goodsOriginId);
		jsonObject.put("referencePrice", referencePrice);
		if (productForm != null) {
			jsonObject.put("productForm", productForm);
		}
		jsonObject.put("originPrice", originPrice);
		jsonObject.put("soldStockInOneMonth", soldStockInOneMonth);
		if (categoryNameList != null) {
			jsonObject.put("categoryNameList", categoryNameList);
		}
		if (frontCategoryNameList != null) {
			jsonObject.put("frontCategoryNameList", frontCategoryNameList);
		}
		if (tags != null) {
			jsonObject.put("tags", tags);
		}
		if (currencySymbol != null) {
			jsonObject.put("currencySymbol", currencySymbol);
		}
		// "explain" is written as the whole tree returned by Explanation.serialize, children
		// included.
		if (explain != null) {
			jsonObject.put("explain", explain.serialize());
		}
		if (shopId != null) {
			jsonObject.put("shopId", shopId);
		}
		if (shopName != null) {
			jsonObject.put("shopName", shopName);
		}
		if (shopShortName != null) {
			jsonObject.put("shopShortName", shopShortName);
		}
		jsonObject.put("shopNationId", shopNationId);
		if (shopNationName != null) {
			jsonObject.put("shopNationName", shopNationName);
		}
		if (shopNationPic != null) {
			jsonObject.put("shopNationPic", shopNationPic);
		}
		if (shopForeignName != null) {
			jsonObject.put("shopForeignName", shopForeignName);
		}
		jsonObject.put("originRetailPrice", originRetailPrice);
		jsonObject.put("starGoods", starGoods);
		jsonObject.put("commentSize", commentSize);
		jsonObject.put("onShelfTime", onShelfTime);
		// Booleans and longs are always written, so the output has hasActivity and isNew even if
		// the input lacked them.
		jsonObject.put("hasActivity", hasActivity);
		jsonObject.put("isNew", isNew);

		return jsonObject;
	}

}
