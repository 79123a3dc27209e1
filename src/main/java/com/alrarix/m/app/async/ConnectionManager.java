/*
 * Singleton whose package-private fields HttpClient reads while holding this object's monitor; the
 * setters synchronize on the same object, so one batch never sees a half-updated identity.
 */
package com.alrarix.m.app.async;

/**
 * Process-wide identity of the connection: app, device and logged-in user. HttpClient adds these
 * as the common parameters of every call.
 */
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();

	String appId;
	String channel;
	String versionName;
	int versionCode;
	long deviceId;
	String deviceSecret;
	String deviceToken;
	/**
	 * 0 together with a null token means no user is connected.
	 */
	long userId;
	String token;
	/**
	 * Stored with the token; HttpClient does not read it.
	 */
	long expire;

	public static ConnectionManager getInstance() {
		return instance;
	}

	public synchronized void setAppInfo(String appId, String channel, String versionName, int versionCode) {
		this.appId = appId;
		this.channel = channel;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	public synchronized void setDevice(long deviceId, String deviceSecret, String deviceToken) {
		this.deviceId = deviceId;
		this.deviceSecret = deviceSecret;
		this.deviceToken = deviceToken;
	}

	public synchronized void connect(long userId, String token, long expire) {
		this.userId = userId;
		this.token = token;
		this.expire = expire;
	}

	/**
	 * Goes through connect, so it takes the same lock; later batches carry no _tk or _uid, and
	 * calls that need a login fail with code 1000 in buildParams.
	 */
	public void disconnect() {
		connect(0, null, 0);
	}
}
