/*
 * send and sendBatch post to apiUrl; sendBatchTo builds the flat parameters, posts them
 * form-encoded, reads the body and delivers it to the calls. submit is a GET that only returns the
 * status, and upload sends the same parameters plus a file as multipart. buildParams merges each
 * call's ParamMap under an index prefix and adds the identity under the ConnectionManager's lock;
 * deliver maps reply entries back to calls by index. Network errors become ApiExceptions in
 * sendBatchTo and submit; upload lets IOException through.
 */
package com.alrarix.m.app.async;

import com.alrarix.m.app.client.SecurityType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends API calls over HTTP. One POST carries a batch: "_mt" holds the method names joined by
 * commas, call i's parameters go as "i_name", and the common parameters of client.CommonParameter
 * come from the ConnectionManager, signed with the device secret ("_sig", "_sm"=md5). The reply is
 * {"stat":{"systime","code","cid","stateList":[{"code","msg","length"}],"notificationList"},
 * "content":[data of call 0, ...]}.
 */
public class HttpClient {
	/**
	 * Shared by all clients in the process: incrementAndGet gives 1, 2, 3 for successive batches.
	 */
	private static final AtomicLong callId = new AtomicLong();

	private final ConnectionManager connection;
	private final HttpClientHolder holder;
	/**
	 * Default target of send and sendBatch.
	 */
	private final String apiUrl;

	public HttpClient(ConnectionManager connection, int connectTimeout, int readTimeout, String userAgent,
			int keepAlive, String apiUrl, String fileUrl) {
		this.connection = connection;
		this.holder = new HttpClientHolder(connectTimeout, readTimeout, userAgent, keepAlive);
		this.apiUrl = apiUrl;
	}

	public void send(ApiResult request) {
		sendBatch(new ApiResult[] { request });
	}

	public void sendBatch(ApiResult[] requests) {
		sendBatchTo(requests, apiUrl);
	}

	public void sendBatchTo(ApiResult[] requests, String url) {
		// Parameters are built before connecting, so a missing login fails with no network
		// traffic.
		byte[] body = encode(buildParams(requests)).getBytes();
		try {
			HttpURLConnection conn = holder.open(url);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// read throws on any status other than 200, so deliver only ever sees a 200 body.
			deliver(requests, read(conn));
		} catch (IOException e) {
			throw failure(e);
		}
	}

	/**
	 * GETs url with the calls' parameters as query and returns the HTTP status; the reply is not
	 * read.
	 */
	public int submit(ApiResult[] requests, String url) {
		try {
			// The query is joined with '?', so url is expected to carry no query of its own.
			HttpURLConnection conn = holder.open(url + "?" + encode(buildParams(requests)));
			int status = conn.getResponseCode();
			// The body is never read before disconnecting.
			conn.disconnect();
			return status;
		} catch (IOException e) {
			throw failure(e);
		}
	}

	/**
	 * Posts the calls' parameters and the file (as part fieldName) as multipart/form-data; returns
	 * the reply text, whose envelope is also delivered to the calls.
	 */
	public String upload(String url, String fieldName, ApiResult[] requests, File file) throws IOException {
		// Boundary is nanoTime in hex, so it differs from one upload to the next.
		String boundary = "----" + Long.toHexString(System.nanoTime());
		HttpURLConnection conn = holder.open(url);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> e : buildParams(requests).entrySet()) {
			// Values are written raw, one part per parameter, not URL-encoded.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
					+ e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
				+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(file);
		copy(in, out);
		in.close();
		// The trailing "--" marks the closing boundary.
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		String reply = read(conn);
		deliver(requests, reply);
		return reply;
	}

	private TreeMap<String, String> buildParams(ApiResult[] requests) {
		// TreeMap keeps the keys sorted, which sign and the encoded order rely on.
		TreeMap<String, String> all = new TreeMap<String, String>();
		StringBuilder methods = new StringBuilder();
		int security = 0;
		for (int i = 0; i < requests.length; i++) {
			ParamMap params = requests[i].params;
			// Names in call order: calls a.get and b.list give _mt "a.get,b.list", and their
			// parameters become 0_id, 1_page and so on.
			methods.append(i == 0 ? "" : ",").append(params.get("_mt"));
			for (Object key : params.keys()) {
				if (!"_mt".equals(key)) {
					all.put(i + "_" + key, params.get((String) key));
				}
			}
			// OR of every call's flags: a single call that needs login makes the whole batch need
			// a token.
			security |= requests[i].securityType;
		}
		// Held while reading the identity, so values set concurrently through the synchronized
		// setters are seen together.
		synchronized (connection) {
			if ((security & SecurityType.UserLogin) != 0 && connection.token == null) {
				// 1000: token missing, the call needs a login
				throw new ApiException(1000);
			}
			all.put("_mt", methods.toString());
			all.put("_cid", String.valueOf(callId.incrementAndGet()));
			all.put("_ft", "json");
			put(all, "_aid", connection.appId);
			put(all, "_ch", connection.channel);
			// A version code of 0 counts as unset and is left out.
			put(all, "_vc", connection.versionCode == 0 ? null : String.valueOf(connection.versionCode));
			// The device token is sent only with a positive device id.
			if (connection.deviceId > 0) {
				all.put("_did", String.valueOf(connection.deviceId));
				put(all, "_dtk", connection.deviceToken);
			}
			if (connection.token != null) {
				all.put("_tk", connection.token);
				all.put("_uid", String.valueOf(connection.userId));
			}
			if (connection.deviceSecret != null) {
				// The signature is computed last, over every entry so far including _sm, and
				// before _sig itself is added.
				all.put("_sm", "md5");
				all.put("_sig", sign(all, connection.deviceSecret));
			}
		}
		return all;
	}

	/**
	 * Skips nulls, so unset identity values are left out of the request.
	 */
	private static void put(Map<String, String> map, String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	/**
	 * md5 hex of every "name=value" in name order, then the secret.
	 */
	static String sign(TreeMap<String, String> params, String secret) {
		// Pairs are joined with no separators: {a=1, b=2} with secret s hashes "a=1b=2s".
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue());
		}
		text.append(secret);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Two lowercase hex digits per byte, 32 characters for MD5.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are required on every Java platform, so this is not reached in
			// practice.
			throw new IllegalStateException(e);
		}
	}

	private static String encode(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Pairs joined by & in sorted key order; key 0_q with value "a b" becomes
				// "0_q=a+b".
				text.append(text.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	private static String read(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// Error statuses read the error stream instead, which may be null.
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			copy(in, out);
			in.close();
		}
		conn.disconnect();
		// Only 200 counts as success: a 201 also throws, with the message "HTTP 201".
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + status);
		}
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// Stops when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}

	/**
	 * The message is the IOException's own, such as "HTTP 500" from read.
	 */
	private static ApiException failure(IOException e) {
		// 1030: timeout; -1: any other network failure
		return new ApiException(e, e.getMessage(), e instanceof SocketTimeoutException ? 1030 : -1);
	}

	/**
	 * Sets each call's state and data from the reply, then runs its completion.
	 */
	private static void deliver(ApiResult[] requests, String reply) {
		try {
			JSONObject root = new JSONObject(reply);
			JSONObject stat = root.getJSONObject("stat");
			JSONArray states = stat.optJSONArray("stateList");
			JSONArray content = root.optJSONArray("content");
			for (int i = 0; i < requests.length; i++) {
				// Each call's state is matched by index; without stateList every call takes the
				// batch code, or -1 if that is missing too.
				JSONObject state = states == null ? null : states.optJSONObject(i);
				// A state entry with no code field gives 0 here.
				int code = state == null ? stat.optInt("code", -1) : state.optInt("code");
				String msg = state == null ? null : state.optString("msg", null);
				// 0 when the reply has no systime.
				requests[i].timestamp = stat.optLong("systime");
				// Content entry i, or null if it is absent or not an object.
				requests[i].setResult(code, 0, msg, content == null ? null : content.optJSONObject(i));
				// Completions run on the calling thread in call order, each right after its own
				// call is updated; a JSON error partway leaves the later calls untouched.
				requests[i].runCompletion();
			}
		} catch (JSONException e) {
			// 1020: the reply could not be read
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
}
