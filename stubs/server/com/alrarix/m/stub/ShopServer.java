package com.alrarix.m.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend (the "m.api" server the app's async.HttpClient talks to), which
 * can't be had. A JDK HttpServer on a loopback port: POST /m.api runs a batch of calls ("_mt" =
 * method names joined by commas, call i's parameters as "i_name", common parameters "_did",
 * "_tk", "_vc", "_sig" ...), POST /file.api takes picture uploads, GET /img/* and /app/* serve
 * images (the image host of the IMG_HOST setting, set here too), GET /get.do image codes (the
 * captcha host of the CAPTCHA_HOST setting, which is set here too),
 * GET /b.png the location log (the host of the LOGSTAT_HOST setting, set here too).
 * Every answer is computed from the in-memory ShopState. Methods are registered per area
 * (UserMethods, CatalogMethods ...) with the security level they need: 0 none, 256 registered
 * device, 8192 user login.
 */
public class ShopServer {
	/** A business or security error: its code and message go into the call's state. */
	public static class ApiError extends Exception {
		final int code;

		public ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** One call of a batch. */
	public static class Call {
		public final Map<String, String> params;
		public final ShopState.Device device;
		public final ShopState.User user;
		public final String token;
		public final String host;

		Call(Map<String, String> params, ShopState.Device device, ShopState.User user, String token, String host) {
			this.params = params;
			this.device = device;
			this.user = user;
			this.token = token;
			this.host = host;
		}

		public String get(String name) throws ApiError {
			String value = params.get(name);
			if (value == null) {
				throw new ApiError(-140, "missing parameter " + name);
			}
			return value;
		}

		public String opt(String name, String fallback) {
			String value = params.get(name);
			return value == null ? fallback : value;
		}

		public long getLong(String name) throws ApiError {
			try {
				return Long.parseLong(get(name));
			} catch (NumberFormatException e) {
				throw new ApiError(-140, "bad parameter " + name);
			}
		}
	}

	public interface Method {
		/** Returns the call's data: a JSONObject, or a boolean/number/string sent as {"value": ...}. */
		Object call(Call call) throws Exception;
	}

	public static final int NONE = 0, DEVICE = 256, LOGIN = 8192;

	public final ShopState state;
	private final HttpServer http;
	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final Map<String, Integer> security = new HashMap<String, Integer>();

	public ShopServer(ShopState state) throws IOException {
		this.state = state;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", configuredPort()), 0);
		http.createContext("/m.api", this::api);
		http.createContext("/file.api", this::api);
		http.createContext("/b.png", this::api);
		http.createContext("/img/", this::image);
		http.createContext("/app/", this::image);
		http.createContext("/get.do", ex -> UserMethods.captcha(state, ex));
		http.createContext("/files/", ex -> ServicesMethods.serve(this, ex));
		UserMethods.register(this);
		CatalogMethods.register(this);
		SearchMethods.register(this);
		DiscoverMethods.register(this);
		CmsMethods.register(this);
		PartnerMethods.register(this);
		ProductMethods.register(this);
		UserCenterMethods.register(this);
		AddressMethods.register(this);
		CartMethods.register(this);
		OrderMethods.register(this);
		ServicesMethods.register(this);
		CommentGoodsMethods.register(this);
		LocationMethods.register(this);
		http.createContext("/", WebPages::serve);
	}

	private static ShopServer shared;

	/** The port of an API_HOST setting that points at this machine (the test run sets one), else any free port. */
	static int configuredPort() {
		String host = System.getProperty("API_HOST", "");
		return host.startsWith("127.0.0.1:") ? Integer.parseInt(host.substring("127.0.0.1:".length())) : 0;
	}

	/** Starts a server on a free loopback port with state seeded from catalog.json. */
	public static ShopServer start() throws Exception {
		ShopServer server = new ShopServer(ShopState.load());
		server.http.start();
		return server;
	}

	/**
	 * The one server of this run, with its state seeded afresh; the app reaches it through the
	 * API_HOST setting, which is set here (the app reads it once per process).
	 */
	public static synchronized ShopServer shared() throws Exception {
		if (shared == null) {
			shared = start();
		} else {
			shared.state.seed(ShopState.readData());
		}
		System.setProperty("API_HOST", "127.0.0.1:" + shared.port());
		System.setProperty("CAPTCHA_HOST", "127.0.0.1:" + shared.port());
		System.setProperty("IMG_HOST", "127.0.0.1:" + shared.port());
		System.setProperty("LOGSTAT_HOST", "127.0.0.1:" + shared.port());
		return shared;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void on(String name, int level, Method method) {
		methods.put(name, method);
		security.put(name, level);
	}

	private void api(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = readAll(ex.getRequestBody());
		Map<String, String> params = new TreeMap<String, String>();
		Map<String, String> files = new TreeMap<String, String>();
		if (type != null && type.startsWith("multipart/form-data")) {
			Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files, state);
		} else {
			parseQuery(new String(body, "UTF-8"), params);
			parseQuery(String.valueOf(ex.getRequestURI().getRawQuery()), params); // GET /b.png sends its call in the query
		}
		String host = ex.getRequestHeaders().getFirst("Host");
		byte[] reply = dispatch(params, files, host).toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, reply.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply);
		out.close();
	}

	/** files: entries of uploaded files, which the signature does not cover. */
	JSONObject dispatch(Map<String, String> params, Map<String, String> files, String host) {
		String[] names = params.getOrDefault("_mt", "").split(",");
		JSONArray states = new JSONArray();
		JSONArray content = new JSONArray();
		int global = 0;
		String globalMsg = null;
		ShopState.Device device = null;
		ShopState.User user = null;
		String token = params.get("_tk");
		synchronized (state) {
			try {
				device = checkDevice(params);
				if (params.containsKey("_vc") && Integer.parseInt(params.get("_vc")) < state.minVersionCode) {
					throw new ApiError(-220, "upgrade required");
				}
				user = token == null ? null : state.tokenUser(token);
				params.putAll(files);
			} catch (ApiError e) {
				global = e.code;
				globalMsg = e.getMessage();
			}
			for (int i = 0; i < names.length; i++) {
				String prefix = i + "_";
				Map<String, String> own = new HashMap<String, String>();
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (e.getKey().startsWith(prefix)) {
						own.put(e.getKey().substring(prefix.length()), e.getValue());
					}
				}
				if (params.containsKey("_vc")) {
					own.put("_vc", params.get("_vc")); // the app's version code, which upgrade checks compare
				}
				JSONObject st = new JSONObject();
				Object data = null;
				try {
					if (global != 0) {
						throw new ApiError(global, globalMsg);
					}
					Method method = methods.get(names[i]);
					if (method == null) {
						throw new ApiError(-120, "unknown method " + names[i]);
					}
					int level = security.get(names[i]);
					if (level >= DEVICE && device == null) {
						throw new ApiError(-160, "device not registered");
					}
					if (level >= LOGIN) {
						state.checkToken(token);
					}
					data = method.call(new Call(own, device, user, token, host));
					st.put("code", 0);
				} catch (ApiError e) {
					put(st, "code", e.code);
					put(st, "msg", e.getMessage());
				} catch (Exception e) {
					put(st, "code", -100);
					put(st, "msg", String.valueOf(e));
				}
				JSONObject wrapped = wrap(data);
				put(st, "length", wrapped.toString().length());
				states.put(st);
				content.put(wrapped);
			}
		}
		JSONObject stat = new JSONObject();
		put(stat, "systime", System.currentTimeMillis());
		put(stat, "code", global);
		put(stat, "cid", params.get("_cid"));
		put(stat, "stateList", states);
		put(stat, "notificationList", new JSONArray());
		JSONObject root = new JSONObject();
		put(root, "stat", stat);
		put(root, "content", content);
		return root;
	}

	/** The device of "_did", whose "_sig" must be md5 of the sorted "name=value" pairs + its secret. */
	private ShopState.Device checkDevice(Map<String, String> params) throws ApiError {
		String id = params.get("_did");
		if (id == null) {
			return null;
		}
		ShopState.Device device = state.devices.get(Long.parseLong(id));
		if (device == null || !device.token.equals(params.get("_dtk"))) {
			throw new ApiError(-160, "unknown device");
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (!e.getKey().equals("_sig")) {
				text.append(e.getKey()).append('=').append(e.getValue());
			}
		}
		if (!md5(text + device.secret).equals(params.get("_sig"))) {
			throw new ApiError(-160, "bad signature");
		}
		return device;
	}

	private static JSONObject wrap(Object data) {
		if (data instanceof JSONObject) {
			return (JSONObject) data;
		}
		JSONObject value = new JSONObject();
		if (data != null) {
			put(value, "value", data);
		}
		return value;
	}

	private void image(HttpExchange ex) throws IOException {
		byte[] bytes = state.image(ex.getRequestURI().getPath().replaceFirst("^/img/", ""));
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static void put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void parseQuery(String text, Map<String, String> params) throws IOException {
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}
}
