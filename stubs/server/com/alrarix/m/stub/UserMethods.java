package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;
import com.alrarix.m.stub.ShopServer.Call;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's user service: device registration, login and tokens, SMS
 * codes, registration and passwords, user info, resources, push tokens and picture
 * upload.
 */
class UserMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("user.deviceRegister", ShopServer.NONE, c -> {
			ShopState.Device d = s.newDevice(c.opt("deviceInfo", ""));
			return new JSONObject().put("deviceId", d.id).put("deviceToken", d.token).put("deviceSecret", d.secret);
		});
		server.on("user.appLogin", ShopServer.DEVICE, c -> {
			ShopState.User user = known(s, c.get("accountId"));
			String password = c.get("password");
			// the app sends MD5(password + site suffix) (PasswordLoginTask); seeded users hold the plain one
			if (!password.equals(user.password) && !password.equals(com.alrarix.m.app.utils.AppUtils.encodeKey(user.password + "www.store.example")) && !password.equals(s.smsCodes.remove(c.get("accountId") + "|LOGIN"))) {
				throw new ApiError(1000070, "wrong password");
			}
			return login(s, user, c.device.id);
		});
		server.on("user.renewToken", ShopServer.DEVICE, c -> {
			ShopState.Token old = s.tokens.remove(c.get("token"));
			if (old == null) {
				throw new ApiError(-180, "not logged in");
			}
			return login(s, s.users.get(old.userId), old.deviceId);
		});
		server.on("user.singleSignOn", ShopServer.LOGIN, c -> login(s, c.user, c.getLong("targetDeviceId")));
		server.on("user.getUserInfo", ShopServer.LOGIN, c -> new JSONObject().put("userId", c.user.id)
				.put("account", c.user.mobile).put("mobile", c.user.mobile).put("nick", c.user.nick)
				.put("gender", String.valueOf(c.user.gender)).put("headImgUrl", c.user.headImgUrl)
				.put("hasPswd", c.user.password != null).put("hasBindMobile", c.user.mobile != null)
				.put("status", c.user.status).put("createTime", String.valueOf(c.user.createTime))
				.put("latestLoginTime", String.valueOf(c.user.latestLoginTime)));
		server.on("user.logout", ShopServer.NONE, c -> c.token != null && s.tokens.remove(c.token) != null);
		server.on("user.checkUserExist", ShopServer.NONE, c -> s.userByMobile(c.get("accountId")) != null);
		server.on("user.downSmsCode", ShopServer.NONE, c -> {
			String mobile = c.get("mobile");
			String askType = c.get("askType");
			if (!mobile.matches("1\\d{10}")) {
				throw new ApiError(1000270, "cannot send SMS to " + mobile);
			}
			if (askType.equals("REGISTER") && s.userByMobile(mobile) != null) {
				throw new ApiError(1000020, "mobile already registered");
			}
			String vfCode = c.opt("vfCode", null);
			if (vfCode != null) {
				Map<String, String> image = new HashMap<String, String>();
				ShopServer.parseQuery(vfCode, image);
				// a page's request names no captcha session ("null"): none was drawn, so none is checked
				if (!"null".equals(image.get("sessionID")) && !String.valueOf(image.get("code")).equalsIgnoreCase(s.captchas.get(image.get("sessionID")))) {
					throw new ApiError(1000020, "wrong image code");
				}
			}
			// The six-digit code is only stored in smsCodes under the mobile|askType key and
			// nothing is sent, whereas the real service texts the code to that mobile.
			s.smsCodes.put(mobile + "|" + askType, s.randomDigits(6));
			return true;
		});
		server.on("user.checkSmsCode", ShopServer.NONE, c -> c.get("smsCode").equals(s.smsCodes.get(c.get("mobile") + "|" + c.get("askType"))));
		server.on("user.mobileRegister", ShopServer.NONE, c -> {
			String mobile = c.get("mobile");
			if (s.userByMobile(mobile) != null) {
				throw new ApiError(1000020, "mobile already registered");
			}
			useSmsCode(s, mobile, "REGISTER", c.get("smsCode"));
			return login(s, s.newUser(mobile, c.get("password")), c.device == null ? 0 : c.device.id);
		});
		server.on("user.resetPassword", ShopServer.NONE, c -> {
			ShopState.User user = known(s, c.get("accountId"));
			useSmsCode(s, user.mobile, "RESETPSWD", c.get("smsCode"));
			user.password = c.get("newPassword");
			return true;
		});
		server.on("user.changePassword", ShopServer.LOGIN, c -> {
			// as at login: a seeded user holds the plain password, the app sends its digest
			if (!c.get("oldPassword").equals(c.user.password) && !c.get("oldPassword").equals(com.alrarix.m.app.utils.AppUtils.encodeKey(c.user.password + "www.store.example"))) {
				throw new ApiError(1000070, "wrong password");
			}
			c.user.password = c.get("newPassword");
			return true;
		});
		server.on("user.updateUserInfo", ShopServer.LOGIN, c -> {
			c.user.nick = c.opt("nick", c.user.nick);
			c.user.gender = Integer.parseInt(c.opt("gender", String.valueOf(c.user.gender)));
			c.user.headImgUrl = c.opt("headImgUrl", c.user.headImgUrl);
			return true;
		});
		server.on("user.getResource", ShopServer.NONE, c -> {
			JSONObject resources = s.data.getJSONObject("resources");
			JSONArray list = new JSONArray();
			for (String key : c.get("keyList").split(",")) {
				if (resources.has(key)) {
					list.put(new JSONObject().put("key", key).put("value", resources.getJSONObject(key).toString()));
				}
			}
			return new JSONObject().put("keyValue", list);
		});
		server.on("user.uploadPushToken", ShopServer.DEVICE, c -> {
			c.device.pushToken = c.get("pushToken");
			c.device.pushType = c.get("pushType");
			return true;
		});
		server.on("pic", ShopServer.LOGIN, c -> {
			String field = c.get("_field");
			return new JSONObject().put(field, "http://" + c.host + "/img/" + c.get(field));
		});
	}

	private static ShopState.User known(ShopState s, String mobile) throws ApiError {
		ShopState.User user = s.userByMobile(mobile);
		if (user == null) {
			throw new ApiError(1000010, "mobile not registered");
		}
		return user;
	}

	/** GET /get.do?type=&sessionID=: draws a new image code for the session into the PNG it answers. */
	static void captcha(ShopState s, HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		ShopServer.parseQuery(String.valueOf(ex.getRequestURI().getRawQuery()), query);
		String code = s.randomHex(2);
		synchronized (s) {
			s.captchas.put(query.get("sessionID"), code);
		}
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xeeeeee));
		g.fillRect(0, 0, 100, 40);
		g.setColor(new Color(0x222222));
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawString(code, 50 - g.getFontMetrics().stringWidth(code) / 2, 29);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		byte[] bytes = png.toByteArray();
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static void useSmsCode(ShopState s, String mobile, String askType, String code) throws ApiError {
		String sent = s.smsCodes.get(mobile + "|" + askType);
		if (sent == null) {
			throw new ApiError(1000250, "SMS code expired");
		}
		if (!sent.equals(code)) {
			throw new ApiError(1000240, "wrong SMS code");
		}
		s.smsCodes.remove(mobile + "|" + askType);
	}

	static JSONObject login(ShopState s, ShopState.User user, long deviceId) throws Exception {
		String token = s.issueToken(user, deviceId);
		return new JSONObject().put("token", token).put("expire", s.tokens.get(token).expire).put("userId", user.id)
				.put("csrfToken", s.randomHex(8)).put("hasPswd", user.password != null).put("hasBindMobile", user.mobile != null)
				.put("hasCoupon", false);
	}

	static int compareVersions(String a, String b) {
		List<String> x = Arrays.asList(a.split("\\.")), y = Arrays.asList(b.split("\\."));
		for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
			int d = Integer.compare(i < x.size() ? Integer.parseInt(x.get(i)) : 0, i < y.size() ? Integer.parseInt(y.get(i)) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
