package com.alrarix.m.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's service calls: the share reward (share.shareUrl), the app
 * upgrade check (user.checkAppUpgradeV2) and the files it points at, served under /files/: the
 * APK of the data's "app" version and a zip per H5 module, each with its md5.
 */
class ServicesMethods {
	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("user.checkAppUpgradeV2", ShopServer.NONE, c -> {
			JSONObject app = s.data.getJSONObject("app");
			int code = Integer.parseInt(c.params.getOrDefault("_vc", "0"));
			String state = code < app.optInt("forceVersionCode") ? "Force" : code < app.getInt("versionCode") ? "Upgrade" : "Latest";
			JSONObject info = new JSONObject().put("state", state)
					.put("version", String.valueOf(app.getInt("versionCode"))).put("versionName", app.getString("versionName"))
					.put("info", app.getString("info")).put("downloadUrl", "http://" + c.host + "/files/app.apk")
					.put("checkSum", app.optString("checkSum", md5(apk(app))));
			JSONArray modules = new JSONArray();
			JSONArray all = app.getJSONArray("modules");
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				if (UserMethods.compareVersions(m.getString("version"), c.opt("moduleVersion", "0")) > 0) {
					modules.put(new JSONObject(m.toString()).put("md5", md5(module(m)))
							.put("downloadUrl", "http://" + c.host + "/files/" + m.getString("name") + ".zip"));
				}
			}
			return info.put("modules", modules);
		});
		server.on("share.shareUrl", ShopServer.NONE, c -> {
			// A signed-in user's first share of a link earns the data's share reward.
			String url = c.get("url");
			if (c.user == null || !s.shares.add(c.user.id + "|" + url)) {
				return new JSONObject().put("isReceiveAward", false).put("code", 0);
			}
			return new JSONObject(s.data.getJSONObject("shareReward").toString()).put("isReceiveAward", true).put("code", 0);
		});
	}

	/** GET /files/app.apk or /files/<module name>.zip. */
	static void serve(ShopServer server, HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] bytes = null;
		synchronized (server.state) {
			try {
				JSONObject app = server.state.data.getJSONObject("app");
				if (name.equals("app.apk")) {
					bytes = apk(app);
				}
				JSONArray all = app.getJSONArray("modules");
				for (int i = 0; i < all.length(); i++) {
					if (name.equals(all.getJSONObject(i).getString("name") + ".zip")) {
						bytes = module(all.getJSONObject(i));
					}
				}
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		if (bytes == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The app's package at the data's version: a zip holding a manifest line. */
	static byte[] apk(JSONObject app) throws JSONException {
		return zip("AndroidManifest.xml", "<manifest package=\"com.alrarix.m\" android:versionCode=\""
				+ app.getInt("versionCode") + "\" android:versionName=\"" + app.getString("versionName") + "\" />");
	}

	/** An H5 module: <name>/index.html. */
	static byte[] module(JSONObject m) throws JSONException {
		return zip(m.getString("name") + "/index.html", "<html><body>" + m.getString("name") + " "
				+ m.getString("version") + "</body></html>");
	}

	private static byte[] zip(String entry, String text) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			ZipEntry e = new ZipEntry(entry);
			e.setTime(0L);
			zip.putNextEntry(e);
			zip.write(text.getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
