package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's order service: rendering an order from given goods or from
 * the cart's selected goods (prices from catalog.json "items", postage and free-postage limit
 * from "orderRules", a card of the user as coupon), submitting it (the cart's goods leave the
 * cart, stock goes down), the user's orders (seeded "_orders") by state, pay data for Alipay and
 * WeChat Pay (the payment itself is made by the pay services' stand-ins, so an order stays
 * unpaid until paid() is called, as the pay service's notice would), cancel, confirm receipt,
 * delete, coupons usable for goods, tax refunds and comment states.
 */
class OrderMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("order.orderRender", ShopServer.LOGIN, c -> {
			JSONArray goods = goods(s, c.user.id, new JSONArray(c.opt("items", "[]")));
			String address = c.opt("address", null);
			String key = "SK" + s.nextId();
			CmsMethods.userObject(s, "_renders", c.user.id).put(key, new JSONObject().put("items", goods).put("address", address));
			return render(s, c.host, c.user.id, key, null, 0);
		});
		server.on("order.orderPriceReCalculate", ShopServer.LOGIN, c -> {
			JSONObject req = new JSONObject(c.get("request"));
			JSONObject render = render(s, c.host, c.user.id, req.getString("submitKey"), req.optString("couponCode", null), req.optLong("integral"));
			return new JSONObject().put("orderFeeItem", render.get("orderFeeItem")).put("orderIntegral", 0)
					.put("usedIntegral", String.valueOf(render.getJSONObject("orderFeeItem").getInt("integralReduce")));
		});
		server.on("order.submitOrderForAllSys", ShopServer.LOGIN, c -> {
			String key = c.get("submitKey");
			JSONArray codes = new JSONArray(c.opt("couponCodes", "[]"));
			String code = codes.length() > 0 ? codes.getString(0) : null;
			JSONObject render = render(s, c.host, c.user.id, key, code, Long.parseLong(c.opt("integral", "0")));
			if (!render.getBoolean("flag")) {
				throw new ApiError(1000400, render.getString("errorDes"));
			}
			JSONObject pending = CmsMethods.userObject(s, "_renders", c.user.id).getJSONObject(key);
			JSONArray goods = pending.getJSONArray("items");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				JSONObject item = CmsMethods.item(s, g.getLong("itemId"));
				if (g.getInt("num") > item.getInt("stock")) {
					throw new ApiError(1000401, item.getString("name") + ": only " + item.getInt("stock") + " left");
				}
			}
			JSONObject fee = render.getJSONObject("orderFeeItem");
			String orderId = String.valueOf(s.nextId());
			JSONObject address = new JSONObject(c.opt("address", pending.getString("address")));
			JSONObject order = new JSONObject().put("orderId", orderId).put("subOrderId", orderId).put("userId", c.user.id)
					.put("orderStatus", "SUBMITED").put("paymentStatus", "WAITPAY").put("gmtCreate", System.currentTimeMillis())
					.put("totalPrice", fee.getInt("goodsTotalFee")).put("discount", fee.getInt("couponReduce"))
					.put("logisticsFee", fee.getInt("logisticsFee")).put("actualPrice", fee.getInt("actualTotalFee")).put("usedIntegral", fee.getInt("integralReduce"))
					.put("commentStatus", 0).put("orderAddressItem", new JSONObject().put("orderId", Long.parseLong(orderId))
							.put("receiveName", address.optString("recName")).put("mobile", address.optString("mobile"))
							.put("province", address.optString("provinceName")).put("city", address.optString("cityName"))
							.put("region", address.optString("regionName")).put("detailAddress", address.optString("detail"))
							.put("addressId", address.optLong("addrId")));
			JSONArray lines = render.getJSONArray("orderPackageItemList").getJSONObject(0).getJSONArray("orderGoodsItemList");
			for (int i = 0; i < lines.length(); i++) {
				lines.getJSONObject(i).put("orderId", Long.parseLong(orderId)).put("strOrderId", orderId);
			}
			order.put("orderGoodsItemList", lines).put("orderPackageItemList", new JSONArray().put(new JSONObject()
					.put("packageNo", orderId + "-1").put("status", "SUBMITED").put("totalNum", lines.length())
					.put("orderGoodsItemList", lines).put("actionTraceItemList", new JSONArray())));
			order.put("actions", new JSONArray().put(action("SUBMITED", "order submitted")));
			for (JSONObject card : CartMethods.cards(s, c.user.id)) {
				if (card.getString("code").equals(code)) {
					card.put("status", "USED").put("orderId", orderId);
					order.put("orderCouponItemList", new JSONArray().put(new JSONObject().put("couponCode", code)
							.put("couponName", card.getString("title")).put("price", card.getInt("reduceCost"))));
				}
			}
			JSONObject cart = CmsMethods.userObject(s, "_carts", c.user.id);
			for (int i = 0; i < goods.length(); i++) {
				JSONObject g = goods.getJSONObject(i);
				JSONObject item = CmsMethods.item(s, g.getLong("itemId"));
				item.put("stock", item.getInt("stock") - g.getInt("num"));
				if (g.optBoolean("fromCart")) {
					cart.remove(g.getString("itemId"));
					CmsMethods.userObject(s, "_cartOff", c.user.id).remove(g.getString("itemId"));
				}
			}
			JSONObject account = account(s, c.user.id);
			if (account != null) {
				account.put("points", account.optLong("points") - fee.getInt("integralReduce"));
			}
			CmsMethods.userObject(s, "_renders", c.user.id).remove(key);
			CmsMethods.userList(s, "_orders", c.user.id).put(order);
			return orderId;
		});
		server.on("order.getOrderConfirmInfo", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("orderId"));
			return new JSONObject().put("orderId", order.getString("orderId")).put("price", String.valueOf(order.getInt("actualPrice")))
					.put("desc", "Order " + order.getString("orderId")).put("orderItem", order)
					.put("orderGoodsItemList", order.getJSONArray("orderGoodsItemList"))
					.put("orderAddressItem", order.getJSONObject("orderAddressItem"))
					.put("gmtEnd", order.getLong("gmtCreate") + 24 * 3600 * 1000L)
					.put("optionalPayTypeList", "[\"alipay\",\"wechat\"]").put("priorPayTypeList", "[\"alipay\"]");
		});
		server.on("order.requestPayV2", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("orderId"));
			if (!"WAITPAY".equals(order.getString("paymentStatus")) || !"SUBMITED".equals(order.getString("orderStatus"))) {
				throw new ApiError(1000410, "order " + order.getString("orderId") + " cannot be paid");
			}
			String payType = c.get("payType").toLowerCase();
			String body;
			if (payType.contains("wechat") || payType.contains("wx")) {
				// The sign here is random hex that depends on none of the other fields, unlike
				// real WeChat Pay app-pay data, whose sign is computed from the other fields with
				// the merchant's key and is verified by WeChat Pay.
				body = new JSONObject().put("appid", "wx-standin").put("partnerid", "1000000").put("prepayid", "wx" + order.getString("orderId"))
						.put("noncestr", s.randomHex(8)).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
						.put("package", "Sign=WXPay").put("sign", s.randomHex(16)).toString();
			} else if (payType.contains("alipay")) {
				// The sign is random hex here too, unlike a real Alipay order string, which
				// carries a signature of its other parameters that Alipay verifies before taking
				// payment.
				body = "partner=\"standin\"&out_trade_no=\"" + order.getString("orderId") + "\"&total_fee=\""
						+ String.format("%.2f", order.getInt("actualPrice") / 100.0) + "\"&sign=\"" + s.randomHex(16) + "\"";
			} else {
				throw new ApiError(1000411, "unknown pay type " + payType);
			}
			order.put("payType", payType);
			return new JSONObject().put("url", "http://" + c.host + "/pay/" + payType).put("postBody", body);
		});
		server.on("order.getOrderV2", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("orderId"));
			return new JSONObject().put("orderId", order.getString("orderId")).put("orderItem", order)
					.put("totalPrice", order.getInt("actualPrice")).put("activityReducePrice", 0)
					.put("couponReducePrice", order.getInt("discount")).put("orderActionTraceItemList", order.getJSONArray("actions"));
		});
		server.on("order.getOrderList", ShopServer.LOGIN, c -> {
			JSONObject query = new JSONObject(c.get("query"));
			String status = query.optString("status", "");
			int pageNum = Math.max(1, query.optInt("pageNum", 1)), pageSize = Math.max(1, query.optInt("pageSize", 10));
			List<JSONObject> matched = new ArrayList<JSONObject>();
			JSONArray all = CmsMethods.userList(s, "_orders", c.user.id);
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject o = all.getJSONObject(i);
				if (!o.optBoolean("deleted") && (status.isEmpty() || status.equals(tab(o)))) {
					matched.add(o);
				}
			}
			JSONArray page = new JSONArray();
			for (int i = (pageNum - 1) * pageSize; i < matched.size() && i < pageNum * pageSize; i++) {
				page.put(matched.get(i));
			}
			int[] counts = counts(s, c.user.id);
			return new JSONObject().put("orders", page).put("waitPayNum", counts[0]).put("waitShippingNum", counts[1])
					.put("waitCompletedNum", counts[2]).put("waitCommentNum", counts[3])
					.put("page", new JSONObject().put("pageNum", pageNum).put("pageSize", pageSize).put("totalNum", matched.size()));
		});
		server.on("order.queryOrderStatusAmount", ShopServer.LOGIN, c -> {
			int[] counts = counts(s, c.user.id);
			return new JSONObject().put("waitPayCount", counts[0]).put("waitShippingCount", counts[1])
					.put("waitCompletedCount", counts[2]).put("waitCommentCount", counts[3]);
		});
		server.on("order.cancelOrder", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("orderId"));
			if (!"SUBMITED".equals(order.getString("orderStatus")) || !"WAITPAY".equals(order.getString("paymentStatus"))) {
				throw new ApiError(1000420, "only unpaid orders can be cancelled");
			}
			order.put("orderStatus", "USER_CANCEL").put("cancelType", "USER");
			order.getJSONArray("actions").put(action("USER_CANCEL", "cancelled by the user"));
			JSONArray lines = order.getJSONArray("orderGoodsItemList");
			for (int i = 0; i < lines.length(); i++) {
				JSONObject item = CmsMethods.item(s, lines.getJSONObject(i).getLong("itemId"));
				item.put("stock", item.getInt("stock") + lines.getJSONObject(i).getInt("quantity"));
			}
			for (JSONObject card : CartMethods.cards(s, c.user.id)) {
				if (order.getString("orderId").equals(card.optString("orderId"))) {
					card.put("status", "UNUSED").remove("orderId");
				}
			}
			return true;
		});
		server.on("order.confirmReceive", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("subOrderId"));
			if (!"SHIPPING".equals(tab(order))) {
				throw new ApiError(1000421, "order not shipped");
			}
			order.put("orderStatus", "COMPLETED").put("gmtEnd", System.currentTimeMillis());
			order.getJSONArray("actions").put(action("COMPLETED", "received"));
			return true;
		});
		server.on("order.deleteOrder", ShopServer.LOGIN, c -> {
			JSONObject order = order(s, c.user.id, c.get("orderId"));
			String st = order.getString("orderStatus");
			if (!st.endsWith("CANCEL") && !st.equals("CLOSED") && !st.equals("RECEIPTED") && !st.endsWith("COMPLETED")) {
				throw new ApiError(1000422, "only finished orders can be deleted");
			}
			order.put("deleted", true);
			return true;
		});
		server.on("order.queryOrderCoupon", ShopServer.LOGIN, c -> {
			JSONArray goods = goods(s, c.user.id, new JSONArray(c.opt("items", "[]")));
			return couponSummary(s, c.user.id, goodsTotal(s, goods));
		});
		server.on("finance.getRefundTax", ShopServer.LOGIN, c -> new JSONObject().put("bizId", c.get("bizId")).put("state", "NONE"));
		server.on("commentGoods.findCommentStatus", ShopServer.LOGIN, c -> {
			JSONArray ids = new JSONArray(c.get("ids"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject order = order(s, c.user.id, ids.getString(i));
				list.put(new JSONObject().put("orderId", Long.parseLong(order.getString("orderId")))
						.put("status", order.optInt("commentStatus")).put("commentSatisf", 0));
			}
			return new JSONObject().put("value", list);
		});
	}

	/** Marks an unpaid order paid (what the pay service's notice to the server does). */
	static void paid(ShopServer server, long userId, String orderId, String payType) throws Exception {
		synchronized (server.state) {
			JSONObject order = order(server.state, userId, orderId);
			order.put("paymentStatus", "PAYED").put("orderStatus", "WAIT_SHIPPING").put("payType", payType)
					.put("gmtPaid", System.currentTimeMillis());
			order.getJSONArray("actions").put(action("WAIT_SHIPPING", "paid"));
		}
	}

	/** The tab an order shows under: SUBMITED (unpaid), WAIT_SHIPPING, SHIPPING (on its way) or its own state. */
	static String tab(JSONObject order) throws Exception {
		String st = order.getString("orderStatus");
		if (st.equals("SHIPPED") || st.equals("CONSIGNED")) {
			return "SHIPPING";
		}
		if (st.equals("COMPLETED") && order.optInt("commentStatus") == 0) {
			return "WAIT_COMMENT";
		}
		return st;
	}

	private static int[] counts(ShopState s, long userId) throws Exception {
		int[] counts = new int[4];
		JSONArray all = CmsMethods.userList(s, "_orders", userId);
		List<String> tabs = java.util.Arrays.asList("SUBMITED", "WAIT_SHIPPING", "SHIPPING", "WAIT_COMMENT");
		for (int i = 0; i < all.length(); i++) {
			int at = all.getJSONObject(i).optBoolean("deleted") ? -1 : tabs.indexOf(tab(all.getJSONObject(i)));
			if (at >= 0) {
				counts[at]++;
			}
		}
		return counts;
	}

	private static JSONObject order(ShopState s, long userId, String orderId) throws Exception {
		JSONArray all = CmsMethods.userList(s, "_orders", userId);
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (o.getString("orderId").equals(orderId) && !o.optBoolean("deleted")) {
				return o;
			}
		}
		throw new ApiError(1000430, "no order " + orderId);
	}

	private static JSONObject action(String status, String text) throws Exception {
		return new JSONObject().put("status", status).put("operator", text).put("takePlace", "")
				.put("gmtHappened", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
	}

	/** The goods to order: those sent ({itemId, num}), else the cart's selected valid goods. */
	private static JSONArray goods(ShopState s, long userId, JSONArray sent) throws Exception {
		JSONArray goods = new JSONArray();
		for (int i = 0; i < sent.length(); i++) {
			JSONObject g = sent.getJSONObject(i);
			if (CmsMethods.item(s, Long.parseLong(g.getString("itemId"))) == null) {
				throw new ApiError(1000402, "no goods " + g.getString("itemId"));
			}
			goods.put(new JSONObject().put("itemId", g.getString("itemId")).put("num", Math.max(1, g.optInt("num", 1))));
			JSONArray set = g.optJSONArray("saleItemList"); // the partners of a bundle bought with it, at the bundle's price
			for (int j = 0; set != null && j < set.length(); j++) {
				String id = set.getJSONObject(j).getString("itemId");
				goods.put(new JSONObject().put("itemId", id).put("num", 1).put("price", ProductMethods.mixPrice(s, Long.parseLong(g.getString("itemId")), Long.parseLong(id))));
			}
		}
		if (sent.length() == 0) {
			JSONObject cart = CmsMethods.userObject(s, "_carts", userId);
			JSONObject off = CmsMethods.userObject(s, "_cartOff", userId);
			for (Iterator<String> it = cart.keys(); it.hasNext();) {
				String id = it.next();
				if (!off.has(id) && CmsMethods.item(s, Long.parseLong(id)).getInt("stock") > 0) {
					goods.put(new JSONObject().put("itemId", id).put("num", cart.getInt(id)).put("fromCart", true)
							.put("price", CartMethods.unitPrice(s, userId, id)));
				}
			}
		}
		return goods;
	}

	private static int goodsTotal(ShopState s, JSONArray goods) throws Exception {
		int total = 0;
		for (int i = 0; i < goods.length(); i++) {
			total += goods.getJSONObject(i).optInt("price", CmsMethods.item(s, goods.getJSONObject(i).getLong("itemId")).getInt("price")) * goods.getJSONObject(i).getInt("num");
		}
		return total;
	}

	/** The user's points record (catalog.json "userCenter" accounts, which check-ins add to), or null. */
	private static JSONObject account(ShopState s, long userId) throws Exception {
		return s.data.getJSONObject("userCenter").getJSONObject("accounts").optJSONObject(s.users.get(userId).mobile);
	}

	/**
	 * The OrderSubmitResult of a rendered order (by its submit key) with the coupon code and the
	 * points asked for: a point takes a cent off (proportion 100 points a yuan), up to the user's
	 * points and one cent short of the total.
	 */
	private static JSONObject render(ShopState s, String host, long userId, String key, String couponCode, long integral) throws Exception {
		JSONObject pending = CmsMethods.userObject(s, "_renders", userId).optJSONObject(key);
		if (pending == null) {
			throw new ApiError(1000403, "order expired, please confirm again");
		}
		JSONArray goods = pending.getJSONArray("items");
		JSONArray lines = new JSONArray();
		int count = 0;
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			JSONObject item = CmsMethods.item(s, g.getLong("itemId"));
			count += g.getInt("num");
			lines.put(new JSONObject().put("itemId", item.getLong("itemId")).put("skuId", item.getLong("itemId"))
					.put("goodsName", item.getString("name")).put("spec", item.optString("subTitle"))
					.put("imageUrl", CmsMethods.image(host, item)).put("price", g.optInt("price", item.getInt("price")))
					.put("originPrice", item.getInt("marketPrice")).put("quantity", g.getInt("num")).put("discount", 0));
		}
		int goodsFee = goodsTotal(s, goods);
		JSONObject rules = s.data.optJSONObject("orderRules");
		int postage = rules == null || goodsFee >= rules.getInt("freePostageOver") ? 0 : rules.getInt("postage");
		int reduce = 0;
		if (couponCode != null && !couponCode.isEmpty()) {
			JSONObject card = null;
			for (JSONObject one : CartMethods.cards(s, userId)) {
				if (one.getString("code").equals(couponCode) && "UNUSED".equals(one.getString("status"))) {
					card = one;
				}
			}
			if (card == null || card.getInt("leastCost") > goodsFee) {
				throw new ApiError(1000404, "coupon " + couponCode + " cannot be used for this order");
			}
			reduce = Math.min(card.getInt("reduceCost"), goodsFee);
		}
		JSONObject account = account(s, userId);
		long points = account == null ? 0 : account.optLong("points");
		int byPoints = (int) Math.max(0, Math.min(Math.min(integral, points), goodsFee - reduce + postage - 1));
		String error = goods.length() == 0 ? "no goods selected" : pending.isNull("address") ? "please add a delivery address" : null;
		JSONObject result = new JSONObject().put("flag", error == null).put("submitKey", key)
				.put("orderFeeItem", new JSONObject().put("goodsTotalFee", goodsFee).put("discount", 0).put("couponReduce", reduce)
						.put("integralReduce", byPoints).put("logisticsFee", postage).put("actualTotalFee", goodsFee - reduce + postage - byPoints))
				.put("orderPackageItemList", new JSONArray().put(new JSONObject().put("packageNo", "1").put("totalNum", count)
						.put("orderGoodsItemList", lines)))
				.put("orderCouponItem", couponSummary(s, userId, goodsFee)).put("integral", points).put("proportion", 100);
		return error == null ? result : result.put("errorDes", error);
	}

	/** The user's unused cards as CouponItems, usable where the goods reach the card's least cost. */
	private static JSONObject couponSummary(ShopState s, long userId, int goodsFee) throws Exception {
		JSONArray usable = new JSONArray(), unusable = new JSONArray();
		for (JSONObject card : CartMethods.cards(s, userId)) {
			if ("UNUSED".equals(card.getString("status"))) {
				long end = card.getLong("receiveTime") + card.getLong("days") * 86400000L;
				JSONObject item = new JSONObject().put("couponCode", card.getString("code")).put("couponType", "CASH")
						.put("couponName", card.getString("title")).put("couponDescription", card.getString("title"))
						.put("price", card.getInt("reduceCost")).put("endDateLong", end)
						.put("endDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end)));
				(card.getInt("leastCost") <= goodsFee ? usable : unusable).put(item);
			}
		}
		return new JSONObject().put("avaliableAmount", usable.length()).put("avaliableCoupons", usable)
				.put("disableAmount", unusable.length()).put("disableCoupons", unusable);
	}
}
