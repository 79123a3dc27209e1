/*
 * Maps one search result record between JSON and a plain object with public fields. The String
 * form of deserialize parses text into a JSONObject and passes it to the JSONObject form, which
 * fills each field in turn. serialize walks the same fields back into a new JSONObject. The nested
 * itemImage and explain values are handed to their own classes' deserialize and serialize, so key
 * names must match on both sides. Numbers are always written, while text and nested values are
 * written only when non-null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_Item {

    /**
     * Each long field defaults to 0, and deserialize stores 0 for a missing or non-numeric key.
     * After reading, an absent number and an explicit 0 cannot be told apart, and serialize writes
     * that 0 out.
     */
    public long itemId;
    public String title;
    public String subTitle;
    public long skuId;
    public long soldStock;
    public long logisticsStart;
    public long logisticsEnd;
    public long levelOneCategoryId;
    public String levelOneCategoryName;
    public long brandId;
    public String brandName;
    public long nationId;
    public String nationName;
    public String nationEnglishName;
    public String nationPic;
    public String brandLogo;
    public long actualPrice;
    public long sellingPrice;
    public String goodsOrigin;
    /**
     * Ends up null when the JSON has no itemImage key, holds a non-object there, or holds an empty
     * object.
     */
    public Api_SEARCH_ItemImage itemImage;
    public String shippingStartPointDesc;
    public long goodsOriginId;
    public long referencePrice;
    public String productForm;
    public long originPrice;
    public long soldStockInOneMonth;
    public String currencySymbol;
    public Api_SEARCH_Explaination explain;
    public String shopId;
    public String shopName;
    public String shopShortName;
    public long shopNationId;
    public String shopNationName;
    public String shopNationPic;
    public String shopForeignName;
    public long originRetailPrice;
    public long starGoods;

    /**
     * Returns null for a null or empty string without parsing. A malformed body makes the
     * JSONObject constructor throw JSONException, and the text "{}" also yields null through the
     * other overload.
     */
    public static Api_SEARCH_Item deserialize(String body) throws JSONException {
        if (body == null || body.isEmpty()) {
            return null;
        }

        return deserialize(new JSONObject(body));
    }

    /**
     * An empty object counts as absent and gives null rather than an object of defaults, so
     * callers must null-check the result.
     */
    public static Api_SEARCH_Item deserialize(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null || jsonObj.length() <= 0) {
            return null;
        }

        Api_SEARCH_Item obj = new Api_SEARCH_Item();
        // optLong falls back to 0 when the key is missing or cannot be read as a number, so these
        // numeric reads never throw.
        obj.itemId = jsonObj.optLong("itemId");
        // isNull is true both for a missing key and for an explicit JSON null. In either case
        // title stays null instead of becoming the text "null". Any other value is read through
        // optString as text.
        if (!jsonObj.isNull("title")) {
            obj.title = jsonObj.optString("title", null);
        }
        if (!jsonObj.isNull("subTitle")) {
            obj.subTitle = jsonObj.optString("subTitle", null);
        }
        obj.skuId = jsonObj.optLong("skuId");
        obj.soldStock = jsonObj.optLong("soldStock");
        obj.logisticsStart = jsonObj.optLong("logisticsStart");
        obj.logisticsEnd = jsonObj.optLong("logisticsEnd");
        obj.levelOneCategoryId = jsonObj.optLong("levelOneCategoryId");
        if (!jsonObj.isNull("levelOneCategoryName")) {
            obj.levelOneCategoryName = jsonObj.optString("levelOneCategoryName", null);
        }
        obj.brandId = jsonObj.optLong("brandId");
        if (!jsonObj.isNull("brandName")) {
            obj.brandName = jsonObj.optString("brandName", null);
        }
        obj.nationId = jsonObj.optLong("nationId");
        if (!jsonObj.isNull("nationName")) {
            obj.nationName = jsonObj.optString("nationName", null);
        }
        if (!jsonObj.isNull("nationEnglishName")) {
            obj.nationEnglishName = jsonObj.optString("nationEnglishName", null);
        }
        if (!jsonObj.isNull("nationPic")) {
            obj.nationPic = jsonObj.optString("nationPic", null);
        }
        if (!jsonObj.isNull("brandLogo")) {
            obj.brandLogo = jsonObj.optString("brandLogo", null);
        }
        obj.actualPrice = jsonObj.optLong("actualPrice");
        obj.sellingPrice = jsonObj.optLong("sellingPrice");
        if (!jsonObj.isNull("goodsOrigin")) {
            obj.goodsOrigin = jsonObj.optString("goodsOrigin", null);
        }
        // optJSONObject gives null for a missing key or a non-object value, and
        // Api_SEARCH_ItemImage.deserialize turns both null and {} into null.
        obj.itemImage = Api_SEARCH_ItemImage.deserialize(jsonObj.optJSONObject("itemImage"));
        if (!jsonObj.isNull("shippingStartPointDesc")) {
            obj.shippingStartPointDesc = jsonObj.optString("shippingStartPointDesc", null);
        }
        obj.goodsOriginId = jsonObj.optLong("goodsOriginId");
        obj.referencePrice = jsonObj.optLong("referencePrice");
        if (!jsonObj.isNull("productForm")) {
            obj.productForm = jsonObj.optString("productForm", null);
        }
        obj.originPrice = jsonObj.optLong("originPrice");
        obj.soldStockInOneMonth = jsonObj.optLong("soldStockInOneMonth");
        if (!jsonObj.isNull("currencySymbol")) {
            obj.currencySymbol = jsonObj.optString("currencySymbol", null);
        }
        // optJSONObject passes null here when explain is missing or not an object; the resulting
        // field then depends on Api_SEARCH_Explaination.deserialize.
        obj.explain = Api_SEARCH_Explaination.deserialize(jsonObj.optJSONObject("explain"));
        // shopId is read as text, unlike the other ids, so a numeric shopId in the JSON is kept as
        // its string form, e.g. 42 becomes "42".
        if (!jsonObj.isNull("shopId")) {
            obj.shopId = jsonObj.optString("shopId", null);
        }
        if (!jsonObj.isNull("shopName")) {
            obj.shopName = jsonObj.optString("shopName", null);
        }
        if (!jsonObj.isNull("shopShortName")) {
            obj.shopShortName = jsonObj.optString("shopShortName", null);
        }
        obj.shopNationId = jsonObj.optLong("shopNationId");
        if (!jsonObj.isNull("shopNationName")) {
            obj.shopNationName = jsonObj.optString("shopNationName", null);
        }
        if (!jsonObj.isNull("shopNationPic")) {
            obj.shopNationPic = jsonObj.optString("shopNationPic", null);
        }
        if (!jsonObj.isNull("shopForeignName")) {
            obj.shopForeignName = jsonObj.optString("shopForeignName", null);
        }
        obj.originRetailPrice = jsonObj.optLong("originRetailPrice");
        obj.starGoods = jsonObj.optLong("starGoods");

        return obj;
    }

    /**
     * Builds a fresh JSONObject on each call. Null text and null nested fields are left out rather
     * than written as JSON null, which matches deserialize turning a missing key into null.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // Numeric fields have no null state, so they are written every time, including zeros that
        // came from missing keys.
        jsonObj.put("itemId", itemId);
        if (title != null) {
            jsonObj.put("title", title);
        }
        if (subTitle != null) {
            jsonObj.put("subTitle", subTitle);
        }
        jsonObj.put("skuId", skuId);
        jsonObj.put("soldStock", soldStock);
        jsonObj.put("logisticsStart", logisticsStart);
        jsonObj.put("logisticsEnd", logisticsEnd);
        jsonObj.put("levelOneCategoryId", levelOneCategoryId);
        if (levelOneCategoryName != null) {
            jsonObj.put("levelOneCategoryName", levelOneCategoryName);
        }
        jsonObj.put("brandId", brandId);
        if (brandName != null) {
            jsonObj.put("brandName", brandName);
        }
        jsonObj.put("nationId", nationId);
        if (nationName != null) {
            jsonObj.put("nationName", nationName);
        }
        if (nationEnglishName != null) {
            jsonObj.put("nationEnglishName", nationEnglishName);
        }
        if (nationPic != null) {
            jsonObj.put("nationPic", nationPic);
        }
        if (brandLogo != null) {
            jsonObj.put("brandLogo", brandLogo);
        }
        jsonObj.put("actualPrice", actualPrice);
        jsonObj.put("sellingPrice", sellingPrice);
        if (goodsOrigin != null) {
            jsonObj.put("goodsOrigin", goodsOrigin);
        }
        // An image whose three URLs are all null serializes to {}. Reading that back gives a null
        // itemImage, so such an object does not survive a round trip.
        if (itemImage != null) {
            jsonObj.put("itemImage", itemImage.serialize());
        }
        if (shippingStartPointDesc != null) {
            jsonObj.put("shippingStartPointDesc", shippingStartPointDesc);
        }
        jsonObj.put("goodsOriginId", goodsOriginId);
        jsonObj.put("referencePrice", referencePrice);
        if (productForm != null) {
            jsonObj.put("productForm", productForm);
        }
        jsonObj.put("originPrice", originPrice);
        jsonObj.put("soldStockInOneMonth", soldStockInOneMonth);
        if (currencySymbol != null) {
            jsonObj.put("currencySymbol", currencySymbol);
        }
        if (explain != null) {
            jsonObj.put("explain", explain.serialize());
        }
        if (shopId != null) {
            jsonObj.put("shopId", shopId);
        }
        if (shopName != null) {
            jsonObj.put("shopName", shopName);
        }
        if (shopShortName != null) {
            jsonObj.put("shopShortName", shopShortName);
        }
        jsonObj.put("shopNationId", shopNationId);
        if (shopNationName != null) {
            jsonObj.put("shopNationName", shopNationName);
        }
        if (shopNationPic != null) {
            jsonObj.put("shopNationPic", shopNationPic);
        }
        if (shopForeignName != null) {
            jsonObj.put("shopForeignName", shopForeignName);
        }
        jsonObj.put("originRetailPrice", originRetailPrice);
        jsonObj.put("starGoods", starGoods);

        return jsonObj;
    }

}
