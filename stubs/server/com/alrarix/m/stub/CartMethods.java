/*
 * Every handler answers from ShopState: per-user JSON under keys such as "_carts" and "_cartOff"
 * through CmsMethods, and shared catalog data in s.data. cart rebuilds the whole CartInfo on each
 * call, and each cart handler returns it after its change; an out-of-range count in
 * updateItemNumForCart returns it unchanged with errorCode 15000200 instead of throwing. Discount
 * prices round down: price 199 at preferential 80 gives 199*80/100 = 159. cards marks a card
 * EXPIRED when it is read after receiveTime plus days times 86400000 ms, and coupon derives
 * couponId from the code's hash with the sign bit cleared.
 */
package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's cart and coupon services: the user's cart (catalog.json
 * "items" in the seeded "_carts": itemId -> count, unselected ones in "_cartOff", bundle links in
 * "_cartLinks"), grouped by bundle and "discounts" promotion, totals from the prices paid;
 * recently viewed goods; the user's coupons (cards received into "_received"), exchange codes of
 * catalog.json "exCodes" and the scratch card of a promotion.
 */
class CartMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("shopcart.getCart", ShopServer.LOGIN, c -> cart(s, c.host, c.user.id));
		server.on("shopcart.refreshCart", ShopServer.LOGIN, c -> {
			JSONArray goods = new JSONArray(c.get("goods"));
			JSONObject off = CmsMethods.userObject(s, "_cartOff", c.user.id);
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				if (g.optInt("isSelected") == 1) {
					off.remove(g.getString("itemId"));
				} else {
					off.put(g.getString("itemId"), true);
				}
			}
			return cart(s, c.host, c.user.id);
		});
		server.on("shopcart.updateItemNumForCart", ShopServer.LOGIN, c -> {
			JSONObject cart = CmsMethods.userObject(s, "_carts", c.user.id);
			String id = c.get("itemId");
			int num = Integer.parseInt(c.get("num"));
			JSONObject item = CmsMethods.item(s, Long.parseLong(id));
			if (!cart.has(id) || item == null) {
				throw new ApiError(15000100, "goods not in cart");
			}
			if (num < 1 || num > item.getInt("stock")) {
				return cart(s, c.host, c.user.id).put("errorCode", 15000200).put("errorDesc", "only " + item.getInt("stock") + " left")
						.put("limitGoodsNum", item.getInt("stock"));
			}
			cart.put(id, num);
			return cart(s, c.host, c.user.id);
		});
		server.on("shopcart.removeItemsForCart", ShopServer.LOGIN, c -> {
			JSONArray items = new JSONArray(c.get("items"));
			for (int i = 0; i < items.length(); i++) {
				String id = items.getJSONObject(i).getString("itemId");
				CmsMethods.userObject(s, "_carts", c.user.id).remove(id);
				CmsMethods.userObject(s, "_cartOff", c.user.id).remove(id);
			}
			return cart(s, c.host, c.user.id);
		});
		server.on("recommend.getUserPreferBasedOnClickView", ShopServer.NONE, c -> {
			// Recently viewed: the user's cart is left out; goods in stock first.
			JSONArray items = s.data.getJSONArray("items");
			JSONObject cart = c.user == null ? new JSONObject() : CmsMethods.userObject(s, "_carts", c.user.id);
			JSONArray list = new JSONArray();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (!cart.has(String.valueOf(item.getLong("itemId"))) && item.getInt("stock") > 0) {
					list.put(new JSONObject().put("itemId", item.getLong("itemId")).put("productName", item.getString("name"))
							.put("subTitle", item.optString("subTitle")).put("imageName", CmsMethods.image(c.host, item))
							.put("sellingPrice", item.getInt("price")).put("originPrice", item.getInt("marketPrice"))
							.put("referencePrice", item.getInt("marketPrice")).put("nationFlag", item.optString("nation")));
				}
			}
			return new JSONObject().put("value", list);
		});
		server.on("coupon.getUserCouponList", ShopServer.LOGIN, c -> {
			// isValid 1: the unused cards not yet ended; else every card.
			boolean valid = "1".equals(c.opt("isValid", "1"));
			JSONArray items = new JSONArray();
			for (JSONObject card : cards(s, c.user.id)) {
				JSONObject coupon = coupon(card);
				if (!valid || "UNUSED".equals(coupon.getString("status"))) {
					items.put(coupon);
				}
			}
			return new JSONObject().put("totalCount", items.length()).put("items", items);
		});
		server.on("coupon.receiveExCode", ShopServer.LOGIN, c -> {
			String code = c.get("exCode");
			JSONArray codes = s.data.optJSONArray("exCodes");
			for (int i = 0; codes != null && i < codes.length(); i++) {
				JSONObject ex = codes.getJSONObject(i);
				if (ex.getString("code").equalsIgnoreCase(code)) {
					JSONObject used = CmsMethods.userObject(s, "_exCodes", c.user.id);
					if (used.has(ex.getString("code"))) {
						throw new ApiError(1000321, "exchange code already used");
					}
					used.put(ex.getString("code"), true);
					give(s, c.user.id, ex.getLong("cardId"));
					return true;
				}
			}
			throw new ApiError(1000320, "no such exchange code");
		});
		server.on("coupon.isProCardRcved", ShopServer.LOGIN, c -> CmsMethods.userObject(s, "_proCards", c.user.id).has(c.get("proName")));
		server.on("coupon.randomRcvCard", ShopServer.LOGIN, c -> {
			JSONObject got = CmsMethods.userObject(s, "_proCards", c.user.id);
			if (got.has(c.get("proName"))) {
				throw new ApiError(1000322, "card already received");
			}
			List<JSONObject> pool = new ArrayList<JSONObject>();
			JSONArray coupons = s.data.getJSONArray("coupons");
			for (int i = 0; i < coupons.length(); i++) {
				if ("CARD".equals(coupons.getJSONObject(i).getString("type"))) {
					pool.add(coupons.getJSONObject(i));
				}
			}
			if (pool.isEmpty()) {
				throw new ApiError(1000311, "no cards left");
			}
			JSONObject card = give(s, c.user.id, pool.get(Integer.parseInt(s.randomDigits(3)) % pool.size()).getLong("id"));
			got.put(c.get("proName"), true);
			return new JSONObject().put("bagType", "CARD").put("cardInfo", coupon(card));
		});
	}

	/**
	 * The CartInfo of the user's cart: goods added as a bundle ("_cartLinks": itemId -> the mainItemId sent
	 * with them) form one MIX_DISCOUNT group at the bundle's prices, with a groupKey naming its goods; goods of
	 * a catalog.json "discounts" promotion one DISCOUNT group, at its discount once the selected goods reach
	 * its limit; every other item a SINGLE group. Only selected valid goods count.
	 */
	static JSONObject cart(ShopState s, String host, long userId) throws Exception {
		JSONObject cart = CmsMethods.userObject(s, "_carts", userId);
		JSONObject off = CmsMethods.userObject(s, "_cartOff", userId);
		JSONObject links = CmsMethods.userObject(s, "_cartLinks", userId);
		for (Iterator<String> it = links.keys(); it.hasNext();) {
			if (!cart.has(it.next())) {
				it.remove(); // goods gone from the cart leave their bundle
			}
		}
		Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>(); // group -> its goods
		for (Iterator<String> it = cart.keys(); it.hasNext();) {
			String id = it.next(), main = links.optString(id, null);
			JSONObject discount = discount(s, id);
			String key = main != null && cart.has(main) && main.equals(links.optString(main)) ? "mix:" + main
					: discount != null ? "discount:" + discount.getLong("activityId") : id;
			groups.computeIfAbsent(key, k -> new ArrayList<String>()).add(id);
		}
		JSONArray list = new JSONArray();
		int total = 0, selected = 0, fee = 0, paid = 0;
		for (Map.Entry<String, List<String>> group : groups.entrySet()) {
			List<String> ids = group.getValue();
			String main = group.getKey().startsWith("mix:") && ids.size() > 1 ? group.getKey().substring(4) : null;
			JSONObject discount = group.getKey().startsWith("discount:") ? discount(s, ids.get(0)) : null;
			int count = 0; // the group's selected valid goods, for the discount's limit
			for (String id : ids) {
				count += !off.has(id) && CmsMethods.item(s, Long.parseLong(id)).getInt("stock") > 0 ? cart.getInt(id) : 0;
			}
			boolean reached = discount != null && count >= discount.getInt("limit");
			JSONArray goodsList = new JSONArray();
			int groupTotal = 0, groupPaid = 0;
			for (String id : ids) {
				JSONObject item = CmsMethods.item(s, Long.parseLong(id));
				int num = cart.getInt(id), price = item.getInt("price");
				int unit = main != null ? ProductMethods.mixPrice(s, Long.parseLong(main), Long.parseLong(id))
						: reached ? price * discount.getInt("preferential") / 100 : price;
				boolean valid = item.getInt("stock") > 0;
				int sel = off.has(id) ? 0 : 1;
				goodsList.put(new JSONObject().put("itemId", id).put("mainItemId", main == null ? "" : main)
						.put("groupKey", main == null ? "" : main + ":" + String.join(",", ids))
						.put("title", item.getString("name")).put("images", new JSONArray().put(CmsMethods.image(host, item)))
						.put("price", price).put("activityPrice", unit).put("canUseActivityPrice", unit < price ? 1 : 0)
						.put("quantity", num).put("stock", item.getInt("stock"))
						.put("canAddNum", item.getInt("stock")).put("isValid", valid).put("isSelected", sel)
						.put("perTotalPrice", unit * num).put("specs", new JSONArray()).put("limitDescList", new JSONArray()));
				groupTotal += price * num;
				groupPaid += unit * num;
				total += num;
				if (valid && sel == 1) {
					selected += num;
					fee += price * num;
					paid += unit * num;
				}
			}
			JSONObject out = new JSONObject().put("scope", "SINGLE").put("addingMode", "SINGLE").put("goodItemList", goodsList)
					.put("groupTotalPrice", groupPaid).put("groupReducePrice", groupTotal - groupPaid);
			if (main != null) {
				out.put("scope", "PART").put("addingMode", "TOGETHER").put("promotionDesc", "Bundle").put("promotionInfo",
						promotion("MIX_DISCOUNT", "Buy together and save", null));
			} else if (discount != null) {
				int more = discount.getInt("limit") - count, pct = 100 - discount.getInt("preferential");
				out.put("scope", "PART").put("promotionDesc", more > 0 ? more + " more for " + pct + "% off" : pct + "% off")
						.put("promotionInfo", promotion("DISCOUNT", discount.getString("title"), discount.getString("subjectId")));
			}
			list.put(out);
		}
		return new JSONObject().put("totalNum", total).put("selectNum", selected).put("canOrder", selected > 0 ? 1 : 0)
				.put("scopeGroups", list).put("cartFeeItem", new JSONObject().put("goodsTotalFee", fee).put("discountFee", fee - paid)
						.put("logisticsFee", 0).put("taxFee", 0).put("actualTotalFee", paid));
	}

	/** What a piece of goods itemId costs in the user's cart (at its bundle's or discount's price). */
	static int unitPrice(ShopState s, long userId, String itemId) throws Exception {
		JSONArray groups = cart(s, "", userId).getJSONArray("scopeGroups");
		for (int i = 0; i < groups.length(); i++) {
			JSONArray goods = groups.getJSONObject(i).getJSONArray("goodItemList");
			for (int j = 0; j < goods.length(); j++) {
				if (goods.getJSONObject(j).getString("itemId").equals(itemId)) {
					return goods.getJSONObject(j).getInt("activityPrice");
				}
			}
		}
		return CmsMethods.item(s, Long.parseLong(itemId)).getInt("price");
	}

	/** The catalog.json "discounts" promotion of goods itemId, or null. */
	static JSONObject discount(ShopState s, String itemId) throws Exception {
		JSONArray discounts = s.data.optJSONArray("discounts");
		for (int i = 0; discounts != null && i < discounts.length(); i++) {
			JSONArray ids = discounts.getJSONObject(i).getJSONArray("itemIds");
			for (int j = 0; j < ids.length(); j++) {
				if (ids.getLong(j) == Long.parseLong(itemId)) {
					return discounts.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static JSONObject promotion(String type, String title, String subjectId) throws Exception {
		return new JSONObject().put("promotionList", new JSONArray().put(new JSONObject().put("type", type).put("title", title)
				.put("mobileSubjectId", subjectId)));
	}

	/** The user's cards (received coupons of type CARD), each with its code and status. */
	static List<JSONObject> cards(ShopState s, long userId) throws Exception {
		JSONArray received = CmsMethods.userList(s, "_received", userId);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < received.length(); i++) {
			JSONObject card = received.getJSONObject(i);
			if ("CARD".equals(card.getString("type"))) {
				if (!card.has("code")) {
					card.put("code", "CP" + userId + "X" + s.nextId()).put("status", "UNUSED");
				}
				if ("UNUSED".equals(card.getString("status"))
						&& card.getLong("receiveTime") + card.getLong("days") * 86400000L < System.currentTimeMillis()) {
					card.put("status", "EXPIRED");
				}
				list.add(card);
			}
		}
		return list;
	}

	/** Gives the user one card of catalog.json "coupons" (as receiving it would). */
	static JSONObject give(ShopState s, long userId, long cardId) throws Exception {
		JSONArray coupons = s.data.getJSONArray("coupons");
		for (int i = 0; i < coupons.length(); i++) {
			JSONObject coupon = coupons.getJSONObject(i);
			if (coupon.getLong("id") == cardId && "CARD".equals(coupon.getString("type"))) {
				JSONObject card = new JSONObject(coupon.toString()).put("receiveTime", System.currentTimeMillis())
						.put("code", "CP" + userId + "X" + s.nextId()).put("status", "UNUSED");
				CmsMethods.userList(s, "_received", userId).put(card);
				return card;
			}
		}
		throw new ApiError(1000312, "no card " + cardId);
	}

	/** A card as the app's Coupon model. */
	static JSONObject coupon(JSONObject card) throws Exception {
		long start = card.getLong("receiveTime");
		return new JSONObject().put("couponId", card.getString("code").hashCode() & 0x7fffffff).put("cardId", card.getLong("id"))
				.put("code", card.getString("code")).put("title", card.getString("title")).put("couponType", "CASH")
				.put("leastCost", card.getInt("leastCost")).put("reduceCost", card.getInt("reduceCost"))
				.put("status", card.getString("status")).put("startTime", start).put("receiveTime", start)
				.put("endTime", start + card.getLong("days") * 86400000L).put("orderId", card.optString("orderId"))
				.put("useChannel", "ALL").put("useTerminal", "ALL").put("desc", card.getString("title"));
	}
}
