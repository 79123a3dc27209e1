package com.alrarix.m.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's storage: the in-memory state of ShopServer (devices, tokens,
 * users, SMS codes, uploaded images, and the catalogue of catalog.json), seeded from one data
 * file.
 */
public class ShopState {
	public static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;

	public static class Device {
		public final long id;
		public final String token;
		public final String secret;
		public final String info;
		public String pushToken;
		public String pushType;

		Device(long id, String token, String secret, String info) {
			this.id = id;
			this.token = token;
			this.secret = secret;
			this.info = info;
		}
	}

	public static class User {
		public final long id;
		public String mobile;
		public String password;
		public String nick;
		public int gender;
		public String headImgUrl;
		public int status;
		public long createTime;
		public long latestLoginTime;

		User(long id) {
			this.id = id;
		}
	}

	public static class Token {
		public final long userId;
		public long expire;
		public final long deviceId;

		Token(long userId, long expire, long deviceId) {
			this.userId = userId;
			this.expire = expire;
			this.deviceId = deviceId;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private long nextId = 1000;

	public final Map<Long, Device> devices = new HashMap<Long, Device>();
	public final Map<Long, User> users = new HashMap<Long, User>();
	public final Map<String, Token> tokens = new HashMap<String, Token>();
	/** Sent SMS codes by mobile + "|" + askType. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** Links shared by users ("userId|url"), for the share reward. */
	public final Set<String> shares = new HashSet<String>();
	/** Feedback sent by the app (product.commitFeedback), in order. */
	public final java.util.List<JSONObject> feedback = new java.util.ArrayList<JSONObject>();
	/** Location logs sent by the app (b.png), in order: deviceId, latitude, longitude, desc. */
	public final java.util.List<JSONObject> locationLogs = new java.util.ArrayList<JSONObject>();
	/** Image codes (captchas) by the session id they were drawn for. */
	public final Map<String, String> captchas = new HashMap<String, String>();
	/** Calls below this version code get -220 (upgrade required). */
	public int minVersionCode;
	public JSONObject data;

	ShopState(JSONObject data) throws Exception {
		seed(data);
	}

	/**
	 * Drops all state but the registered devices (an app process keeps its device across tests)
	 * and seeds it again from data.
	 */
	synchronized void seed(JSONObject data) throws Exception {
		for (Map<?, ?> map : Arrays.asList(users, tokens, smsCodes, images, captchas)) {
			map.clear();
		}
		shares.clear();
		this.data = data;
		minVersionCode = data.getJSONObject("app").optInt("minVersionCode");
		JSONArray list = data.getJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			User user = newUser(o.getString("mobile"), o.getString("password"));
			user.nick = o.optString("nick", user.mobile);
			user.gender = o.optInt("gender");
			user.status = o.optInt("status");
		}
		CommentGoodsMethods.seed(this);
	}

	/** State seeded from stubs/server/catalog.json (paths are relative to the project root). */
	public static ShopState load() throws Exception {
		return new ShopState(readData());
	}

	static JSONObject readData() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")), "UTF-8"));
	}

	public synchronized long nextId() {
		return ++nextId;
	}

	public String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder hex = new StringBuilder();
		for (byte x : b) {
			hex.append(String.format("%02x", x & 0xff));
		}
		return hex.toString();
	}

	public String randomDigits(int n) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++) {
			s.append(random.nextInt(10));
		}
		return s.toString();
	}

	public Device newDevice(String info) {
		Device device = new Device(nextId(), randomHex(16), randomHex(16), info);
		devices.put(device.id, device);
		return device;
	}

	public User newUser(String mobile, String password) {
		User user = new User(nextId());
		user.mobile = mobile;
		user.password = password;
		user.nick = mobile;
		user.createTime = System.currentTimeMillis();
		users.put(user.id, user);
		return user;
	}

	public User userByMobile(String mobile) {
		for (User user : users.values()) {
			if (mobile.equals(user.mobile)) {
				return user;
			}
		}
		return null;
	}

	/** Issues a token for user on device; the user's other tokens on that device end. */
	public String issueToken(User user, long deviceId) {
		for (Iterator<Token> it = tokens.values().iterator(); it.hasNext();) {
			Token t = it.next();
			if (t.userId == user.id && t.deviceId == deviceId) {
				it.remove();
			}
		}
		String token = randomHex(20);
		tokens.put(token, new Token(user.id, System.currentTimeMillis() + TOKEN_LIFE, deviceId));
		user.latestLoginTime = System.currentTimeMillis();
		return token;
	}

	/** The user of a live token, else null. */
	public User tokenUser(String token) {
		Token t = tokens.get(token);
		return t == null || t.expire < System.currentTimeMillis() ? null : users.get(t.userId);
	}

	/** -180 for an unknown or ended token, -300 for an expired one, -360 for a frozen account. */
	public void checkToken(String token) throws ShopServer.ApiError {
		Token t = token == null ? null : tokens.get(token);
		if (t == null) {
			throw new ShopServer.ApiError(-180, "not logged in");
		}
		if (t.expire < System.currentTimeMillis()) {
			throw new ShopServer.ApiError(-300, "token expired");
		}
		if (users.get(t.userId).status != 0) {
			throw new ShopServer.ApiError(-360, "account frozen");
		}
	}

	/** Makes every token of the user expired (as time passing would). */
	public synchronized void expireTokens(long userId) {
		for (Token t : tokens.values()) {
			if (t.userId == userId) {
				t.expire = System.currentTimeMillis() - 1;
			}
		}
	}

	/** Ends every token of the user (as a login elsewhere or an admin would). */
	public synchronized void revokeTokens(long userId) {
		tokens.values().removeIf(t -> t.userId == userId);
	}

	public synchronized String storeImage(byte[] bytes) {
		String id = randomHex(8) + ".jpg";
		images.put(id, bytes);
		return id;
	}

	/** An uploaded image, else a plain placeholder PNG. */
	public synchronized byte[] image(String id) {
		byte[] bytes = images.get(id);
		return bytes != null ? bytes : placeholderPng();
	}

	/** A 1x1 grey PNG. */
	static byte[] placeholderPng() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", new byte[] { 0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0 });
			Deflater deflater = new Deflater();
			deflater.setInput(new byte[] { 0, (byte) 0xc0 });
			deflater.finish();
			byte[] z = new byte[64];
			int n = deflater.deflate(z);
			byte[] idat = new byte[n];
			System.arraycopy(z, 0, idat, 0, n);
			chunk(out, "IDAT", idat);
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		byte[] t = type.getBytes("US-ASCII");
		out.write(new byte[] { (byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length });
		out.write(t);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}
}
