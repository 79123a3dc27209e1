package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the shop backend's partner sign-in (WeChat, Alipay): the Alipay auth info, login
 * by a partner's answer (a temporary token while that partner account has no mobile bound), and
 * binding a mobile, checked by an SMS code, to the partner account. Partner accounts with a mobile
 * are kept in ShopState.data "partnerAccounts" ("partnerId|authResp" -> mobile), seeded from catalog.json.
 */
class PartnerMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		Map<String, String> pending = new HashMap<String, String>();
		server.on("user.reqLoginAuth", ShopServer.NONE, c -> new JSONObject().put("loginAuthLink",
				"apiname=com.alipay.account.auth&partner=" + c.get("partnerId") + "&target_id=" + s.randomHex(8)));
		server.on("user.partnerAppLogin", ShopServer.DEVICE, c -> {
			String account = c.get("partnerId") + "|" + c.get("authResp");
			String mobile = bound(s).optString(account, null);
			if (mobile != null && s.userByMobile(mobile) != null) {
				return UserMethods.login(s, s.userByMobile(mobile), c.device.id);
			}
			String tempToken = s.randomHex(16);
			pending.put(tempToken, account);
			return new JSONObject().put("tempToken", tempToken);
		});
		server.on("user.partnerAppBind", ShopServer.DEVICE, c -> {
			String account = pending.get(c.get("tempToken"));
			if (account == null) {
				throw new ApiError(-140, "bad parameter tempToken");
			}
			String mobile = c.get("accountId");
			UserMethods.useSmsCode(s, mobile, "BINDING", c.get("smsCode"));
			ShopState.User user = s.userByMobile(mobile);
			if (user == null) {
				user = s.newUser(mobile, null);
			}
			pending.remove(c.get("tempToken"));
			bound(s).put(account, mobile);
			return UserMethods.login(s, user, c.device.id);
		});
	}

	static JSONObject bound(ShopState s) throws Exception {
		if (!s.data.has("partnerAccounts")) {
			s.data.put("partnerAccounts", new JSONObject());
		}
		return s.data.getJSONObject("partnerAccounts");
	}
}
