package com.alrarix.m.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server methods of the product pages (detail, SKU, favourites, arrival notice, reviews,
 * bundles). Goods, prices and stock come from catalog.json "items", the sale (specs, SKUs,
 * attributes, bundle) from "sales", reviews from "comments", promotions from "discounts" and the
 * CMS flash-sale floors; favourites, arrival notices and carts
 * are kept per user in ShopState.data ("_collects", "_notices", "_carts": itemId -> count).
 * Review label ids: 0 all, 1 good (score >= 400), 2 medium, 3 bad (score < 200).
 */
class ProductMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("b2cmall.getItemInfo", ShopServer.NONE, c -> saleItem(s, c.host, item(s, c.getLong("itemId"))));
		server.on("b2cmall.getSkuInfo", ShopServer.NONE, c -> {
			long skuId = c.getLong("skuId");
			for (Object o : list(s.data.getJSONArray("sales"))) {
				for (Object k : list(((JSONObject) o).getJSONArray("skus"))) {
					if (((JSONObject) k).getLong("skuId") == skuId) {
						return goodsDetail(c.host, (JSONObject) o, item(s, ((JSONObject) k).getLong("itemId")));
					}
				}
			}
			throw new ShopServer.ApiError(1000201, "no sku " + skuId);
		});
		server.on("b2cmall.getProductHotData", ShopServer.NONE, c -> {
			JSONObject item = item(s, c.getLong("itemId"));
			int stock = item.getInt("stock");
			JSONObject hot = new JSONObject().put("itemId", item.getLong("itemId")).put("sellingPrice", item.getInt("price"))
					.put("originPrice", item.getInt("marketPrice")).put("referencePrice", item.getInt("marketPrice"))
					.put("currentStock", stock).put("activityStock", stock).put("limitBuy", 99).put("soldOut", stock <= 0)
					.put("supportShoppingCart", true).put("status", 1).put("activityAppList", new JSONArray());
			JSONObject flash = flashSale(s, item.getLong("itemId"));
			if (flash != null) { // a flash sale ends as the CMS floor says, counted from now
				long now = System.currentTimeMillis();
				hot.put("isPromotion", true).put("startTime", now).put("endTime", now + flash.getLong("endsInMinutes") * 60000L);
			}
			return hot;
		});
		server.on("b2cmall.getActivityInfo", ShopServer.NONE, c -> {
			long itemId = c.getLong("itemId");
			JSONArray list = new JSONArray();
			JSONObject mix = sale(s, itemId).optJSONObject("mixDiscount");
			if (mix != null) {
				list.put(new JSONObject().put("activityId", mix.getLong("activityId")).put("activityType", "MIX_DISCOUNT")
						.put("activityTitle", "Buy together and save").put("activityTypeDesc", "Bundle"));
			}
			JSONObject discount = CartMethods.discount(s, String.valueOf(itemId));
			if (discount != null) { // a catalog discount links to its promotion page
				int limit = discount.getInt("limit"), preferential = discount.getInt("preferential");
				list.put(new JSONObject().put("activityId", discount.getLong("activityId")).put("activityType", "DISCOUNT")
						.put("activityTitle", discount.getString("title")).put("activityTypeDesc", "Discount")
						.put("h5ActivityLink", "sfht://view/activity/" + discount.getString("subjectId"))
						.put("promotionRules", new JSONArray().put(new JSONObject().put("type", "DISCOUNT").put("limit", limit)
								.put("preferential", preferential).put("ruleDesc", (100 - preferential) + "% off " + limit + " or more"))));
			}
			return new JSONObject().put("value", list);
		});
		server.on("product.findRecommendProducts", ShopServer.NONE, c -> {
			long itemId = c.getLong("itemId");
			int size = Integer.parseInt(c.opt("size", "10"));
			JSONArray list = new JSONArray();
			for (Object o : list(s.data.getJSONArray("items"))) {
				JSONObject item = (JSONObject) o;
				if (item.getLong("itemId") != itemId && list.length() < size) {
					list.put(brief(c.host, item));
				}
			}
			return new JSONObject().put("value", list);
		});
		server.on("product.findMixDiscountProducts", ShopServer.NONE, c -> {
			JSONObject mix = sale(s, c.getLong("itemId")).optJSONObject("mixDiscount");
			JSONArray list = new JSONArray();
			if (mix != null && mix.getLong("activityId") == c.getLong("activityId")) {
				JSONArray ids = mix.getJSONArray("itemIds");
				for (int i = 0; i < ids.length(); i++) {
					JSONObject item = item(s, ids.getLong(i));
					list.put(brief(c.host, item).put("skuId", skuId(s, item.getLong("itemId")))
							.put("sellingPrice", mixPrice(s, c.getLong("itemId"), item.getLong("itemId")))
							.put("isMixDiscountMasterItem", i == 0));
				}
			}
			return new JSONObject().put("value", list);
		});
		server.on("product.isCollectedGoods", ShopServer.LOGIN,
				c -> indexOf(ids(s, "_collects", c.user.id), c.getLong("itemId")) >= 0);
		server.on("product.collectingGoods", ShopServer.LOGIN, c -> {
			long itemId = item(s, c.getLong("itemId")).getLong("itemId");
			JSONArray ids = ids(s, "_collects", c.user.id);
			if (indexOf(ids, itemId) >= 0) {
				throw new ShopServer.ApiError(5038000, "already collected");
			}
			ids.put(itemId);
			return true;
		});
		server.on("product.cancelCollectedGoods", ShopServer.LOGIN, c -> {
			JSONArray ids = ids(s, "_collects", c.user.id);
			int at = indexOf(ids, c.getLong("itemId"));
			if (at >= 0) {
				ids.remove(at);
			}
			return at >= 0;
		});
		server.on("product.countCollectedGoodsNum", ShopServer.LOGIN, c -> ids(s, "_collects", c.user.id).length());
		server.on("product.findMyCollectedGoodsList", ShopServer.LOGIN, c -> {
			JSONArray ids = ids(s, "_collects", c.user.id);
			int size = Integer.parseInt(c.opt("numPerPage", "20"));
			int page = Integer.parseInt(c.opt("currentPageNo", "1"));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i < ids.length() && i < page * size; i++) {
				JSONObject item = item(s, ids.getLong(i));
				int stock = item.getInt("stock");
				list.put(new JSONObject().put("itemId", item.getLong("itemId")).put("skuName", item.getString("name"))
						.put("skuSubtitle", item.getString("subTitle")).put("sellingPrice", item.getInt("price"))
						.put("actualPrice", item.getInt("price")).put("referencePrice", item.getInt("marketPrice"))
						.put("imageUrl", image(c.host, item)).put("stock", stock).put("onSale", true).put("oneKeySoldOut", stock <= 0));
			}
			return new JSONObject().put("itemBaseInfoList", list).put("page", new JSONObject().put("numPerPage", size)
					.put("currentPageNo", page).put("totalNum", ids.length()));
		});
		server.on("product.arrivalNotice", ShopServer.NONE, c -> {
			JSONObject item = item(s, c.getLong("itemId"));
			if (item.getInt("stock") > 0) {
				throw new ShopServer.ApiError(1000202, "goods in stock");
			}
			JSONArray list = s.data.optJSONArray("_notices");
			if (list == null) {
				s.data.put("_notices", list = new JSONArray());
			}
			list.put(new JSONObject().put("itemId", item.getLong("itemId")).put("mobile", c.get("mobileNumber")));
			return true;
		});
		server.on("commentGoods.findCommentLabels", ShopServer.NONE, c -> {
			long itemId = c.getLong("itemId");
			int[] counts = new int[4];
			int total = 0;
			for (JSONObject comment : comments(s, itemId, 0)) {
				counts[0]++;
				counts[label(comment)]++;
				total += comment.getInt("score");
			}
			JSONArray pairs = new JSONArray();
			for (int i = 0; i < counts.length; i++) {
				pairs.put(new JSONObject().put("key", String.valueOf(i)).put("value", String.valueOf(counts[i])));
			}
			// score: the share of good reviews in percent
			return new JSONObject().put("commentCount", counts[0]).put("score", counts[0] == 0 ? 0 : counts[1] * 100 / counts[0])
					.put("keyValuePaires", pairs).put("commentGoodsLabels", new JSONArray());
		});
		server.on("commentGoods.findCommentInfoList", ShopServer.NONE, c -> {
			java.util.List<JSONObject> all = comments(s, c.getLong("itemId"), Integer.parseInt(c.opt("type", "0")));
			int size = Integer.parseInt(c.get("pageSize"));
			int page = Integer.parseInt(c.opt("pageNum", "1"));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
				JSONObject comment = all.get(i);
				list.put(new JSONObject().put("commentGoodsInfo", new JSONObject(comment.toString()).put("commentId", i + 1))
						.put("children", new JSONArray()));
			}
			return new JSONObject().put("commentGoods", list).put("page", new JSONObject().put("pageNum", page)
					.put("pageSize", size).put("totalNum", all.size()).put("currentNum", list.length()));
		});
		server.on("shopcart.addItemsToCart", ShopServer.LOGIN, c -> {
			JSONArray adds = new JSONArray(c.get("items"));
			JSONObject cart = userObject(s, "_carts", c.user.id);
			for (int i = 0; i < adds.length(); i++) {
				JSONObject add = adds.getJSONObject(i);
				JSONObject item = item(s, add.getLong("itemId"));
				String key = String.valueOf(item.getLong("itemId"));
				int num = cart.optInt(key) + add.getInt("num");
				if (num > item.getInt("stock")) {
					return new JSONObject().put("isSuccess", false).put("resultCode", 1)
							.put("limitGoodsNum", item.getInt("stock")).put("resultMsg", "not enough stock");
				}
				cart.put(key, num);
				if (add.has("mainItemId")) { // a bundle's goods: the cart groups them by their main item
					userObject(s, "_cartLinks", c.user.id).put(key, add.getString("mainItemId"));
				}
			}
			return new JSONObject().put("isSuccess", true).put("resultCode", 0);
		});
	}

	static JSONObject item(ShopState s, long itemId) throws Exception {
		for (Object o : list(s.data.getJSONArray("items"))) {
			if (((JSONObject) o).getLong("itemId") == itemId) {
				return (JSONObject) o;
			}
		}
		throw new ShopServer.ApiError(1000200, "no goods " + itemId);
	}

	/** The CMS flash-sale entry (one with "endsInMinutes") of goods itemId, or null. */
	private static JSONObject flashSale(ShopState s, long itemId) throws Exception {
		JSONObject cms = s.data.getJSONObject("cms");
		for (java.util.Iterator<String> pages = cms.keys(); pages.hasNext();) {
			for (Object floor : list(cms.getJSONObject(pages.next()).getJSONArray("mDatas"))) {
				for (Object sub : list(((JSONObject) floor).getJSONArray("subMDatas"))) {
					for (Object data : list(((JSONObject) sub).getJSONArray("datas"))) {
						if (((JSONObject) data).optLong("itemId") == itemId && ((JSONObject) data).has("endsInMinutes")) {
							return (JSONObject) data;
						}
					}
				}
			}
		}
		return null;
	}

	private static JSONObject sale(ShopState s, long itemId) throws Exception {
		for (Object o : list(s.data.getJSONArray("sales"))) {
			for (Object k : list(((JSONObject) o).getJSONArray("skus"))) {
				if (((JSONObject) k).getLong("itemId") == itemId) {
					return (JSONObject) o;
				}
			}
		}
		throw new ShopServer.ApiError(1000200, "no sale of goods " + itemId);
	}

	/** The price of goods itemId in the bundle (mix discount) of goods masterId: the partners save the bundle's "save". */
	static int mixPrice(ShopState s, long masterId, long itemId) throws Exception {
		JSONObject mix = sale(s, masterId).optJSONObject("mixDiscount");
		int at = mix == null ? -1 : indexOf(mix.getJSONArray("itemIds"), itemId);
		return item(s, itemId).getInt("price") - (at > 0 ? mix.getInt("save") : 0);
	}

	private static long skuId(ShopState s, long itemId) throws Exception {
		for (Object k : list(sale(s, itemId).getJSONArray("skus"))) {
			if (((JSONObject) k).getLong("itemId") == itemId) {
				return ((JSONObject) k).getLong("skuId");
			}
		}
		return 0;
	}

	private static JSONObject saleItem(ShopState s, String host, JSONObject item) throws Exception {
		long itemId = item.getLong("itemId");
		JSONObject sale = sale(s, itemId);
		JSONArray tuples = new JSONArray();
		for (Object k : list(sale.getJSONArray("skus"))) {
			JSONObject sku = (JSONObject) k;
			tuples.put(new JSONObject().put("itemId", sku.getLong("itemId"))
					.put("skuSpecTuple", new JSONObject().put("skuId", sku.getLong("skuId")).put("specIds", sku.getJSONArray("specIds"))));
		}
		JSONObject saleInfo = new JSONObject().put("saleId", sale.getLong("saleId")).put("specGroups", sale.optJSONArray("specGroups") == null ? new JSONArray() : sale.getJSONArray("specGroups"))
				.put("saleSkuSpecTupleList", tuples).put("shippingPoint", sale.optString("shippingPoint")).put("areaDesc", sale.optString("areaDesc"))
				.put("goodsOrigin", sale.optString("goodsOrigin")).put("productShape", "").put("status", 1);
		return new JSONObject().put("itemId", itemId).put("skuId", skuId(s, itemId)).put("saleId", sale.getLong("saleId"))
				.put("limitedBuy", 99).put("saleInfo", saleInfo).put("skuInfo", goodsDetail(host, sale, item));
	}

	private static JSONObject goodsDetail(String host, JSONObject sale, JSONObject item) throws Exception {
		JSONObject tuple = null;
		for (Object k : list(sale.getJSONArray("skus"))) {
			if (((JSONObject) k).getLong("itemId") == item.getLong("itemId")) {
				tuple = new JSONObject().put("skuId", ((JSONObject) k).getLong("skuId")).put("specIds", ((JSONObject) k).getJSONArray("specIds"));
			}
		}
		return new JSONObject().put("skuId", tuple.getLong("skuId")).put("title", item.getString("name") + " " + item.getString("subTitle"))
				.put("subtitle", item.getString("subTitle")).put("brand", sale.optString("brand")).put("brandNation", sale.optString("brandNation"))
				.put("description", sale.optString("description")).put("skuSpecTuple", tuple)
				.put("attributes", sale.optJSONArray("attributes") == null ? new JSONArray() : sale.getJSONArray("attributes"))
				.put("images", new JSONArray().put(new JSONObject().put("mediaType", "PHOTO").put("bigImgUrl", image(host, item))));
	}

	private static JSONObject brief(String host, JSONObject item) throws Exception {
		return new JSONObject().put("itemId", item.getLong("itemId")).put("productName", item.getString("name"))
				.put("imageName", image(host, item)).put("sellingPrice", item.getInt("price")).put("originPrice", item.getInt("marketPrice"));
	}

	private static String image(String host, JSONObject item) throws Exception {
		return "http://" + host + "/img/" + item.getString("image");
	}

	private static int label(JSONObject comment) throws Exception {
		int score = comment.getInt("score");
		return score >= 400 ? 1 : score >= 200 ? 2 : 3;
	}

	private static java.util.List<JSONObject> comments(ShopState s, long itemId, int type) throws Exception {
		java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
		for (Object o : list(s.data.getJSONArray("comments"))) {
			JSONObject comment = (JSONObject) o;
			if (comment.getLong("itemId") == itemId && (type == 0 || label(comment) == type)) {
				list.add(comment);
			}
		}
		return list;
	}

	private static java.util.List<Object> list(JSONArray array) throws Exception {
		java.util.List<Object> list = new java.util.ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.get(i));
		}
		return list;
	}

	private static int indexOf(JSONArray ids, long id) throws Exception {
		for (int i = 0; i < ids.length(); i++) {
			if (ids.getLong(i) == id) {
				return i;
			}
		}
		return -1;
	}

	private static JSONArray ids(ShopState s, String key, long userId) throws Exception {
		JSONObject own = userObject(s, key, userId);
		if (!own.has("list")) {
			own.put("list", new JSONArray());
		}
		return own.getJSONArray("list");
	}

	private static JSONObject userObject(ShopState s, String key, long userId) throws Exception {
		JSONObject all = s.data.optJSONObject(key);
		if (all == null) {
			s.data.put(key, all = new JSONObject());
		}
		JSONObject own = all.optJSONObject(String.valueOf(userId));
		if (own == null) {
			all.put(String.valueOf(userId), own = new JSONObject());
		}
		return own;
	}
}
