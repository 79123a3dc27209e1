package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's CMS and mall services: CMS pages (floors) from catalog.json
 * "cms", live prices and stock of catalog.json "items", "guess you like", receiving the coupons
 * of catalog.json "coupons", and the total count of the user's cart (ProductMethods adds to it).
 * Carts and received coupons live in the seeded data under "_carts" and "_received", so a new seed
 * drops them.
 */
class CmsMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("b2cmall.getNativeData", ShopServer.DEVICE, c -> {
			JSONObject page = s.data.getJSONObject("cms").optJSONObject(c.get("identify"));
			if (page == null) {
				throw new ApiError(1000300, "no page " + c.get("identify"));
			}
			page = new JSONObject(page.toString());
			JSONArray floors = page.getJSONArray("mDatas");
			for (int i = 0; i < floors.length(); i++) {
				JSONArray groups = floors.getJSONObject(i).optJSONArray("subMDatas");
				for (int j = 0; groups != null && j < groups.length(); j++) {
					JSONObject group = groups.getJSONObject(j);
					JSONArray datas = group.getJSONArray("datas");
					for (int k = 0; k < datas.length(); k++) {
						datas.put(k, cmsData(s, c.host, datas.getJSONObject(k)).toString());
					}
				}
			}
			return page;
		});
		server.on("recommend.getUserPreferProducts", ShopServer.NONE, c -> {
			JSONArray items = s.data.getJSONArray("items");
			int howMany = Integer.parseInt(c.opt("howMany", "10"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < items.length() && i < howMany; i++) {
				JSONObject item = items.getJSONObject(i);
				list.put(new JSONObject().put("itemId", item.getLong("itemId")).put("productName", item.getString("name"))
						.put("subTitle", item.optString("subTitle")).put("imageName", image(c.host, item))
						.put("sellingPrice", item.getInt("price")).put("referencePrice", item.getInt("marketPrice"))
						.put("nationFlag", item.optString("nation")));
			}
			return new JSONObject().put("value", list);
		});
		server.on("b2cmall.getPrices", ShopServer.NONE, c -> {
			JSONArray ids = new JSONArray(c.get("itemIds"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject item = item(s, ids.getLong(i));
				if (item != null) {
					list.put(new JSONObject().put("id", item.getLong("itemId")).put("p", item.getInt("price"))
							.put("m", item.getInt("marketPrice")).put("stk", item.getInt("stock")));
				}
			}
			return new JSONObject().put("value", list);
		});
		server.on("coupon.receiveCoupon", ShopServer.LOGIN, c -> {
			String type = c.get("type");
			long id = c.getLong("bagId");
			JSONArray coupons = s.data.getJSONArray("coupons");
			for (int i = 0; i < coupons.length(); i++) {
				JSONObject coupon = coupons.getJSONObject(i);
				if (coupon.getString("type").equals(type) && coupon.getLong("id") == id) {
					JSONArray received = userList(s, "_received", c.user.id);
					for (int j = 0; j < received.length(); j++) {
						if (received.getJSONObject(j).getLong("id") == id && received.getJSONObject(j).getString("type").equals(type)) {
							throw new ApiError(1000310, "coupon already received");
						}
					}
					if (coupon.getInt("stock") <= 0) {
						throw new ApiError(1000311, "coupon all given out");
					}
					coupon.put("stock", coupon.getInt("stock") - 1);
					long now = System.currentTimeMillis();
					received.put(new JSONObject(coupon.toString()).put("receiveTime", now));
					JSONObject info = new JSONObject().put("title", coupon.getString("title")).put("userId", c.user.id);
					if ("CARD".equals(type)) {
						return new JSONObject().put("bagType", type).put("cardInfo", info.put("cardId", id).put("couponId", s.nextId())
								.put("reduceCost", coupon.getInt("reduceCost")).put("leastCost", coupon.getInt("leastCost"))
								.put("status", "UNUSED").put("receiveTime", now).put("startTime", now)
								.put("endTime", now + coupon.getLong("days") * 86400000L));
					}
					return new JSONObject().put("bagType", type).put("bagInfo", info.put("bagId", id).put("bagCodeId", s.nextId())
							.put("bagType", type).put("cardTotalNum", coupon.getInt("cardTotalNum"))
							.put("cardTotalAmount", coupon.getInt("reduceCost") * coupon.getInt("cardTotalNum")));
				}
			}
			throw new ApiError(1000312, "no coupon " + type + " " + id);
		});
		server.on("minicart.getTotalCount", ShopServer.LOGIN, c -> {
			JSONObject cart = userObject(s, "_carts", c.user.id);
			int total = 0;
			for (Iterator<String> it = cart.keys(); it.hasNext();) {
				total += cart.getInt(it.next());
			}
			return total;
		});
	}

	/**
	 * A floor entry: an entry naming an itemId gets that item's name, image and prices; "_action" goes out as text;
	 * nested goods (tab lists, flash sale hours and their goods) are filled the same way.
	 */
	private static JSONObject cmsData(ShopState s, String host, JSONObject data) throws Exception {
		JSONObject out = new JSONObject(data.toString());
		JSONObject item = data.has("itemId") ? item(s, data.getLong("itemId")) : null;
		if (item != null) {
			out.put("name", item.getString("name")).put("subName", item.optString("subTitle")).put("imgUrl", image(host, item))
					.put("price", item.getInt("price")).put("originPrice", item.getInt("marketPrice"));
		}
		if (data.has("image")) {
			out.put("imgUrl", "http://" + host + "/img/" + data.getString("image"));
		}
		if (data.has("endsInMinutes")) {
			long now = System.currentTimeMillis();
			out.put("startTime", now + data.optLong("startsInMinutes") * 60000L).put("endTime", now + data.getLong("endsInMinutes") * 60000L);
		}
		for (String key : new String[] {"itemList", "items", "itemGroupByHours"}) {
			JSONArray list = data.optJSONArray(key);
			for (int i = 0; list != null && i < list.length(); i++) {
				out.getJSONArray(key).put(i, cmsData(s, host, list.getJSONObject(i)));
			}
		}
		if (out.has("items")) { // an hour of a flash sale time line lasts as long as its first goods
			JSONObject first = out.getJSONArray("items").getJSONObject(0);
			out.put("hourLineStart", compact(first.getLong("startTime"))).put("hourLineEnd", compact(first.getLong("endTime")));
		}
		if (out.has("itemGroupByHours")) { // a day of the time line runs from its first hour to its last
			JSONArray hours = out.getJSONArray("itemGroupByHours");
			out.put("dayLineStart", hours.getJSONObject(0).getString("hourLineStart"))
					.put("dayLineEnd", hours.getJSONObject(hours.length() - 1).getString("hourLineEnd"));
		}
		if (data.has("_action")) {
			out.put("_action", data.getJSONArray("_action").toString());
		}
		return out;
	}

	/** Time as the app's time lines write it. */
	private static String compact(long time) {
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(time));
	}

	static String image(String host, JSONObject item) throws Exception {
		return "http://" + host + "/img/" + item.getString("image");
	}

	static JSONObject item(ShopState s, long id) throws Exception {
		JSONArray items = s.data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("itemId") == id) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject userObject(ShopState s, String key, long userId) throws Exception {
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

	static JSONArray userList(ShopState s, String key, long userId) throws Exception {
		JSONObject own = userObject(s, key, userId);
		if (!own.has("list")) {
			own.put("list", new JSONArray());
		}
		return own.getJSONArray("list");
	}
}
