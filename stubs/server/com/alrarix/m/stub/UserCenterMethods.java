package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.Call;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the shop backend's user-centre services: points and the daily check-in, the
 * count of the user's unused coupons, the centre's notices, and feedback. Each user starts from
 * the "userCenter" record of catalog.json for their mobile.
 */
class UserCenterMethods {

	static class Account {
		LocalDate lastCheckIn;
		JSONObject seed;
	}

	static void register(ShopServer server) {
		ShopState s = server.state;
		JSONObject config = s.data.optJSONObject("userCenter");
		long checkInPoints = config.optLong("checkInPoints");
		Map<Long, Account> accounts = new HashMap<Long, Account>();
		List<JSONObject> feedback = s.feedback;
		server.on("integral.getUserTotalIntegral", ShopServer.LOGIN, c -> new JSONObject()
				.put("integralTotalAmount", account(accounts, config, c).seed.optLong("points")).put("exchangeRate", 100));
		server.on("integral.calIntegralAfterCheckin", ShopServer.LOGIN, c ->
				LocalDate.now().equals(account(accounts, config, c).lastCheckIn) ? 0L : checkInPoints);
		server.on("integral.checkInV2", ShopServer.LOGIN, c -> {
			Account a = account(accounts, config, c);
			if (LocalDate.now().equals(a.lastCheckIn)) {
				String desc = "already checked in today";
				return new JSONObject().put("success", false).put("effectIntegralAmount", 0).put("desc", desc)
						.put("integralReturnCode", new JSONObject().put("code", 16000001).put("desc", desc));
			}
			a.lastCheckIn = LocalDate.now();
			a.seed.put("points", a.seed.optLong("points") + checkInPoints);
			return new JSONObject().put("success", true).put("effectIntegralAmount", checkInPoints);
		});
		server.on("coupon.getCpCount", ShopServer.LOGIN, c -> {
			int unused = 0;
			for (JSONObject card : CartMethods.cards(s, c.user.id)) {
				unused += "UNUSED".equals(card.getString("status")) ? 1 : 0;
			}
			return unused;
		});
		server.on("coupon.isNotifyUserReceiveNewCoupon", ShopServer.LOGIN, c -> account(accounts, config, c).seed.optBoolean("newCoupon"));
		server.on("task.isNotifyUser", ShopServer.NONE, c -> c.user != null && account(accounts, config, c).seed.optBoolean("newTask"));
		server.on("product.commitFeedback", ShopServer.NONE, c -> {
			synchronized (feedback) {
				feedback.add(new JSONObject().put("feedback", c.get("feedback")).put("phoneNumber", c.opt("phoneNumber", ""))
						.put("userId", c.user == null ? 0 : c.user.id));
			}
			return true;
		});
	}

	private static Account account(Map<Long, Account> accounts, JSONObject config, Call c) {
		synchronized (accounts) {
			Account a = accounts.get(c.user.id);
			if (a == null) {
				a = new Account();
				JSONObject seed = config.optJSONObject("accounts").optJSONObject(String.valueOf(c.user.mobile));
				a.seed = seed == null ? new JSONObject() : seed;
				accounts.put(c.user.id, a);
			}
			return a;
		}
	}
}
