package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's evaluation of bought goods: the delivered orders of
 * catalog.json "deliveredOrders" (per seeded user's mobile, received and not yet rated), a user's
 * evaluations of an order's goods, and publishing a first evaluation (score and text) or an
 * appended text. Evaluations join catalog.json "comments", so the goods' pages show them; a seeded
 * order's "rated" goods start evaluated, with the shop's reply (sysReplyContent).
 */
class CommentGoodsMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("commentGoods.getComments", ShopServer.LOGIN, c -> {
			String orderId = c.get("orderId");
			String itemId = c.opt("itemID", null);
			JSONArray list = new JSONArray();
			JSONArray all = s.data.getJSONArray("comments");
			for (int i = 0; i < all.length(); i++) {
				JSONObject o = all.getJSONObject(i);
				if (o.optLong("userId") == c.user.id && orderId.equals(o.optString("orderId"))
						&& (itemId == null || itemId.equals(o.optString("itemId")))) {
					list.put(o);
				}
			}
			return new JSONObject().put("value", list);
		});
		server.on("commentGoods.publishComment", ShopServer.LOGIN, c -> {
			JSONArray infos = new JSONArray(c.get("commentGoodsInfos"));
			for (int i = 0; i < infos.length(); i++) {
				JSONObject info = infos.getJSONObject(i);
				String orderId = info.getString("orderId");
				JSONObject order = order(s, c.user.id, orderId);
				if (order == null || !order.getString("orderStatus").matches("RECEIPTED|COMPLETED|AUTO_COMPLETED")) {
					throw new ApiError(1000440, "order " + orderId + " cannot be rated");
				}
				JSONObject line = null;
				JSONArray lines = order.getJSONArray("orderGoodsItemList");
				for (int j = 0; j < lines.length(); j++) {
					if (lines.getJSONObject(j).getLong("itemId") == info.getLong("itemId")) {
						line = lines.getJSONObject(j);
					}
				}
				if (line == null) {
					throw new ApiError(1000441, "goods " + info.getLong("itemId") + " not in order " + orderId);
				}
				JSONObject done = null;
				JSONArray all = s.data.getJSONArray("comments");
				for (int j = 0; j < all.length(); j++) {
					JSONObject o = all.getJSONObject(j);
					if (o.optLong("userId") == c.user.id && orderId.equals(o.optString("orderId")) && o.getLong("itemId") == line.getLong("itemId")) {
						done = o;
					}
				}
				if (done == null) {
					int score = info.optInt("score");
					String content = info.optString("content", "").trim();
					if (score < 100 || score > 500 || content.length() < 5 || content.length() > 300) {
						throw new ApiError(1000442, "a score of 1 to 5 stars and 5 to 300 characters are needed");
					}
					all.put(new JSONObject().put("commentId", s.nextId()).put("orderId", orderId).put("userId", c.user.id)
							.put("itemId", line.getLong("itemId")).put("skuId", line.optLong("skuId")).put("packageNo", info.optString("packageNo"))
							.put("itemName", line.getString("goodsName")).put("itemImg", line.optString("imageUrl")).put("itemPro", line.optString("spec"))
							.put("userNick", info.optBoolean("isAnonym") ? "***" : c.user.nick).put("isAnonym", info.optBoolean("isAnonym"))
							.put("score", score).put("content", content).put("imgs", info.optJSONArray("imgs") == null ? new JSONArray() : info.getJSONArray("imgs"))
							.put("gmtCreate", System.currentTimeMillis()).put("commentStatus", 1).put("commentStatus2", 1));
				} else if (done.getInt("commentStatus2") == 1 && info.optString("extralContent", "").trim().length() >= 5) {
					done.put("extralContent", info.getString("extralContent").trim()).put("gmtExtral", System.currentTimeMillis())
							.put("extralImgs", info.optJSONArray("extralImgs") == null ? new JSONArray() : info.getJSONArray("extralImgs"))
							.put("commentStatus2", 2);
				} else {
					throw new ApiError(1000443, "goods " + line.getLong("itemId") + " already rated");
				}
				order.put("commentStatus", 1);
			}
			return new JSONObject().put("value", new JSONArray());
		});
	}

	/** Puts each seeded delivered order into its user's orders, and its rated goods' evaluations into "comments" (called whenever the state is seeded). */
	static void seed(ShopState s) throws Exception {
		JSONArray seeded = s.data.optJSONArray("deliveredOrders");
		for (int i = 0; seeded != null && i < seeded.length(); i++) {
			JSONObject o = seeded.getJSONObject(i);
			for (ShopState.User user : s.users.values()) {
				if (user.mobile.equals(o.getString("mobile"))) {
					String orderId = o.getString("orderId");
					JSONArray lines = new JSONArray();
					int total = 0;
					JSONArray goods = o.getJSONArray("items");
					for (int j = 0; j < goods.length(); j++) {
						JSONObject item = CmsMethods.item(s, goods.getJSONObject(j).getLong("itemId"));
						int num = goods.getJSONObject(j).getInt("num");
						total += item.getInt("price") * num;
						lines.put(new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", item.getLong("itemId"))
								.put("goodsName", item.getString("name")).put("spec", item.optString("subTitle"))
								.put("imageUrl", "/img/" + item.getString("image")).put("price", item.getInt("price")).put("originPrice", item.getInt("marketPrice")).put("quantity", num)
								.put("discount", 0).put("orderId", Long.parseLong(orderId)).put("strOrderId", orderId));
					}
					JSONArray rated = o.optJSONArray("rated");
					for (int j = 0; rated != null && j < rated.length(); j++) {
						JSONObject r = rated.getJSONObject(j);
						s.data.getJSONArray("comments").put(new JSONObject(r.toString()).put("commentId", s.nextId()).put("orderId", orderId)
								.put("userId", user.id).put("userNick", user.nick).put("itemName", CmsMethods.item(s, r.getLong("itemId")).getString("name"))
								.put("gmtCreate", o.getLong("gmtCreate") + 86400000L).put("commentStatus", 1).put("commentStatus2", 1));
					}
					CmsMethods.userList(s, "_orders", user.id).put(new JSONObject().put("orderId", orderId).put("subOrderId", orderId)
							.put("userId", user.id).put("orderStatus", "COMPLETED").put("paymentStatus", "PAYED").put("payType", "alipay")
							.put("gmtCreate", o.getLong("gmtCreate")).put("gmtEnd", o.getLong("gmtCreate") + 3 * 86400000L)
							.put("totalPrice", total).put("discount", 0).put("logisticsFee", 0).put("actualPrice", total).put("commentStatus", rated == null ? 0 : 1)
							.put("orderAddressItem", new JSONObject().put("orderId", Long.parseLong(orderId)).put("receiveName", user.nick))
							.put("orderGoodsItemList", lines).put("orderPackageItemList", new JSONArray().put(new JSONObject()
									.put("packageNo", orderId + "-1").put("status", "RECEIPTED").put("totalNum", lines.length())
									.put("orderGoodsItemList", lines).put("actionTraceItemList", new JSONArray())))
							.put("actions", new JSONArray().put(new JSONObject().put("status", "COMPLETED").put("operator", "received")
									.put("takePlace", "").put("gmtHappened", "2026-01-03 10:00:00"))));
				}
			}
		}
	}

	private static JSONObject order(ShopState s, long userId, String orderId) throws Exception {
		JSONArray all = CmsMethods.userList(s, "_orders", userId);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("orderId").equals(orderId) && !all.getJSONObject(i).optBoolean("deleted")) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}
}
