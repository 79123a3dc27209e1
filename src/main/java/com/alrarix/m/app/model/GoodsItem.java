/*
 * Converts one goods entry between public fields and a JSON object using org.json. The
 * deserialize(String) overload parses text and hands off to deserialize(JSONObject). That overload
 * reads scalars with defaults, builds the limitDescList, images and specs lists by giving each
 * element to LimitDesc, String or ItemSpec handling, and reads a nested PromotionInfo. serialize()
 * walks the same keys in the other direction: it always writes the ints and isValid, and writes
 * strings, lists and nested objects only when they are non-null. Callers share state only through
 * the public fields; no other coupling links the two directions.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsItem
{
    public boolean isValid;
    public int isSelected;
    public String itemId;
    public String mainItemId;
    public String groupKey;
    public int quantity;
    public int canAddNum;
    /**
     * Holds LimitDesc objects only, because serialize casts each element and any other type throws
     * ClassCastException.
     */
    public List limitDescList;
    /**
     * Holds image strings; a JSON null entry is kept as a null element at the same index, so
     * positions match the source array.
     */
    public List images;
    public String title;
    /**
     * Holds ItemSpec objects only; serialize casts each element, so other types throw
     * ClassCastException.
     */
    public List specs;
    public int price;
    public int activityPrice;
    public int canUseActivityPrice;
    public int perTotalPrice;
    public int stock;                      //商品库存
    public int activityStock;              //商品活动库存
 	public int limitQuantity;              //商品限购数量
    public PromotionInfo promotionInfo;    //商品优惠详情
    
    /**
     * Null or empty text returns null without parsing; text that is not a JSON object throws
     * JSONException; "{}" parses but still yields null from the other overload.
     */
    public static GoodsItem deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static GoodsItem deserialize(JSONObject jsonObject)
    {
        // An empty object yields null rather than an item full of defaults, so every caller must
        // be ready for null.
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        GoodsItem infoJson = new GoodsItem();
        // optInt yields 0 when the key is missing or not numeric, so an absent flag reads as 0.
        infoJson.isSelected = jsonObject.optInt("isSelected");
        // isNull is true for a missing key and for an explicit JSON null, and both leave itemId
        // null.
        if(!jsonObject.isNull("itemId"))
        {
            infoJson.itemId = jsonObject.optString("itemId", null);
        }
        if(!jsonObject.isNull("mainItemId"))
        {
            infoJson.mainItemId = jsonObject.optString("mainItemId", null);
        }
        
        if(!jsonObject.isNull("groupKey"))
        {
        	infoJson.groupKey = jsonObject.optString("groupKey", null);
        }
        infoJson.quantity = jsonObject.optInt("quantity");
        infoJson.canAddNum = jsonObject.optInt("canAddNum");
        
        // Elements that are not objects, or are empty objects, are skipped, so the list can be
        // shorter than the array; for example [{"type":"a"},{},5] gives one LimitDesc. A missing
        // key leaves the field null, while [] gives an empty list.
        JSONArray limitArray = jsonObject.optJSONArray("limitDescList");
        if(limitArray != null)
        {
            int nSize = limitArray.length();
            infoJson.limitDescList = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = limitArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.limitDescList.add(LimitDesc.deserialize(jsonItem));
            }
        }
        JSONArray jsonArray = jsonObject.optJSONArray("images");
        if(jsonArray != null)
        {
            int nSize = jsonArray.length();
            infoJson.images = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                // Null entries are kept rather than skipped so that each image keeps its array
                // index.
                if(!jsonArray.isNull(i))
                {
                    infoJson.images.add(jsonArray.optString(i, null));
                }
                else
                {
                    // Every earlier index has already been appended, so the size equals i here and
                    // add(i, null) appends; ["a", null] gives the list ["a", null].
                    infoJson.images.add(i, null);
                }
            }
        }
        if(!jsonObject.isNull("title"))
        {
            infoJson.title = jsonObject.optString("title", null);
        }
        // Uses the same skipping rule as limitDescList, with elements parsed by
        // ItemSpec.deserialize.
        JSONArray specArray = jsonObject.optJSONArray("specs");
        if(specArray != null)
        {
            int nSize = specArray.length();
            infoJson.specs = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = specArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.specs.add(ItemSpec.deserialize(jsonItem));
            }
        }
        infoJson.price = jsonObject.optInt("price");
        infoJson.activityPrice = jsonObject.optInt("activityPrice");
        infoJson.canUseActivityPrice = jsonObject.optInt("canUseActivityPrice");
        infoJson.perTotalPrice = jsonObject.optInt("perTotalPrice");
        infoJson.stock = jsonObject.optInt("stock");
        infoJson.activityStock = jsonObject.optInt("activityStock");
        infoJson.limitQuantity = jsonObject.optInt("limitQuantity");
        // optJSONObject returns null when the key is missing or holds no object, and
        // PromotionInfo.deserialize also returns null for {}, so promotionInfo stays null in all
        // three cases.
        infoJson.promotionInfo = PromotionInfo.deserialize(jsonObject.optJSONObject("promotionInfo"));
        // optBoolean defaults to false when the key is missing.
        infoJson.isValid = jsonObject.optBoolean("isValid");
        return infoJson;
    }

    /**
     * An item read from JSON that lacks the int keys comes back out with them written as explicit
     * 0 and isValid as false, because those fields are always written.
     */
    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("isSelected", isSelected);
        if(itemId != null) 
        {
            jsonObject.put("itemId", itemId);
        }
        if(mainItemId != null)
        {
            jsonObject.put("mainItemId", mainItemId);
        }
        if(groupKey != null)
        {
        	jsonObject.put("groupKey", groupKey);
        }
        jsonObject.put("quantity", quantity);
        jsonObject.put("canAddNum", canAddNum);
        if(limitDescList != null)
        {
            JSONArray limitArray = new JSONArray();
            for(Object itemObject : limitDescList)
            {
                LimitDesc item = (LimitDesc) itemObject;
                // Null elements are dropped, so the JSON array can be shorter than the list.
                if(item == null)
                {
                    continue;
                }
                limitArray.put(item.serialize());
            }
            jsonObject.put("limitDescList", limitArray);
        }
        
        if(images != null)
        {
            JSONArray imagesArray = new JSONArray();
            // Unlike the object lists, this loop does not filter out null entries.
            for(Object itemObject :images)
            {
                String item = (String) itemObject;
                imagesArray.put(item);
            }
            jsonObject.put("images", imagesArray);
        }
        if(title != null)
        {
            jsonObject.put("title", title);
        }
        if(specs != null)
        {
            JSONArray specArray = new JSONArray();
            for(Object itemObject :specs)
            {
                ItemSpec item = (ItemSpec) itemObject;
                if(item == null)
                {
                    continue;
                }
                specArray.put(item.serialize());
            }
            jsonObject.put("specs", specArray);
        }
        
        jsonObject.put("price", price);
        jsonObject.put("activityPrice", activityPrice);
        jsonObject.put("canUseActivityPrice", canUseActivityPrice);
        jsonObject.put("perTotalPrice", perTotalPrice);
        jsonObject.put("stock", stock);
        jsonObject.put("activityStock", activityStock);
        jsonObject.put("limitQuantity", limitQuantity);
        // Omitted when null, which matches deserialize leaving the field null when the key is
        // absent or empty.
        if(promotionInfo != null) 
        {
        	jsonObject.put("promotionInfo", promotionInfo.serialize());
        }
        jsonObject.put("isValid", isValid);
        return jsonObject;
    }
}
