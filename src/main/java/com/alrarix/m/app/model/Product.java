/*
 * Carries a product's id, title, price, image link and description, and converts them to and from
 * a JSON object with matching keys.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Product {
  public long productId;
  public String productTitle;
  public int productPrice;
  public String productImageUrl;
  public String productDesc;

  public static Product deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static Product deserialize(JSONObject json) {
    Product product = null;
    if (json != null && json.length() > 0) {
      product = new Product();
      product.productId = json.optLong("productId");
      if (!json.isNull("productTitle"))
        product.productTitle = json.optString("productTitle", null);
      // The price is an int, so a fractional JSON value such as 19.9 is stored as 19 and a missing
      // one as 0.
      product.productPrice = json.optInt("productPrice");
      if (!json.isNull("productImageUrl"))
        product.productImageUrl = json.optString("productImageUrl", null);
      if (!json.isNull("productDesc"))
        product.productDesc = json.optString("productDesc", null);
    }
    return product;
  }

  /**
   * The id and price are always written even when 0, while the three strings appear only when not
   * null, so deserialize restores null for them.
   */
  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("productId", productId);
    if (productTitle != null)
      json.put("productTitle", productTitle);
    json.put("productPrice", productPrice);
    if (productImageUrl != null)
      json.put("productImageUrl", productImageUrl);
    if (productDesc != null)
      json.put("productDesc", productDesc);
    return json;
  }
}
